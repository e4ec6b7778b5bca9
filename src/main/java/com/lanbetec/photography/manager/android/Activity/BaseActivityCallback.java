/*
 * Glide bitmap listener shared by the edit screen (mode 0, EditImageActivity) and the wallpaper
 * screen (any other mode, WallpaperActivity). A loaded bitmap is handed to the activity's UI
 * thread through a runnable, and a failed load closes the screen.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import async.UiRunnable;
import runnable.ConsentRunner;

public final class BaseActivityCallback implements RequestListener<Bitmap> {
    public final int mode;
    public final BaseActivity activity;

    public BaseActivityCallback(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onResourceReady(Bitmap result, Object model, Target<Bitmap> target, DataSource dataSource,
                                         boolean isFirstResource) {
        switch (mode) {
            case 0: {
                Bitmap bitmap = (Bitmap) result;
                ConsentRunner runner = new ConsentRunner(20, this, bitmap);
                ((EditImageActivity) activity).runOnUiThread(runner);
                // Returning true tells Glide the result is handled, so the request target is not
                // also given the bitmap.
                return true;
            }
            default: {
                Bitmap bitmap = (Bitmap) result;
                UiRunnable runnable = new UiRunnable(this, bitmap, 20, false);
                ((WallpaperActivity) activity).runOnUiThread(runnable);
                // Returning false lets Glide also deliver the bitmap to the request target.
                return false;
            }
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException value, Object model, Target<Bitmap> target,
                                      boolean isFirstResource) {
        switch (mode) {
            case 0: {
                EditImageActivity activity = (EditImageActivity) this.activity;
                // The edit screen closes through finishWithResult with null rather than a plain
                // finish.
                activity.finishWithResult(null);
                return true;
            }
            default: {
                WallpaperActivity activity = (WallpaperActivity) this.activity;
                activity.finish();
                return false;
            }
        }
    }
}
