package security;

import continuation.ContinuationHandle;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Kotlin's intercepted(): the continuation wrapped by its context's dispatcher, so resuming it
 * resumes on that dispatcher.
 */
public final class CipherSetup {
    private CipherSetup() {
    }

    public static Continuation intercepted(ContinuationHandle continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
