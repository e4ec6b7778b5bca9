/*
 * One-argument function that builds a privacy-sandbox client from the Context captured at
 * construction, with the client chosen by code. Code 0 wraps the system MeasurementManager in a
 * MeasurementClientImpl. Codes 1 and above wrap the TopicsManager in a TopicsClientImpl created
 * with 0 for code 1 and 1 for any other code. The function's own argument is only null-checked,
 * and the manager always comes from the captured context.
 */
package app.privacy;

import android.adservices.measurement.MeasurementManager;
import android.adservices.topics.TopicsManager;
import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.topics.client.TopicsClientImpl;

public final class ManagerInitializer extends Lambda implements Function1 {
    public final int kind;
    public final Context context;

    public ManagerInitializer(Context context, int kind) {
        // The 1 passed to Lambda is the function's arity, matching Function1.
        super(1);
        this.kind = kind;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Context it = (Context) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                MeasurementManager measurementManager = MeasurementManager.get(context);
                // A null manager fails right here with the "get(context)" label rather than later
                // inside the client.
                Intrinsics.checkNotNullExpressionValue(measurementManager, "get(context)");
                return new MeasurementClientImpl(measurementManager);
            case 1:
                Context it2 = (Context) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                Context context2 = this.context;
                Intrinsics.checkNotNullParameter(context2, "context");
                TopicsManager topicsManager = TopicsManager.get(context2);
                Intrinsics.checkNotNullExpressionValue(topicsManager, "get(context)");
                return new TopicsClientImpl(topicsManager, 0);
            default:
                Context it3 = (Context) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                Context context3 = this.context;
                Intrinsics.checkNotNullParameter(context3, "context");
                TopicsManager topicsManager2 = TopicsManager.get(context3);
                Intrinsics.checkNotNullExpressionValue(topicsManager2, "get(context)");
                return new TopicsClientImpl(topicsManager2, 1);
        }
    }
}
