/*
 * Load callback for an app-open ad started from StartActivity. On success it shows the ad at once;
 * on failure it ends the ad flow without one. The application holds the shared state: isShowingAd
 * and the one-shot dismissCallback.
 */
package app.ads;

import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.StartActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdLoader extends AppOpenAd.AppOpenAdLoadCallback {
    public final MyApplication application;
    public final StartActivity activity;

    public AppOpenAdLoader(MyApplication application, StartActivity activity) {
        super();
        this.application = application;
        this.activity = activity;
    }

    /**
     * Failure runs the same end-of-ad steps as a dismissal: the native and interstitial preloads,
     * then any pending dismiss callback, once.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        MyApplication instance = MyApplication.instance;
        StartActivity activity = this.activity;
        MyApplication application = this.application;
        application.loadNativeAd(activity);
        application.loadInterstitial(activity);
        AdDismissCallback callback = application.dismissCallback;
        // dismissCallback is set to null after onDismiss, so AppOpenFullScreenCallback, which
        // checks the same field, cannot run it a second time.
        if (callback != null) {
            application.isShowingAd = false;
            callback.onDismiss();
            application.dismissCallback = null;
        }
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        MyApplication instance = MyApplication.instance;
        StartActivity activity = this.activity;
        // Unlike failure, success starts no interstitial load here. AppOpenFullScreenCallback
        // starts it once the ad is dismissed or fails to show.
        this.application.loadNativeAd(activity);
        // The callback is attached before show so that the shown, dismissed and failed-to-show
        // events all reach it.
        appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
        appOpenAd.show(activity);
    }
}
