package app.ads;

import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AppNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MyApplication application;

    public AppNativeAdListener(MyApplication application) {
        this.application = application;
    }

    /**
     * Behaves the same as AppNativeAdLoadedListener: caches the ad and clears nativeLoading,
     * and displays nothing.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        MyApplication application = this.application;
        application.nativeAd = nativeAd;
        application.nativeLoading = false;
    }
}
