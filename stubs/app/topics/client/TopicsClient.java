package app.topics.client;

import android.adservices.topics.GetTopicsRequest;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for the privacy sandbox's topics manager (androidx.privacysandbox is not served): asks
 * the platform for the caller's ad topics, as a suspending call.
 */
public abstract class TopicsClient {
    public abstract Object getTopics(GetTopicsRequest request, Continuation continuation);
}
