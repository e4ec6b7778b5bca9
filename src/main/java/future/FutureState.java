package future;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * A future that is completed from outside, once: later set, setException or cancel calls have no
 * effect.
 */
public final class FutureState<V> extends AbstractResolvableFuture<V> {

    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
