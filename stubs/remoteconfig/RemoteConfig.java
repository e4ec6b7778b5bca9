// Stand-in for Firebase Remote Config (firebase-config is not served; the code names it
// remoteconfig.RemoteConfig, and reads its values through app.remote.RemoteSettings). There is no
// config server: a fetch takes the default values, and activating puts what was fetched in effect.
// A fetch younger than the minimum fetch interval is reused instead of taken again. The active
// and default values sit in parameterReader's caches.
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.config.ConfigSnapshot;
import app.remote.RemoteSettings;

public final class RemoteConfig extends RemoteSettings {
    /** Runs the config work off the main thread, one step at a time. */
    public final Executor executor = Executors.newSingleThreadExecutor();

    private ConfigSnapshot fetched;
    private long fetchTimeMillis;
    private long minimumFetchIntervalInSeconds = new ConfigSettings().minimumFetchIntervalInSeconds;

    public synchronized void setConfigSettings(ConfigSettings settings) {
        this.minimumFetchIntervalInSeconds = settings.minimumFetchIntervalInSeconds;
    }

    /**
     * Completes with true when the fetched values differ from those that were in effect.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            synchronized (this) {
                long now = System.currentTimeMillis();
                if (fetched == null || now - fetchTimeMillis >= minimumFetchIntervalInSeconds * 1000L) {
                    ConfigSnapshot defaults = parameterReader.defaultsCache.current();
                    fetched = new ConfigSnapshot(defaults != null ? new JSONObject(defaults.configs.toString()) : new JSONObject(),
                            new JSONArray(), 0L);
                    fetchTimeMillis = now;
                }
                ConfigSnapshot active = parameterReader.activeCache.current();
                if (active != null && active.configs.toString().equals(fetched.configs.toString())) {
                    return false;
                }
                Tasks.await(parameterReader.activeCache.put(fetched));
                return true;
            }
        });
    }
}
