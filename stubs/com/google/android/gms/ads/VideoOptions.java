// Stand-in for Google Mobile Ads' VideoOptions (play-services-ads is not served): how the video of
// a native ad starts. No native ad ever loads here, so the options are not kept.
package com.google.android.gms.ads;

public final class VideoOptions {

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
