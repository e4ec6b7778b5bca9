package app.callbacks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for Firebase Crashlytics' task race (the SDK is not served): the first of the raced
 * tasks to succeed or fail completes the source; when both are cancelled the source is cancelled.
 */
public final class ActivityResultCallback implements Continuation {
    public final TaskCompletionSource source;
    public final AtomicBoolean otherCancelled;
    public final CancellationTokenSource cancellation;
    public final int kind;

    public ActivityResultCallback(TaskCompletionSource source, AtomicBoolean otherCancelled, CancellationTokenSource cancellation, int kind) {
        this.source = source;
        this.otherCancelled = otherCancelled;
        this.cancellation = cancellation;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        } else if (otherCancelled.getAndSet(true)) {
            cancellation.cancel();
        }
        return Tasks.forResult(null);
    }
}
