// Part of the Firebase Remote Config stand-in (firebase-config is not served; see
// remoteconfig.RemoteConfig): fetches config values unless the cached ones are recent enough.
// There is no config server: a fetch takes the default values.
package app.config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;

import app.ui.util.Dispatcher;

public final class FetchHandler {
    public final FetchMetadataStore metadataStore;
    public final CachedConfig fetchedCache;
    public final CachedConfig defaultsCache;

    public FetchHandler(FetchMetadataStore metadataStore, CachedConfig fetchedCache, CachedConfig defaultsCache) {
        this.metadataStore = metadataStore;
        this.fetchedCache = fetchedCache;
        this.defaultsCache = defaultsCache;
    }

    /**
     * Keeps cachedTask's values when the last successful fetch is less than
     * minimumIntervalSeconds old; otherwise fetches, records the outcome and caches what came.
     * customHeaders would go to the server with the request.
     */
    public Task fetchIfNeeded(Task cachedTask, long minimumIntervalSeconds, HashMap customHeaders) {
        Date now = new Date();
        long lastFetch = metadataStore.prefs.getLong("last_fetch_time_in_millis", -1L);
        if (cachedTask.isSuccessful() && cachedTask.getResult() != null && lastFetch >= 0
                && now.getTime() - lastFetch < minimumIntervalSeconds * 1000L) {
            return cachedTask;
        }
        ConfigSnapshot defaults = defaultsCache.current();
        ConfigSnapshot fetched = defaults != null ? defaults : new ConfigSnapshot(new JSONObject(), new JSONArray(), 0L);
        return fetchedCache.put(fetched).continueWithTask(Runnable::run, new Dispatcher(21, this, now));
    }
}
