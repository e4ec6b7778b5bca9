/*
 * Cancels the notification with id 0 on any broadcast; the push-message notifications are posted
 * under that id and send their tap broadcast here.
 */
package com.lanbetec.photography.manager.android.Service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CancelNotification extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
    }
}
