/*
 * Declares three asynchronous measurement operations, each returning a ResultFuture. The factory
 * picks a backing client from the SDK level and from versions reported by two providers, and wraps
 * it in MeasurementClientImpl. It returns null when neither route yields a client.
 */
package measurement;

import checks.NullChecks;

import future.ResultFuture;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.InputEvent;

import app.measurement.MeasurementStateProvider;
import app.measurement.MeasurementVersionProvider;
import app.privacy.ManagerInitializer;
import app.privacy.MeasurementManagerClient;

public abstract class MeasurementClient {
    public abstract ResultFuture getMeasurementApiStatus();

    public abstract ResultFuture registerSource(Uri uri, InputEvent inputEvent);

    public abstract ResultFuture registerTrigger(Uri uri);

    // Wraps the platform MeasurementManager when available, else tries the fallback on API 31/32; null if neither works.
    public static final MeasurementClientImpl create(Context context) {
        NullChecks.requireParameter(context, "context");
        int sdkInt = Build.VERSION.SDK_INT;
        MeasurementStateProvider measurementStateProvider = MeasurementStateProvider.instance;
        if (sdkInt >= 33) {
            measurementStateProvider.state();
        }
        int fallbackVersion = 0;
        // The state is only queried on SDK 33 and above; lower levels count as 0 and skip the
        // platform route.
        int version = sdkInt >= 33 ? measurementStateProvider.state() : 0;
        MeasurementClientImpl noClient = null;
        app.privacy.MeasurementClient client;
        if (version >= 5) {
            // The system service must be non-null here, or the required-value check rejects it.
            Object systemService = context.getSystemService(MeasurementManager.class);
            NullChecks.requireValue(systemService, "context.getSystemService\u2026ementManager::class.java)");
            MeasurementManager manager = (MeasurementManager) systemService;
            client = new MeasurementManagerClient(manager);
        } else {
            MeasurementVersionProvider measurementVersionProvider = MeasurementVersionProvider.instance;
            // The fallback is only tried on SDK 31 or 32; every other level uses 0 and gets no
            // client.
            if ((sdkInt == 31 || sdkInt == 32 ? measurementVersionProvider.version() : fallbackVersion) >= 9) {
                ManagerInitializer initializer = new ManagerInitializer(context, 0);
                Object created;
                try {
                    created = initializer.invoke(context);
                } catch (NoClassDefFoundError e) {
                    int currentSdk = Build.VERSION.SDK_INT;
                    if (currentSdk == 31 || currentSdk == 32) {
                        measurementVersionProvider.version();
                    }
                    created = null;
                }
                client = (app.privacy.MeasurementClient) created;
            } else {
                client = null;
            }
        }
        // Callers must handle a null result, which means no measurement client is available.
        return client != null ? new MeasurementClientImpl(client) : noClient;
    }
}
