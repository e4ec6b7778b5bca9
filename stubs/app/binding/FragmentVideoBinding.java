// Part of the Firebase Remote Config stand-in (firebase-config is not served; see
// remoteconfig.RemoteConfig): reads the messages of an open realtime stream. Each message is a
// JSON object; one may announce a newer template version or turn the realtime feature off.
package app.binding;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import app.config.RealtimeClient;

public final class FragmentVideoBinding {
    public final HttpURLConnection connection;
    public final RealtimeClient client;

    public FragmentVideoBinding(HttpURLConnection connection, RealtimeClient client) {
        this.connection = connection;
        this.client = client;
    }

    /**
     * Reads until the stream ends. A message is complete at the line that closes its braces.
     */
    public void consume(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        StringBuilder message = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            message.append(line);
            if (!line.contains("}")) {
                continue;
            }
            String text = message.substring(Math.max(message.indexOf("{"), 0), message.lastIndexOf("}") + 1);
            message.setLength(0);
            try {
                JSONObject json = new JSONObject(text);
                if (json.optBoolean("featureDisabled")) {
                    client.disabled = true;
                    return;
                }
                long version = json.optLong("latestTemplateVersionNumber", -1L);
                if (version > client.latestTemplateVersion) {
                    client.latestTemplateVersion = version;
                }
            } catch (JSONException ignored) {
                // not a whole message yet
            }
        }
    }
}
