package com.lanbetec.photography.manager.android.Activity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Watches the editor's photo load (kind 0): a failed load hides the loading indicator, since no
 * bitmap will arrive to hide it. The bitmap itself goes to EditImageBitmapCallback.
 */
public final class ImageLoadListener implements RequestListener {
    public final EditImageActivity activity;
    public final int kind;

    public ImageLoadListener(EditImageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        activity.showLoading(false);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
