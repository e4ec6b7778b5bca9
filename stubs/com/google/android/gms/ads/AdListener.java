// Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served): the callbacks an
// AdView reports to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
