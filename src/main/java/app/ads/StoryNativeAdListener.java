/*
 * Native ad callback for StoryFullImageActivity. It caches the ad on the application and puts a
 * freshly inflated NativeAdView, built from a third layout resource and filled by
 * populateNativeAd, into the container.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanbetec.photography.manager.android.Activity.StoryFullImageActivity;
import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class StoryNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MyApplication application;
    public final StoryFullImageActivity activity;
    public final ViewGroup container;

    public StoryNativeAdListener(MyApplication application, StoryFullImageActivity activity, ViewGroup container) {
        this.application = application;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // application.nativeAd is overwritten on each load before the view is built, so it points
        // to this ad even if inflation later fails.
        this.application.nativeAd = nativeAd;
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        ViewGroup parentViewGroup = this.container;
        NativeAdView nativeAdView = (NativeAdView) layoutInflater.inflate(2131558458, parentViewGroup, false);
        MyApplication.populateNativeAd(nativeAd, nativeAdView);
        // Clearing the container right before adding keeps exactly one ad view in it.
        parentViewGroup.removeAllViews();
        parentViewGroup.addView(nativeAdView);
    }
}
