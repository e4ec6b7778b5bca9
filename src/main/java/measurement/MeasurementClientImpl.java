/*
 * Implements the three measurement operations by starting a task object that carries this client
 * and the call's arguments. Each task runs in a new scope on TaskDispatchers.shared. The started
 * task is passed through d_2.d to produce the returned ResultFuture. The delegate is the client
 * chosen by MeasurementClient.create.
 */
package measurement;

import checks.NullChecks;

import tasks.TaskDispatchers;
import tasks.TaskScopes;

import future.ResultFuture;

import android.net.Uri;
import android.view.InputEvent;

import app.privacy.DeletionRequest;
import app.privacy.RegistrationRequest;
import app.privacy.WebSourceRequest;
import app.privacy.WebTriggerRequest;

import com.bumptech.glide.d_2;

public final class MeasurementClientImpl extends MeasurementClient {
    /**
     * The backing client that create found; create never wraps a null one.
     */
    public final app.privacy.MeasurementClient delegate;

    @Override
    public ResultFuture getMeasurementApiStatus() {
        // Every call builds its own scope, so no scope is shared between requests.
        return d_2.d(TaskScopes.startAsync(TaskScopes.newScope(TaskDispatchers.shared), new ApiStatusTask(this, null)));
    }

    @Override
    public ResultFuture registerSource(Uri uri, InputEvent inputEvent) {
        // The argument is checked on the calling thread before any task is started.
        NullChecks.requireParameter(uri, "attributionSource");
        return d_2.d(TaskScopes.startAsync(TaskScopes.newScope(TaskDispatchers.shared), new RegisterSourceTask(this, uri, inputEvent, null)));
    }

    @Override
    public ResultFuture registerTrigger(Uri uri) {
        NullChecks.requireParameter(uri, "trigger");
        // Like registerSource, but with only a URI and no input event.
        return d_2.d(TaskScopes.startAsync(TaskScopes.newScope(TaskDispatchers.shared), new RegisterTriggerTask(this, uri, null)));
    }

    public ResultFuture deleteRegistrations(DeletionRequest deletionRequest) {
        NullChecks.requireParameter(deletionRequest, "deletionRequest");
        throw null;
    }

    public ResultFuture registerWebSource(WebSourceRequest request) {
        NullChecks.requireParameter(request, "request");
        throw null;
    }

    public ResultFuture registerWebTrigger(WebTriggerRequest request) {
        NullChecks.requireParameter(request, "request");
        throw null;
    }

    public ResultFuture registerRequest(RegistrationRequest request) {
        NullChecks.requireParameter(request, "request");
        throw null;
    }

    public MeasurementClientImpl(app.privacy.MeasurementClient measurementClient) {
        this.delegate = measurementClient;
    }
}
