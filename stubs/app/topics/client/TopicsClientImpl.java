package app.topics.client;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

import androidx.core.os.OutcomeReceiverKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Stand-in for the privacy sandbox's topics clients (androidx.privacysandbox is not served): hands
 * the request to the platform TopicsManager and resumes with its GetTopicsResponse. kind records
 * the extension level the client was picked for (0 and 1 on API 31/32, 2 to 4 on API 33+).
 */
public final class TopicsClientImpl extends TopicsClient {
    public final TopicsManager topicsManager;
    public final int kind;

    public TopicsClientImpl(TopicsManager topicsManager, int kind) {
        this.topicsManager = topicsManager;
        this.kind = kind;
    }

    @Override
    public Object getTopics(GetTopicsRequest request, Continuation continuation) {
        CancellableContinuationImpl result = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        result.initCancellability();
        topicsManager.getTopics(request, Runnable::run, OutcomeReceiverKt.asOutcomeReceiver(result));
        return result.getResult();
    }
}
