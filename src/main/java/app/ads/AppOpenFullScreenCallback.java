/*
 * Tracks the full-screen life of an app-open ad shown by AppOpenAdLoader, reaching the application
 * and activity through that loader. Showing sets isShowingAd. Dismissal or a failure to show
 * clears it, runs and drops any pending dismiss callback, and then starts an interstitial load.
 */
package app.ads;

import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdLoader loader;

    public AppOpenFullScreenCallback(AppOpenAdLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        MyApplication application = this.loader.application;
        application.isShowingAd = false;
        // Only dismissal resets interstitialCount to 0 and moves lastInterstitialTime. A failure
        // to show leaves both unchanged.
        application.interstitialCount = 0;
        // lastInterstitialTime is set half an interval in the past. Example: tSec 30 gives 30000
        // ms, so the stamp becomes now minus 15000 ms.
        int intervalMs = application.getAdModel().gettSec() * 1000;
        application.lastInterstitialTime = System.currentTimeMillis() - (intervalMs / 2);
        AdDismissCallback callback = application.dismissCallback;
        // The callback is cleared after it runs, so a later event cannot call it again.
        if (callback != null) {
            application.isShowingAd = false;
            callback.onDismiss();
            application.dismissCallback = null;
        }
        // The interstitial load comes last, after the dismiss callback has run.
        application.loadInterstitial(this.loader.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication application = this.loader.application;
        application.isShowingAd = false;
        AdDismissCallback callback = application.dismissCallback;
        if (callback != null) {
            application.isShowingAd = false;
            callback.onDismiss();
            application.dismissCallback = null;
        }
        application.loadInterstitial(this.loader.activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.loader.application.isShowingAd = true;
    }
}
