// Part of the Firebase Remote Config stand-in (firebase-config is not served; see
// remoteconfig.RemoteConfig): a fetch was refused because fetches came too often.
package app.remote;

public final class FetchThrottledException extends Exception {
    /** When fetching is allowed again, in milliseconds since the epoch. */
    public final long throttleEndTimeMillis;

    public FetchThrottledException(String message, long throttleEndTimeMillis) {
        super(message);
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }
}
