/*
 * Hands push messages to FirebaseMessageReceiver the way the messaging library delivers them: as a
 * MESSAGING_EVENT intent carrying gcm.notification extras. The tests then check the notification
 * the service posts. The push helper starts the service and polls until a notification appears,
 * because posting is not finished when startCommand returns. One test also follows the tap on a
 * posted notification to the broadcast receiver the manifest declares for it.
 */
package com.lanbetec.photography.manager.android.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Push messages as Firebase hands them to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageReceiverTest {
    final Context app = RuntimeEnvironment.getApplication();
    final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers one push message with its notification part and waits until the app has posted. */
    Notification push(String title, String body, String image) throws InterruptedException {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, FirebaseMessageReceiver.class)
                .putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", body);
        if (image != null) {
            message.putExtra("gcm.notification.image", image);
        }
        Robolectric.buildService(FirebaseMessageReceiver.class, message).create().startCommand(0, 1);
        // The helper polls for up to 500 rounds of 10 ms, about five seconds. Each round sleeps to
        // let background work finish and idles the main looper to run posted tasks, and polling
        // stops as soon as one notification exists.
        for (int i = 0; i < 500 && shadowOf(notifications).size() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This looks up the notification posted with id 0.
        return shadowOf(notifications).getNotification(0);
    }

    @Test
    public void messageWithAPicturePostsItAndATapRemovesIt() throws Exception {
        // The picture is a local file URI, so it loads without a network.
        String picture = Uri.fromFile(new File("src/test/sample-media/Download/sample.jpg").getAbsoluteFile()).toString();
        Notification posted = push("New look", "Try the editor", picture);
        assertEquals("New look", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try the editor", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app.getString(R.string.default_notification_channel_id), posted.getChannelId());
        assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));
        // A big picture must be attached when the message carries an image.
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE));
        // The user taps it: the system hands its broadcast to the receiver the manifest declares.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        // The receiver class is taken from the manifest rather than named in the test. It is then
        // created and called by reflection, as the system would do on a tap.
        String receiver = app.getPackageManager().queryBroadcastReceivers(tap, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance()).onReceive(app, tap);
        // The tap removes the notification, which was posted with id 0, the id that
        // CancelNotificationTest shows the receiver cancels.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void messageWithoutAPictureIsPostedAsText() throws Exception {
        Notification posted = push("Tip", "Long-press an album to pin it", null);
        assertEquals("Long-press an album to pin it", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Without an image extra, no big picture is attached.
        assertNull(posted.extras.get(Notification.EXTRA_PICTURE));
    }
}
