package app.settings;

import org.json.JSONObject;

/**
 * Turns cached settings JSON into SettingsData; one implementation per settings version.
 */
public interface SettingsParser {
    SettingsData parseSettings(Object source, JSONObject json);

    /**
     * "expires_at" when the JSON has it, else now plus "cache_duration" seconds (default one
     * hour).
     */
    static SettingsData parseExpiry(JSONObject json) {
        if (json.has("expires_at")) {
            return new SettingsData(json.optLong("expires_at"));
        }
        return new SettingsData(System.currentTimeMillis() + json.optLong("cache_duration", 3600L) * 1000L);
    }
}
