package future;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The result of a measurement call, completed once the call's coroutine ends.
 */
public interface ResultFuture<V> extends ListenableFuture<V> {
}
