package future;

/**
 * The completing side of a DeferredFuture. state is completed when the future's holder cancels it;
 * tag names what feeds the future.
 */
public final class FutureSetup {
    public DeferredFuture future;
    public FutureState state;
    public Object tag;

    public boolean set(Object value) {
        return future != null && future.state.set(value);
    }

    public boolean setException(Throwable throwable) {
        return future != null && future.state.setException(throwable);
    }

    public boolean setCancelled() {
        return future != null && future.state.cancel(true);
    }
}
