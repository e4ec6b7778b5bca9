// Part of the Firebase Remote Config stand-in (firebase-config is not served; see
// remoteconfig.RemoteConfig, the one subclass): the active and default values and their reader.
package app.remote;

import app.config.CachedConfig;
import app.config.ParameterReader;

public abstract class RemoteSettings {
    public final ParameterReader parameterReader = new ParameterReader(new CachedConfig(), new CachedConfig());
}
