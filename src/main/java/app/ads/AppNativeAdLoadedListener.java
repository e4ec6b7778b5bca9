package app.ads;

import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AppNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MyApplication application;

    public AppNativeAdLoadedListener(MyApplication application) {
        this.application = application;
    }

    /**
     * Caches the ad on the application and clears nativeLoading, the same flag
     * AdLoadFailureListener clears on failure.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        MyApplication application = this.application;
        application.nativeAd = nativeAd;
        application.nativeLoading = false;
    }
}
