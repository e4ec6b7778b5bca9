// Stand-in for Google Mobile Ads' MediaContent (play-services-ads is not served): the image or
// video of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();

    boolean hasVideoContent();
}
