/*
 * Marks in the "Gallery" preferences that Mobile Ads initialization has completed, so later code
 * can read IsMobileAdsInitialize.
 */
package app.ads;

import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // The status argument is not inspected; apply() writes the flag without blocking the
        // callback thread.
        MyApplication.getInstance().context.getSharedPreferences("Gallery", 0).edit().putBoolean("IsMobileAdsInitialize", true).apply();
    }
}
