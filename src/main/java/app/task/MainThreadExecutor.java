/*
 * Executor that hands each command to the shared TaskExecutor's four-thread background pool.
 */
package app.task;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        TaskExecutor.getInstance().defaultExecutor.executor.execute(command);
    }
}
