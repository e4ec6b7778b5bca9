/*
 * Turns incoming push messages that carry a notification payload into a local notification.
 * onMessageReceived reads the title, body and image URL. Without an image it calls
 * sendNotification at once; with one it starts a Glide bitmap load whose ImageLoadListener gets
 * this service, the title, the body and a one-slot bitmap array. sendNotification builds the
 * notification and, on API 26 and later, creates its channel. It posts the notification under id
 * 0, so each new message replaces the one before, and a tap sends a broadcast to
 * CancelNotification.
 */
package com.lanbetec.photography.manager.android.Service;

import support.CursorCompat;
import support.ImageLoadListener;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessageReceiver extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without a notification part, such as data-only ones, produce nothing here.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            Uri imageUrl = remoteMessage.getNotification().getImageUrl();
            if (imageUrl == null) {
                sendNotification(title, body, null);
                return;
            }
            Uri parse = remoteMessage.getNotification().getImageUrl();
            // One-slot array handed to the listener so it has a place to hold the bitmap; this
            // method never reads it.
            final Bitmap[] bitmapHolder = new Bitmap[1];
            RequestBuilder<Bitmap> transcode = Glide.with(getApplicationContext()).asBitmap().load(parse);
            // The listener posts the notification once the image is loaded. Messages arrive on a
            // worker thread, and Glide starts a load into a target on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> transcode.into(new ImageLoadListener(this, bitmapHolder, title, body)));
        }
    }

    @Override
    public final void onDeletedMessages() {
        MyApplication myApp = MyApplication.instance;
    }

    /**
     * A null bitmap gives a plain text notification, and a non-null one adds a big-picture style.
     */
    public final void sendNotification(String title, String body, Bitmap bitmap) {
        String string = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), string);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setDefaults(-1);
        builder.setSmallIcon(R.drawable.ic_stat_name);
        // The later setPriority call overwrites this value, so the second one is what the
        // notification carries.
        builder.setPriority(0);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setOnlyAlertOnce(true);
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        builder.setSound(defaultUri);

        Intent intent = new Intent(this, CancelNotification.class);
        // The flag argument depends on whether the device runs API 31 or later. Request code 0
        // with an identical intent means every notification shares the same broadcast
        // PendingIntent.
        builder.setContentIntent(Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(this, 0, intent, 67108864) : PendingIntent.getBroadcast(this, 0, intent, 134217728));
        builder.setChannelId(string);
        builder.setPriority(1);
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.bigPicture(bitmap);
            builder.setStyle(style);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. The channel id is the same string given to the builder,
        // so the two must stay in step.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = CursorCompat.createChannel(string, getResources().getString(2131886121));
            CursorCompat.applyChannelStyle(notificationChannel);
            CursorCompat.applyChannelSettings(notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Fixed id 0 replaces any earlier notification from this service, and it is the id
        // CancelNotification cancels.
        notificationManager.notify(0, builder.build());
    }
}
