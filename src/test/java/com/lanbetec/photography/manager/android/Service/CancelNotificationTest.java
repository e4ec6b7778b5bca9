/*
 * Posts two notifications with ids 0 and 7 on one channel, calls CancelNotification's onReceive
 * directly and checks that only the notification with id 0 is removed.
 */
package com.lanbetec.photography.manager.android.Service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CancelNotificationTest {

    @Test
    public void tapRemovesOnlyThePushNotification() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both notifications go to the same channel and differ only in their id, so the receiver
        // can only be telling them apart by id.
        manager.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(0, new Notification.Builder(context, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        manager.notify(7, new Notification.Builder(context, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build());

        // onReceive is called directly with an explicit intent and no broadcast is sent, so only
        // the receiver's own code is exercised.
        new CancelNotification().onReceive(context, new Intent(context, CancelNotification.class));

        // One notification remains and it has id 7, so the receiver cancels id 0 instead of
        // clearing all notifications.
        assertEquals(1, shadowOf(manager).size());
        assertEquals(7, manager.getActiveNotifications()[0].getId());
    }
}
