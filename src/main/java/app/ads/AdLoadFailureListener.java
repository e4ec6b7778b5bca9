package app.ads;

import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Clears nativeLoading on any load failure, whatever the mode, so the flag is reset on both
 * the success and failure paths.
 */
public final class AdLoadFailureListener extends AdListener {
    public final int mode;
    public final MyApplication application;

    public AdLoadFailureListener(MyApplication application, int mode) {
        super();
        this.mode = mode;
        this.application = application;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.mode) {
            case 0:
                this.application.nativeLoading = false;
                return;
            default:
                this.application.nativeLoading = false;
                return;
        }
    }
}
