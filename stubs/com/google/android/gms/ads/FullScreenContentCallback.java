// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads is not served): what
// an app-open or interstitial ad reports while it is shown. No ad ever loads here, so none of
// these is ever called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
