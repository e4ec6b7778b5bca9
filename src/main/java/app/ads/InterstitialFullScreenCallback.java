/*
 * Tracks an interstitial ad on screen for MyApplication. It sets isShowingAd when the ad appears,
 * runs any pending dismissCallback when the ad closes or fails to show, adjusts interstitialCount
 * and then requests the next interstitial.
 */
package app.ads;

import com.lanbetec.photography.manager.android.Activity.BaseActivity;
import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {

    public final MyApplication application;
    public final BaseActivity activity;

    public InterstitialFullScreenCallback(MyApplication application, BaseActivity activity) {
        this.application = application;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        MyApplication myApplication = application;
        // lastInterstitialTime is stamped only on a real dismissal, not on a failed show.
        myApplication.lastInterstitialTime = System.currentTimeMillis();
        // The pending navigation runs at most once. It is cleared after onDismiss(), so a later
        // dismiss or failure finds null and skips it.
        AdDismissCallback adDismissCallback = myApplication.dismissCallback;
        if (adDismissCallback != null) {
            myApplication.isShowingAd = false;
            adDismissCallback.onDismiss();
            myApplication.dismissCallback = null;
        }
        myApplication.loadInterstitial(activity);
        // Reset after loadInterstitial, so the count starts again from zero once an ad has
        // actually been seen.
        myApplication.interstitialCount = 0;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication myApplication = application;
        AdDismissCallback adDismissCallback = myApplication.dismissCallback;
        if (adDismissCallback != null) {
            myApplication.isShowingAd = false;
            adDismissCallback.onDismiss();
            myApplication.dismissCallback = null;
        }
        // A failed show takes one step off the count, with a floor of zero: 3 becomes 2, while 0
        // stays 0.
        int i = myApplication.interstitialCount;
        if (i != 0) {
            myApplication.interstitialCount = i - 1;
        }
        myApplication.loadInterstitial(activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        application.isShowingAd = true;
    }
}
