// Part of the Firebase Remote Config stand-in (firebase-config is not served; see
// remoteconfig.RemoteConfig): one cache of config values (fetched, active or defaults). The SDK
// keeps a copy on disk; this one lives in memory only.
package app.config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.ui.util.Dispatcher;

public class CachedConfig {
    /** Completes with the snapshot the cache holds; null while nothing was put. */
    public Task pendingTask;

    /**
     * The snapshot held, or null while the cache is empty.
     */
    public synchronized ConfigSnapshot current() {
        Task task = pendingTask;
        return task != null && task.isSuccessful() ? (ConfigSnapshot) task.getResult() : null;
    }

    /**
     * Puts the snapshot in the cache; the task completes with it once current() returns it.
     */
    public Task put(ConfigSnapshot snapshot) {
        return Tasks.forResult(null).onSuccessTask(Runnable::run, new Dispatcher(0, this, snapshot));
    }
}
