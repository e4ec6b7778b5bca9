package app.privacy;

import android.adservices.measurement.MeasurementManager;
import android.adservices.topics.TopicsManager;
import android.content.Context;

import functions.OneArgFunction;

import runtime.ArityLambda;
import runtime.NullChecks;

import topics.TopicsClient;

/**
 * Factory with arity 1 whose kind picks the client: 0 builds a MeasurementClientImpl, 1 builds a
 * TopicsClient with 0, and any other kind builds a TopicsClient with 1.
 */
public final class ManagerInitializer extends ArityLambda implements OneArgFunction {
    public final int kind;
    public final Context context;

    public ManagerInitializer(Context context, int kind) {
        super(1);
        this.kind = kind;
        this.context = context;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object obj) {
        // Every branch casts the argument to Context and null-checks it, but only the captured
        // context is passed to the manager lookup.
        switch (this.kind) {
            case 0:
                Context it = (Context) obj;
                NullChecks.checkParameter(it, "it");
                Context context = this.context;
                NullChecks.checkParameter(context, "context");
                MeasurementManager measurementManager = MeasurementManager.get(context);
                // The manager lookup is checked for null so the wrapper constructor never receives
                // one.
                NullChecks.checkResult(measurementManager, "get(context)");
                return new MeasurementClientImpl(measurementManager);
            case 1:
                Context it2 = (Context) obj;
                NullChecks.checkParameter(it2, "it");
                Context context2 = this.context;
                NullChecks.checkParameter(context2, "context");
                TopicsManager topicsManager = TopicsManager.get(context2);
                NullChecks.checkResult(topicsManager, "get(context)");
                return new TopicsClient(topicsManager, 0);
            default:
                Context it3 = (Context) obj;
                NullChecks.checkParameter(it3, "it");
                Context context3 = this.context;
                NullChecks.checkParameter(context3, "context");
                TopicsManager topicsManager2 = TopicsManager.get(context3);
                NullChecks.checkResult(topicsManager2, "get(context)");
                return new TopicsClient(topicsManager2, 1);
        }
    }
}
