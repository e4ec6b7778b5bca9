package app.topics;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import app.concurrent.MediaScanTask;
import app.coroutines.CoroutineBuilders;
import app.coroutines.DispatcherRegistry;
import app.coroutines.main.MainDispatcherHolder;
import app.coroutines.scheduling.SchedulerDispatcher;
import app.measurement.MeasurementStateProvider;
import app.measurement.MeasurementVersionProvider;
import app.topics.client.TopicsClient;
import app.topics.client.TopicsClientImpl;
import app.topics.client.TopicsRequest;
import app.topics.compat.TopicsClientFactory;

/**
 * Wraps the single TopicsClient chosen when the repository is created.
 */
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
        // Below API 33 the state reads as 0, so none of these three branches applies. Thresholds
        // are checked from the top: 11 and above, then 5 to 10, then exactly 4.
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
            // This fallback applies only on API 31 and 32. Every other level reads as version 0
            // and gets no client.
            MeasurementVersionProvider versionProvider = MeasurementVersionProvider.instance;
            if ((sdkInt != 31 && sdkInt != 32 ? 0 : versionProvider.version()) >= 11) {
                TopicsClientFactory factory = new TopicsClientFactory(context, 1);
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
            } else if ((sdkInt == 31 || sdkInt == 32 ? versionProvider.version() : 0) >= 9) {
                TopicsClientFactory factory = new TopicsClientFactory(context, 2);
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
        // Returns null when no branch matched or the factory failed to load a class, so callers
        // must handle null.
        return manager != null ? new TopicsRepository(manager) : null;
    }

    /**
     * Starts the request block in a coroutine scope built on the main dispatcher and returns the
     * wrapped result.
     */
    public MediaScanTask getTopics(TopicsRequest request) {
        SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        return com.bumptech.glide.d_2.d(CoroutineBuilders.startAsync(CoroutineBuilders.createScope(MainDispatcherHolder.dispatcher), new TopicsRequestBlock(this, request, null)));
    }
}
