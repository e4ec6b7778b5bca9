package suspending;

import continuation.ContinuationHandle;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * A Kotlin suspend lambda of the given arity: each run is a copy made by create, which
 * invokeSuspend drives from state to state. label is the state the next invokeSuspend runs.
 */
public abstract class SuspendBlock extends SuspendLambda implements ContinuationHandle<Object> {
    public int label;

    public SuspendBlock(int arity, ContinuationHandle completion) {
        super(arity, completion);
    }

    public abstract ContinuationHandle create(Object value, ContinuationHandle completion);

    @Override
    public abstract Object invokeSuspend(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        if (completion instanceof ContinuationHandle) {
            return create(value, (ContinuationHandle) completion);
        }
        return create(value, new Completion(completion));
    }

    /** A completion that is not a ContinuationHandle, such as a coroutine started by async. */
    private static final class Completion implements ContinuationHandle {
        private final Continuation continuation;

        Completion(Continuation continuation) {
            this.continuation = continuation;
        }

        @Override
        public CoroutineContext getContext() {
            return continuation.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            continuation.resumeWith(result);
        }
    }
}
