/*
 * Builds a Topics client wrapper suited to the device and fetches topics through it. create tries
 * the platform TopicsManager in one of three modes on SDK 33 and later, then a ManagerInitializer
 * on SDK 31 and 32, and returns null when neither applies; getTopics runs each request as a
 * coroutine and returns a ListenableFuture.
 */
package app.topics;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import com.google.common.util.concurrent.ListenableFuture;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import app.measurement.MeasurementStateProvider;
import app.measurement.MeasurementVersionProvider;
import app.topics.client.TopicsClient;
import app.topics.client.TopicsClientImpl;
import android.adservices.topics.GetTopicsRequest;
import app.privacy.ManagerInitializer;

public final class TopicsRepository {
    public final TopicsClient delegate;

    public TopicsRepository(TopicsClient manager) {
        this.delegate = manager;
    }

    // Picks an implementation based on the available extension version.
    public static final TopicsRepository create(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        MeasurementStateProvider stateProvider = MeasurementStateProvider.instance;
        TopicsClient manager;
        // Below SDK 33 the state counts as 0, so all three checks fail and control falls to the
        // 31/32 path. With SDK 34 and state 7: 7 is below 11 but at least 5, so the client gets
        // mode 4; state 4 gives mode 3, and states 0 to 3 fall through.
        if ((sdkInt >= 33 ? stateProvider.state() : 0) >= 11) {
            TopicsManager topicsManager = (TopicsManager) context.getSystemService(TopicsManager.class);
            manager = new TopicsClientImpl(topicsManager, 2);
        } else if ((sdkInt >= 33 ? stateProvider.state() : 0) >= 5) {
            TopicsManager topicsManager = (TopicsManager) context.getSystemService(TopicsManager.class);
            manager = new TopicsClientImpl(topicsManager, 4);
        } else if ((sdkInt >= 33 ? stateProvider.state() : 0) == 4) {
            TopicsManager topicsManager = (TopicsManager) context.getSystemService(TopicsManager.class);
            manager = new TopicsClientImpl(topicsManager, 3);
        } else {
            MeasurementVersionProvider versionProvider = MeasurementVersionProvider.instance;
            // Only SDK 31 and 32 read the version; elsewhere it counts as 0 and the result is
            // null. Version 11 or more uses initializer mode 1, and 9 or 10 uses mode 2.
            if ((sdkInt != 31 && sdkInt != 32 ? 0 : versionProvider.version()) >= 11) {
                ManagerInitializer factory = new ManagerInitializer(context, 1);
                Object result;
                try {
                    result = factory.invoke(context);
                } catch (NoClassDefFoundError e) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk == 31 || sdk == 32) {
                        versionProvider.version();
                    }
                    // A missing class during the initializer call is not rethrown; the null result
                    // makes create return null.
                    result = null;
                }
                manager = (TopicsClient) result;
            } else if ((sdkInt == 31 || sdkInt == 32 ? versionProvider.version() : 0) >= 9) {
                ManagerInitializer factory = new ManagerInitializer(context, 2);
                Object result;
                try {
                    result = factory.invoke(context);
                } catch (NoClassDefFoundError e) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk == 31 || sdk == 32) {
                        versionProvider.version();
                    }
                    result = null;
                }
                manager = (TopicsClient) result;
            } else {
                manager = null;
            }
        }
        return manager != null ? new TopicsRepository(manager) : null;
    }

    public ListenableFuture getTopics(GetTopicsRequest request) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The coroutine starts at once in a scope on the Main dispatcher and runs
        // TopicsRequestBlock with this repository and the request; the resulting Deferred goes to
        // d_2.d, whose result is returned.
        return com.bumptech.glide.d_2.d(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TopicsRequestBlock(this, request, null)));
    }
}
