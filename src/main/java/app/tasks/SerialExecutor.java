/*
 * Runs submitted work on a shared ExecutorService, each submission chained to start after the
 * previous submission's task completes. lastTask begins as an already completed task, so the first
 * submit starts at once; the lock makes each read and replace of lastTask atomic, so two callers
 * cannot chain onto the same task. execute skips the chain and hands work straight to the
 * executor, unordered against submit.
 */
package app.tasks;

import app.continuations.RunnableContinuation;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {

    public final Object lock = new Object();
    public Task lastTask = Tasks.forResult((Object) null);
    public final ExecutorService executor;

    public SerialExecutor(ExecutorService executorService) {
        this.executor = executorService;
    }

    // Chains each runnable after the previously submitted one.
    public final Task submit(Runnable runnable) {
        synchronized (this.lock) {
            Task continueWithTask = this.lastTask.continueWithTask(this.executor, new RunnableContinuation(runnable, 5));
            this.lastTask = continueWithTask;
            return continueWithTask;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
