// Part of the Firebase Remote Config stand-in (firebase-config is not served; see
// remoteconfig.RemoteConfig): what is known about past fetches and realtime streams, kept in
// shared preferences: the last fetch's status and time, and the realtime stream's failures and
// the time before which it must not reconnect.
package app.config;

import android.content.SharedPreferences;

import java.util.Date;

public final class FetchMetadataStore {
    /** The backoff end that means no backoff. */
    public static final Date DEFAULT_BACKOFF_END = new Date(-1L);

    public final Object lock = new Object();
    public final SharedPreferences prefs;

    public FetchMetadataStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public int failedStreams() {
        synchronized (lock) {
            return prefs.getInt("num_failed_realtime_streams", 0);
        }
    }

    public void setBackoff(int failedStreams, Date backoffEnd) {
        synchronized (lock) {
            prefs.edit().putInt("num_failed_realtime_streams", failedStreams)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime()).apply();
        }
    }
}
