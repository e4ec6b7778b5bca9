/*
 * Native ad callback that stores the ad on the application, builds a NativeAdView from its own
 * layout resource, fills it through populateNativeAd and makes it the container's only child. The
 * flow matches NativeAdBannerListener except for the layout.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MyApplication application;
    public final Activity activity;
    public final ViewGroup container;

    public NativeAdListener(MyApplication application, Activity activity, ViewGroup container) {
        this.application = application;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        this.application.nativeAd = nativeAd;
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        ViewGroup viewGroup = this.container;
        NativeAdView nativeAdView = (NativeAdView) layoutInflater.inflate(2131558460, viewGroup, false);
        MyApplication.populateNativeAd(nativeAd, nativeAdView);
        // The view is filled before it is attached. The old children are removed just before
        // adding, so the container holds one ad view at a time.
        viewGroup.removeAllViews();
        viewGroup.addView(nativeAdView);
    }
}
