package coroutines;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A cancellable continuation over delegate, as suspendCancellableCoroutine builds it; mode is the
 * resume mode (1, cancellable).
 */
public final class CancellableCallback extends CancellableContinuationImpl {
    public CancellableCallback(int mode, Continuation delegate) {
        super(delegate, mode);
    }
}
