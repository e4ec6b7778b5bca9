package app.topics;

import android.adservices.topics.GetTopicsRequest;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the privacy sandbox's topics request coroutine (androidx.privacysandbox is not
 * served): runs the repository's client on the request and completes with its response.
 */
public final class TopicsRequestBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final TopicsRepository repository;
    public final GetTopicsRequest request;

    public TopicsRequestBlock(TopicsRepository repository, GetTopicsRequest request, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.request = request;
    }

    @Override
    public Continuation create(Object scope, Continuation completion) {
        return new TopicsRequestBlock(repository, request, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((TopicsRequestBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            // Resumed with the response when the client suspends.
            label = 1;
            return repository.delegate.getTopics(request, this);
        }
        return result;
    }
}
