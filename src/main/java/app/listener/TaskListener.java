package app.listener;

/**
 * Told the bytes a running task copied, as the copy helpers report them.
 */
public interface TaskListener extends CopyProgressListener {
}
