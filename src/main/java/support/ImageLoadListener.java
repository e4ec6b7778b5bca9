package support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanbetec.photography.manager.android.Service.FirebaseMessageReceiver;

/**
 * Receives the picture of a push message and then posts its notification: with the picture once it
 * has loaded, or text-only when it could not be loaded. The loaded picture is also kept in
 * bitmapHolder[0].
 */
public final class ImageLoadListener extends CustomTarget<Bitmap> {
    public final FirebaseMessageReceiver receiver;
    public final Bitmap[] bitmapHolder;
    public final String title;
    public final String body;

    public ImageLoadListener(FirebaseMessageReceiver receiver, Bitmap[] bitmapHolder, String title, String body) {
        this.receiver = receiver;
        this.bitmapHolder = bitmapHolder;
        this.title = title;
        this.body = body;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        bitmapHolder[0] = resource;
        receiver.sendNotification(title, body, resource);
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        receiver.sendNotification(title, body, null);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
