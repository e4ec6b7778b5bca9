package support;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds the notification channel that push messages are posted on (API 26 and later): high
 * importance, so a message alerts, with lights and vibration on.
 */
public final class CursorCompat {
    private CursorCompat() {
    }

    public static NotificationChannel createChannel(String id, CharSequence name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void applyChannelStyle(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void applyChannelSettings(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
