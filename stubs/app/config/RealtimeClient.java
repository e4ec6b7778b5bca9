// Part of the Firebase Remote Config stand-in (firebase-config is not served; see
// remoteconfig.RemoteConfig): the realtime stream that tells the app of new config versions. There
// is no config server, so nothing here opens a connection; the rules for a stream that ends stay:
// which HTTP codes may be retried, how failures push the next attempt back, and how many retries
// remain.
package app.config;

import com.google.android.gms.common.util.Clock;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import app.binding.FragmentVideoBinding;

public final class RealtimeClient {
    public final Clock clock;
    public final FetchMetadataStore metadataStore;
    public HttpURLConnection connection;
    public boolean connectionRunning;
    /** Set when the server turns the realtime feature off; no retry follows. */
    public boolean disabled;
    public int retriesRemaining = 8;
    /** The newest template version the stream announced. */
    public long latestTemplateVersion;

    public RealtimeClient(Clock clock, FetchMetadataStore metadataStore) {
        this.clock = clock;
        this.metadataStore = metadataStore;
    }

    public void closeStreams(InputStream stream, InputStream errorStream) {
        for (InputStream each : new InputStream[]{stream, errorStream}) {
            if (each != null) {
                try {
                    each.close();
                } catch (IOException ignored) {
                    // already unusable
                }
            }
        }
    }

    public FragmentVideoBinding createStreamHandler(HttpURLConnection connection) throws java.io.IOException {
        return new FragmentVideoBinding(connection, this);
    }

    /**
     * Timeouts, too many requests and gateway or availability errors may be retried.
     */
    public static boolean isRetryable(int statusCode) {
        return statusCode == 408 || statusCode == 429 || statusCode == 502 || statusCode == 503 || statusCode == 504;
    }

    /**
     * The message of the server's JSON error body ({"error": {"message": ...}}), else the body.
     */
    public static String readErrorMessage(InputStream errorStream) {
        if (errorStream == null) {
            return "Unable to connect to the server, access is forbidden. HTTP status code: 403";
        }
        String body;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = errorStream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "Unable to connect to the server, access is forbidden. HTTP status code: 403";
        }
        try {
            return new JSONObject(body).getJSONObject("error").getString("message");
        } catch (JSONException e) {
            return body;
        }
    }

    /**
     * Counts one more failed stream and pushes the next attempt back: one minute after the first
     * failure, doubling with each further one, at most four hours.
     */
    public void recordFailure(Date now) {
        int failures = metadataStore.failedStreams() + 1;
        long backoffMillis = Math.min(60_000L << Math.min(failures - 1, 8), 4 * 60 * 60_000L);
        metadataStore.setBackoff(failures, new Date(now.getTime() + backoffMillis));
    }

    /**
     * A failure that must not be retried: no retries remain.
     */
    public synchronized void reportFailure() {
        retriesRemaining = 0;
    }

    /**
     * Uses one retry when any remains and the feature is on; with no server there is no new
     * connection to open.
     */
    public synchronized void retryLater() {
        if (retriesRemaining > 0 && !disabled) {
            retriesRemaining--;
        }
    }
}
