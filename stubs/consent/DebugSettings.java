// Stand-in for Google UMP's ConsentDebugSettings (user-messaging-platform is not served; the code
// names it consent.DebugSettings): test settings for a consent request. The stand-in has no
// consent server to steer, so it keeps none.
package consent;

import android.content.Context;

public final class DebugSettings {

    public static final class Builder {
        public Builder(Context context) {
        }

        public DebugSettings build() {
            return new DebugSettings();
        }
    }
}
