/*
 * Native ad callback that caches the loaded ad on the application and shows it in a given
 * container. It inflates a NativeAdView from a layout resource, lets populateNativeAd fill it,
 * then replaces the container's contents with it.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBannerListener implements NativeAd.OnNativeAdLoadedListener {
    public final MyApplication application;
    public final Activity activity;
    public final ViewGroup container;

    public NativeAdBannerListener(MyApplication application, Activity activity, ViewGroup container) {
        this.application = application;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        this.application.nativeAd = nativeAd;
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        ViewGroup parentViewGroup = this.container;
        // With attachToRoot false, inflate uses the container only for layout parameters and
        // returns the NativeAdView itself rather than the container, which the cast needs.
        NativeAdView nativeAdView = (NativeAdView) layoutInflater.inflate(2131558459, parentViewGroup, false);
        MyApplication.populateNativeAd(nativeAd, nativeAdView);
        parentViewGroup.removeAllViews();
        parentViewGroup.addView(nativeAdView);
    }
}
