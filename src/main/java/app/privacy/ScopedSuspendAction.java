/*
 * Suspend block bound to a MeasurementClient that takes a coroutine scope and a continuation;
 * MeasurementClient.runWithScope starts it in a fresh scope. create makes a new instance for the
 * same client that holds the given scope, and invoke runs the body of that new instance rather
 * than of the template.
 */
package app.privacy;

import common.UnitValue;

import continuation.ContinuationHandle;

import coroutines.CoroutineScopeHandle;

import functions.TwoArgFunction;

import prefs.PrefsHelper;

import suspending.SuspendBlock;

public final class ScopedSuspendAction extends SuspendBlock implements TwoArgFunction {
    /**
     * Receiver scope stored by create; it stays null in the template instance built by
     * runWithScope.
     */
    public Object scope;
    public final MeasurementClient client;

    public ScopedSuspendAction(MeasurementClient measurementClient, ContinuationHandle continuation) {
        super(2, continuation);
        this.client = measurementClient;
    }

    @Override // suspending.SuspendBlock
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        // Each start gets its own instance, so the scope stored on one run is never shared with
        // another.
        ScopedSuspendAction action = new ScopedSuspendAction(this.client, continuation);
        action.scope = obj;
        return action;
    }

    @Override // functions.TwoArgFunction
    public final Object invoke(Object scope, Object continuation) {
        ((ScopedSuspendAction) create((CoroutineScopeHandle) scope, (ContinuationHandle) continuation)).invokeSuspend(UnitValue.INSTANCE);
        // Always ends in a NullPointerException.
        throw null;
    }

    @Override // suspending.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        PrefsHelper.throwOnFailure(obj);
        CoroutineScopeHandle coroutineScope = (CoroutineScopeHandle) this.scope;
        // Always ends in a NullPointerException.
        throw null;
    }
}
