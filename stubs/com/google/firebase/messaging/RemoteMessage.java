// Stand-in for Firebase Messaging's RemoteMessage (firebase-messaging is not served): one push
// message, read from the extras it was delivered with. Its notification part is under the
// "gcm.notification." keys (or the short "gcm.n." form) that the FCM payload uses.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    /**
     * The notification part, or null when the message carries data only.
     */
    public Notification getNotification() {
        for (String key : extras.keySet()) {
            if (key.startsWith("gcm.notification.") || key.startsWith("gcm.n.")) {
                return new Notification(extras);
            }
        }
        return null;
    }

    public static final class Notification {
        private final String title;
        private final String body;
        private final String imageUrl;

        private Notification(Bundle extras) {
            this.title = read(extras, "title");
            this.body = read(extras, "body");
            this.imageUrl = read(extras, "image");
        }

        private static String read(Bundle extras, String name) {
            String value = extras.getString("gcm.notification." + name);
            return value != null ? value : extras.getString("gcm.n." + name);
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl != null ? Uri.parse(imageUrl) : null;
        }
    }
}
