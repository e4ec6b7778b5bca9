/*
 * Passes content changes on to ImagePagerActivity: on each change, if the activity holds a
 * pendingUri, that URI goes to addMediaFromUri and is then cleared, so it is added once, and a
 * change with no pending URI does nothing.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class ImagePagerObserver extends ContentObserver {
    public final ImagePagerActivity activity;

    /**
     * The Handler given to super decides which thread onChange runs on.
     */
    public ImagePagerObserver(ImagePagerActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onChange(boolean z) {
        super.onChange(z);
        ImagePagerActivity activity = this.activity;
        Uri uri = activity.pendingUri;
        if (uri != null) {
            activity.addMediaFromUri(uri);
            this.activity.pendingUri = null;
        }
    }
}
