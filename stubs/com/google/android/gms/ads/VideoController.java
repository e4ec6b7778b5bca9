// Stand-in for Google Mobile Ads' VideoController (play-services-ads is not served): the video of
// a native ad. No ad ever loads, so no lifecycle event is ever reported.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}
