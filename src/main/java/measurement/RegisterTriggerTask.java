package measurement;

import continuation.ContinuationHandle;

import functions.TwoArgFunction;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import suspending.SuspendBlock;

/**
 * The coroutine of MeasurementClientImpl.registerTrigger: it registers the trigger with the platform
 * client.
 */
public final class RegisterTriggerTask extends SuspendBlock implements TwoArgFunction {
    public final MeasurementClientImpl client;
    public final Uri uri;

    public RegisterTriggerTask(MeasurementClientImpl client, Uri uri, ContinuationHandle completion) {
        super(2, completion);
        this.client = client;
        this.uri = uri;
    }

    @Override
    public ContinuationHandle create(Object value, ContinuationHandle completion) {
        return new RegisterTriggerTask(client, uri, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((RegisterTriggerTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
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
        return client.delegate.registerTrigger(uri, this);
    }
}
