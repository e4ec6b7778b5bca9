package receivers;

import android.os.OutcomeReceiver;

import coroutines.CancellableCallback;

import kotlin.ResultKt;

/**
 * Resumes a suspended call with the outcome a platform service reports: its result, or a failure
 * carrying its error.
 */
public final class ContinuationOutcomeReceiver implements OutcomeReceiver {
    public final CancellableCallback continuation;

    public ContinuationOutcomeReceiver(CancellableCallback continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(Object result) {
        continuation.resumeWith(result);
    }

    @Override
    public void onError(Throwable error) {
        continuation.resumeWith(ResultKt.createFailure(error));
    }
}
