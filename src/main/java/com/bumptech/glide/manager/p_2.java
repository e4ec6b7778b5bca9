package com.bumptech.glide.manager;

import android.app.Activity;
import android.view.View;

import com.lanbetec.photography.manager.android.Activity.MediaViewerActivity;

/**
 * A UI step posted to the main thread; kind picks it. Kind 1 hides (flag true) or shows (flag
 * false) a viewer's top and bottom bars; kind 2 shows (flag true) or hides the photo editor's
 * loading indicator.
 */
public final class p_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public p_2(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                MediaViewerActivity activity = (MediaViewerActivity) target;
                // A slide show keeps its own bars.
                if (activity.binding == null || activity.isSlideshowActive) {
                    return;
                }
                int visibility = flag ? View.GONE : View.VISIBLE;
                activity.binding.toolbarLayout.setVisibility(visibility);
                activity.binding.bottomBar.setVisibility(visibility);
                return;
            }
            default: {
                View indicator = ((Activity) target).findViewById(2131361898);
                if (indicator != null) {
                    indicator.setVisibility(flag ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
}
