package com.lanbetec.photography.manager.android.Service;

import compat.NotificationChannelHelper;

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

import androidx.core.app.u_2;
import androidx.core.app.w_2;
import androidx.core.app.x_2;
import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import common.DismissClick;

public class FirebaseMessageReceiver extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.a() != null) {
            String title = (String) remoteMessage.a().l;
            String body = (String) remoteMessage.a().m;
            String imageUrl = (String) remoteMessage.a().n;
            // With no image URL the notification is posted text-only at once; otherwise it is
            // posted later, once the image load finishes.
            if ((imageUrl != null ? Uri.parse(imageUrl) : null) == null) {
                sendNotification(title, body, null);
                return;
            }
            String imageUrl2 = (String) remoteMessage.a().n;
            Uri parse = imageUrl2 != null ? Uri.parse(imageUrl2) : null;
            final Bitmap[] bitmapHolder = new Bitmap[1];
            j_2 transcode = b_2.d(getApplicationContext()).j().Q(parse);
            // The listener posts the notification once the image is loaded
            transcode.N(new ImageLoadListener(this, bitmapHolder, title, body), null, transcode, DismissClick.executor);
        }
    }

    @Override
    public final void onDeletedMessages() {
        MyApplication myApp = MyApplication.instance;
    }

    /**
     * Every call posts with id 0, so a new message replaces the one already shown.
     */
    public final void sendNotification(String title, String body, Bitmap bitmap) {
        String string = getString(R.string.default_notification_channel_id);
        x_2 builder = new x_2(getApplicationContext(), string);
        builder.e = x_2.b(title);
        builder.f = x_2.b(body);
        builder.c(-1);
        builder.C.icon = R.drawable.ic_stat_name;
        builder.j = 0;
        builder.d(16, true);
        builder.d(2, false);
        builder.d(8, true);
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        Notification notification = builder.C;
        notification.sound = defaultUri;
        notification.audioStreamType = -1;
        AudioAttributes build = w_2.a(w_2.e(w_2.c(w_2.b(), 4), 5));
        notification.audioAttributes = build;

        Intent intent = new Intent(this, CancelNotification.class);
        // Tapping broadcasts to CancelNotification, which removes id 0. The flag value depends on
        // the SDK level, split at API 31.
        builder.g = Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(this, 0, intent, 67108864) : PendingIntent.getBroadcast(this, 0, intent, 134217728);
        builder.y = string;
        builder.j = 1;
        if (bitmap != null) {
            u_2 style = new u_2();
            IconCompat icon = new IconCompat(1);
            icon.b = bitmap;
            style.a = icon;
            builder.f(style);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. The channel is created on every post;
        // Android keeps an existing channel with the same id rather than adding a second one.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannelHelper.prepare();
            NotificationChannel notificationChannel = CursorCompat.createChannel(string, getResources().getString(2131886121));
            CursorCompat.applyChannelStyle(notificationChannel);
            CursorCompat.applyChannelSettings(notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(0, builder.a());
    }
}
