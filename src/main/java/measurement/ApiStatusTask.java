package measurement;

import continuation.ContinuationHandle;

import functions.TwoArgFunction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import suspending.SuspendBlock;

/**
 * The coroutine of MeasurementClientImpl.getMeasurementApiStatus: it asks the platform client for
 * the measurement API status and completes with it.
 */
public final class ApiStatusTask extends SuspendBlock implements TwoArgFunction {
    public final MeasurementClientImpl client;

    public ApiStatusTask(MeasurementClientImpl client, ContinuationHandle completion) {
        super(2, completion);
        this.client = client;
    }

    @Override
    public ContinuationHandle create(Object value, ContinuationHandle completion) {
        return new ApiStatusTask(client, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ApiStatusTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The first run makes the call, which may suspend; the run that resumes it completes with
        // the call's result.
        if (label != 0) {
            return result;
        }
        label = 1;
        return client.delegate.getStatus(this);
    }
}
