/*
 * Receives the second bitmap of a two-image widget update and hands both images to its owner's
 * pushWidget. The first image is carried in bitmap, and the newly loaded one arrives in
 * onResourceReady. Only the ready and failed callbacks do work; getRequest always yields null and
 * the other callbacks are empty.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapTarget implements Target {
    /**
     * The already-loaded first image; it is set on the up_image view whether or not the second
     * load succeeds.
     */
    public Bitmap bitmap;

    /**
     * Must be set before the load finishes, since both result callbacks dereference it.
     */
    public WidgetUpdater owner;
    @Override
    public Request getRequest() {
        return null;
    }

    @Override
    public void setRequest(Request request) {
    }

    @Override
    public void getSize(SizeReadyCallback sizeReceiver) {
    }

    @Override
    public void removeCallback(SizeReadyCallback sizeReceiver) {
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap resource2 = (Bitmap) resource;
        WidgetUpdater widgetUpdater = owner;
        widgetUpdater.pushWidget(bitmap, resource2);
    }

    /**
     * A failed load still fills the widget, with the first image only; the null second image means
     * back_image is not set on the fresh layout.
     */
    @Override
    public void onLoadFailed(Drawable drawable) {
        Bitmap bitmap = this.bitmap;
        WidgetUpdater widgetUpdater = owner;
        widgetUpdater.pushWidget(bitmap, null);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
