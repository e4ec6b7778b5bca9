package app.settings;

/**
 * Cached app settings read back from their JSON: expiresAt is the time (ms) after which they must
 * be fetched again.
 */
public final class SettingsData {
    public final long expiresAt;

    public SettingsData(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
