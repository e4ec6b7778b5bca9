package scopes;

import continuation.ContinuationHandle;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * The coroutine of a coroutineScope { } block: it runs in the caller's context and completes the
 * caller's continuation.
 */
public final class ScopedCoroutine extends ScopeCoroutine {
    public ScopedCoroutine(ContinuationHandle continuation, CoroutineContext context) {
        super(context, continuation);
    }
}
