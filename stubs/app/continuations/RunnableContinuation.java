package app.continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Crashlytics' worker step (the SDK is not served): runs the runnable once
 * the previous task is done, whatever its outcome, and completes with null.
 */
public final class RunnableContinuation implements Continuation {
    public final Runnable runnable;
    public final int kind;

    public RunnableContinuation(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        runnable.run();
        return Tasks.forResult(null);
    }
}
