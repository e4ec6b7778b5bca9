// Part of the Firebase Remote Config stand-in (firebase-config is not served; see
// remoteconfig.RemoteConfig): one set of config values, as fetched, activated or given as defaults,
// with the rollouts that touch them and the version of the template they come from.
package app.config;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigSnapshot {
    public final JSONObject configs;
    public final JSONArray rolloutMetadata;
    public final long templateVersion;

    public ConfigSnapshot(JSONObject configs, JSONArray rolloutMetadata, long templateVersion) {
        this.configs = configs;
        this.rolloutMetadata = rolloutMetadata;
        this.templateVersion = templateVersion;
    }
}
