/*
 * Glide target for the edit screen that passes each loaded bitmap, wrapped in ConsentRunner kind
 * 19, to EditImageActivity's UI thread; clearing the load does nothing.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import runnable.ConsentRunner;

public final class EditImageBitmapCallback extends com.bumptech.glide.request.target.CustomTarget {
    public final EditImageActivity activity;

    public EditImageBitmapCallback(EditImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        ConsentRunner runner = new ConsentRunner(19, this, bitmap);
        activity.runOnUiThread(runner);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
