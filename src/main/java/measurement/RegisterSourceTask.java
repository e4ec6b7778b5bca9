package measurement;

import continuation.ContinuationHandle;

import functions.TwoArgFunction;

import android.net.Uri;
import android.view.InputEvent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import suspending.SuspendBlock;

/**
 * The coroutine of MeasurementClientImpl.registerSource: it registers the attribution source with
 * the platform client.
 */
public final class RegisterSourceTask extends SuspendBlock implements TwoArgFunction {
    public final MeasurementClientImpl client;
    public final Uri uri;
    public final InputEvent inputEvent;

    public RegisterSourceTask(MeasurementClientImpl client, Uri uri, InputEvent inputEvent, ContinuationHandle completion) {
        super(2, completion);
        this.client = client;
        this.uri = uri;
        this.inputEvent = inputEvent;
    }

    @Override
    public ContinuationHandle create(Object value, ContinuationHandle completion) {
        return new RegisterSourceTask(client, uri, inputEvent, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((RegisterSourceTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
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
        return client.delegate.registerSource(uri, inputEvent, this);
    }
}
