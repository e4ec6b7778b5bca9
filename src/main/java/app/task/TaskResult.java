package app.task;

/**
 * The error a consent form reports.
 */
public final class TaskResult {
    public final int code;
    public final String message;

    public TaskResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
