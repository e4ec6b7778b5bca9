/*
 * Receives the result of an interstitial request for MyApplication and keeps a loaded ad in its
 * interstitialAd field.
 */
package app.ads;

import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Both outcomes clear interstitialRequested, so the flag never stays set once a request has
 * finished.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final MyApplication application;

    public InterstitialLoadCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAd ad = (InterstitialAd) interstitialAd;
        MyApplication myApplication = application;
        // A new ad replaces whatever ad the field held before.
        myApplication.interstitialAd = ad;
        myApplication.interstitialRequested = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError errorCode) {
        // interstitialAd is left untouched, so an ad loaded earlier, if any, stays available.
        application.interstitialRequested = false;
    }
}
