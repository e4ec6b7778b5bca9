/*
 * Banner listener for StartActivity that chains the next ad. After the banner either loads into
 * the container or fails and hides it, the listener asks the application to load the app-open ad.
 * The app-open load therefore waits for the banner's result, however that result turns out.
 */
package app.ads;

import android.view.ViewGroup;

import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.StartActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class StartBannerAdListener extends AdListener {
    public final AdView adView;
    public final StartActivity activity;
    public final MyApplication application;
    public final ViewGroup container;

    public StartBannerAdListener(MyApplication application, ViewGroup container, StartActivity activity, AdView adView) {
        super();
        this.application = application;
        this.container = container;
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        ViewGroup container = this.container;
        container.removeAllViews();
        container.setVisibility(8);
        MyApplication instance = MyApplication.instance;
        // The app-open load starts on both paths, so a banner failure does not stop the start-up
        // ad flow.
        this.application.loadAppOpenAd(this.activity);
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        ViewGroup container = this.container;
        container.removeAllViews();
        container.addView(this.adView);
        MyApplication instance = MyApplication.instance;
        this.application.loadAppOpenAd(this.activity);
    }
}
