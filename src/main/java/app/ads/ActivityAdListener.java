/*
 * Ad listener that acts only when a load fails, with mode choosing the follow-up on the
 * application. Modes 0 and 1 both call preloadNativeAd for the stored activity, and every other
 * mode hands the failure to onStoryAdLoadFailed.
 */
package app.ads;

import android.app.Activity;

import com.lanbetec.photography.manager.android.Activity.StoryFullImageActivity;
import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ActivityAdListener extends AdListener {
    public final MyApplication application;
    public final Activity activity;
    public final int mode;

    public ActivityAdListener(MyApplication application, Activity activity, int i) {
        super();
        this.mode = i;
        this.application = application;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.mode) {
            case 0:
                this.application.preloadNativeAd(this.activity);
                return;
            case 1:
                this.application.preloadNativeAd(this.activity);
                return;
            default:
                // The cast needs the stored activity to be a StoryFullImageActivity for any mode
                // other than 0 or 1; otherwise it throws ClassCastException.
                this.application.onStoryAdLoadFailed((StoryFullImageActivity) this.activity);
                return;
        }
    }
}
