// Stand-in for Firebase Remote Config's settings and their builder (firebase-config is not served;
// the code names both remoteconfig.ConfigSettings): a builder is made with new ConfigSettings(), and
// the settings with new ConfigSettings(builder).
package remoteconfig;

public final class ConfigSettings {
    /** Twelve hours, the interval a fetch keeps its result when nothing else is set. */
    public long minimumFetchIntervalInSeconds = 43200L;

    public ConfigSettings() {
    }

    public ConfigSettings(ConfigSettings builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }
}
