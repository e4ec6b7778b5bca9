package app.callback;

/**
 * Told when a task that changed stored media has finished, so the screen can reload.
 */
public interface ConfirmListener {
    void onDataChanged();
}
