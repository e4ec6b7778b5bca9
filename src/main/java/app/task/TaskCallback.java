package app.task;

/**
 * Told when a consent form was closed; result is null unless the form failed.
 */
public interface TaskCallback {
    void onResult(TaskResult result);
}
