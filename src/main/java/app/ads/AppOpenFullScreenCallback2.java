/*
 * Follows an app-open ad while it is on screen, keeping the application's isShowingAd flag in step
 * and starting the next load once the ad closes or fails to show.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.options.CopyOptions;

public final class AppOpenFullScreenCallback2 extends FullScreenContentCallback {

    public final AppOpenAdManager manager;
    public final CopyOptions guard;
    public final Activity activity;

    public AppOpenFullScreenCallback2(AppOpenAdManager appOpenAdManager,
                                      CopyOptions copyOptions,
                                      Activity activity) {
        this.manager = appOpenAdManager;
        this.guard = copyOptions;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing appOpenAd first makes loadAd's freshness check fail, so loadAd sends a new
        // request instead of returning early.
        AppOpenAdManager manager = this.manager;
        manager.appOpenAd = null;
        manager.application.isShowingAd = false;
        this.guard.getClass();
        manager.loadAd(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Handled like a dismissal, so a failed show neither leaves isShowingAd set nor keeps the
        // unusable ad.
        AppOpenAdManager manager = this.manager;
        manager.appOpenAd = null;
        manager.application.isShowingAd = false;
        this.guard.getClass();
        manager.loadAd(this.activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.manager.application.isShowingAd = true;
    }
}
