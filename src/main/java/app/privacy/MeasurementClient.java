/*
 * Abstract wrapper over the platform MeasurementManager that exposes its callback-based calls as
 * suspending functions. Each public method forwards to a static Impl version that takes the
 * instance explicitly. The status, source and trigger calls build a cancellable callback over the
 * intercepted continuation. They hand the manager a ContinuationOutcomeReceiver for it, then
 * return either the suspension marker or a value. runWithScope instead starts a
 * ScopedSuspendAction undispatched in a new scope tied to the caller's continuation.
 */
package app.privacy;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;


import common.UnitValue;

import continuation.ContinuationHandle;

import coroutines.CancellableCallback;

import intrinsics.SuspendState;

import kotlinx.coroutines.intrinsics.UndispatchedKt;

import receivers.ContinuationOutcomeReceiver;

import checks.NullChecks;

import scopes.ScopedCoroutine;

import security.CipherSetup;

public abstract class MeasurementClient {
    /**
     * Set once in the constructor, which rejects null, and shared by every call on this instance.
     */
    public final MeasurementManager mMeasurementManager;

    public MeasurementClient(MeasurementManager measurementManager) {
        NullChecks.checkParameter(measurementManager, "mMeasurementManager");
        this.mMeasurementManager = measurementManager;
    }

    public static Object registerWebSourceImpl(MeasurementClient client, WebSourceRequest request, ContinuationHandle continuation) {
        new CancellableCallback(1, CipherSetup.intercepted(continuation)).initCancellability();
        MeasurementManager measurementManager = client.mMeasurementManager;
        // Always ends in a NullPointerException.
        throw null;
    }

    public static Object getStatusImpl(MeasurementClient client, ContinuationHandle continuation) {
        CancellableCallback callback = new CancellableCallback(1, CipherSetup.intercepted(continuation));
        callback.initCancellability();
        // Runnable::run as the executor delivers the manager's answer on whatever thread the
        // manager calls back on, with no thread switch before the receiver runs.
        client.mMeasurementManager.getMeasurementApiStatus(Runnable::run, new ContinuationOutcomeReceiver(callback));
        // The result of getResult is passed through untouched, so the caller sees either the
        // suspension marker or the status value itself.
        return callback.getResult();
    }

    public static Object registerSourceImpl(MeasurementClient client, Uri uri, InputEvent inputEvent, ContinuationHandle continuation) {
        CancellableCallback callback = new CancellableCallback(1, CipherSetup.intercepted(continuation));
        callback.initCancellability();
        client.mMeasurementManager.registerSource(uri, inputEvent, Runnable::run, new ContinuationOutcomeReceiver(callback));
        Object result = callback.getResult();
        // A suspended call returns the marker so that the caller's continuation is resumed later.
        // Otherwise the call finished at once, and the manager's value is replaced by Unit.
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    public static Object runWithScopeImpl(MeasurementClient client, SourceRequest request, ContinuationHandle continuation) {
        // This template action carries no continuation; the start call below makes a bound copy
        // through create.
        ScopedSuspendAction action = new ScopedSuspendAction(client, null);
        // The scope takes the caller's continuation and context, so finishing the block resumes
        // the caller.
        ScopedCoroutine scope = new ScopedCoroutine(continuation, continuation.getContext());
        // Runs the block at once on the current thread, then maps a finished result to Unit just
        // as registerSource does.
        Object result = UndispatchedKt.startUndispatchedOrReturn(scope, scope, action);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    public static Object registerTriggerImpl(MeasurementClient client, Uri uri, ContinuationHandle continuation) {
        CancellableCallback callback = new CancellableCallback(1, CipherSetup.intercepted(continuation));
        callback.initCancellability();
        // Same pattern as registerSource, without an input event.
        client.mMeasurementManager.registerTrigger(uri, Runnable::run, new ContinuationOutcomeReceiver(callback));
        Object result = callback.getResult();
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    public static Object deleteRegistrationsImpl(MeasurementClient client, DeletionRequest request, ContinuationHandle continuation) {
        new CancellableCallback(1, CipherSetup.intercepted(continuation)).initCancellability();
        MeasurementManager measurementManager = client.mMeasurementManager;
        // Always ends in a NullPointerException.
        throw null;
    }

    public static Object registerWebTriggerImpl(MeasurementClient client, WebTriggerRequest request, ContinuationHandle continuation) {
        new CancellableCallback(1, CipherSetup.intercepted(continuation)).initCancellability();
        MeasurementManager measurementManager = client.mMeasurementManager;
        // Always ends in a NullPointerException.
        throw null;
    }

    public Object registerWebSource(WebSourceRequest request, ContinuationHandle continuation) {
        return registerWebSourceImpl(this, request, continuation);
    }

    public Object getStatus(ContinuationHandle continuation) {
        return getStatusImpl(this, continuation);
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, ContinuationHandle continuation) {
        return registerSourceImpl(this, uri, inputEvent, continuation);
    }

    public Object runWithScope(SourceRequest request, ContinuationHandle continuation) {
        return runWithScopeImpl(this, request, continuation);
    }

    public Object registerTrigger(Uri uri, ContinuationHandle continuation) {
        return registerTriggerImpl(this, uri, continuation);
    }

    public Object deleteRegistrations(DeletionRequest request, ContinuationHandle continuation) {
        return deleteRegistrationsImpl(this, request, continuation);
    }

    public Object registerWebTrigger(WebTriggerRequest request, ContinuationHandle continuation) {
        return registerWebTriggerImpl(this, request, continuation);
    }
}
