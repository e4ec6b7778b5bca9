/*
 * Helpers for Play services tasks; DIRECT_EXECUTOR runs each runnable at once on the calling
 * thread.
 */
package app.tasks;

import app.callbacks.ActivityResultCallback;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskUtils {

    public static final java.util.concurrent.Executor DIRECT_EXECUTOR = Runnable::run;

    /**
     * Both tasks continue into the same callback on DIRECT_EXECUTOR, so it runs on whichever
     * thread completes each task. The callback gets the completion source, an AtomicBoolean
     * starting false and the token source; the returned task belongs to the completion source,
     * which is tied to that token, so cancelling the token source cancels it.
     */
    public static Task firstCompleted(Task task1, Task task2) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource(cancellationTokenSource.getToken());
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        ActivityResultCallback completion = new ActivityResultCallback(taskCompletionSource, atomicBoolean, cancellationTokenSource, 10);
        java.util.concurrent.Executor executor = DIRECT_EXECUTOR;
        task1.continueWithTask(executor, completion);
        task2.continueWithTask(executor, completion);
        return taskCompletionSource.getTask();
    }
}
