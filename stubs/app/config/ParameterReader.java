// Part of the Firebase Remote Config stand-in (firebase-config is not served; see
// remoteconfig.RemoteConfig): reads a parameter from the active values, else from the defaults.
package app.config;

import org.json.JSONException;

public final class ParameterReader {
    public final CachedConfig activeCache;
    public final CachedConfig defaultsCache;

    public ParameterReader(CachedConfig activeCache, CachedConfig defaultsCache) {
        this.activeCache = activeCache;
        this.defaultsCache = defaultsCache;
    }

    /**
     * The key's value as a string in the cache's snapshot; null when the cache is empty or the key
     * is absent.
     */
    public static String readString(CachedConfig cache, String key) {
        ConfigSnapshot snapshot = cache.current();
        if (snapshot == null) {
            return null;
        }
        try {
            return snapshot.configs.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Tells the listeners on activated values that key was read from snapshot. The SDK's only
     * such listener is Analytics personalization, which is not served, so there is none to tell.
     */
    public void notifyListeners(String key, ConfigSnapshot snapshot) {
    }
}
