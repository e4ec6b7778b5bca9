package callback;

import future.FutureSetup;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;

/**
 * Completion handler of a coroutine. Kind 2, the only kind the code creates, hands the finished
 * deferred's outcome on to its future: the value, a cancellation, or the failure.
 */
public final class ValueCallback implements Function1<Throwable, Unit> {
    public final int kind;
    public final FutureSetup setup;
    public final Deferred deferred;

    public ValueCallback(int kind, FutureSetup setup, Deferred deferred) {
        this.kind = kind;
        this.setup = setup;
        this.deferred = deferred;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause == null) {
            setup.set(deferred.getCompleted());
        } else if (cause instanceof CancellationException) {
            setup.setCancelled();
        } else {
            setup.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
