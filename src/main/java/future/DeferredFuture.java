package future;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The reading side of a FutureSetup: its result is whatever the setup completes state with.
 */
public final class DeferredFuture<V> implements ResultFuture<V> {
    public final FutureSetup setup;
    public final FutureState<V> state = new FutureState<>();

    public DeferredFuture(FutureSetup setup) {
        this.setup = setup;
    }

    /**
     * A cancel by the holder is signalled to the setup's side; a cancel through the setup is not.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = state.cancel(mayInterruptIfRunning);
        if (cancelled && setup.state != null) {
            setup.state.set(null);
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return state.isCancelled();
    }

    @Override
    public boolean isDone() {
        return state.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return state.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return state.get(timeout, unit);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        state.addListener(listener, executor);
    }

    @Override
    public String toString() {
        return state + "[tag=" + setup.tag + "]";
    }
}
