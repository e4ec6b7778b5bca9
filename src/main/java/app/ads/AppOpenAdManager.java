/*
 * Keeps at most one app-open ad, together with the time it loaded. loadAd requests an ad only when
 * the device is online, the user is not premium, ads may be requested and the remote ad model
 * enables app-open ads with a usable unit tag; AppOpenLoadCallback then stores the result and
 * clears isLoading. showAdIfAvailable shows a held ad that is under four hours old, or otherwise
 * starts a load. AppOpenFullScreenCallback2 drops the shown ad and loads the next one.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import app.options.CopyOptions;

import java.util.Date;

public final class AppOpenAdManager {

    public AppOpenAd appOpenAd;
    public boolean isLoading;
    public final MyApplication application;
    public long loadTime;

    /**
     * Loading starts at construction so an ad can be ready before the first show attempt.
     */
    public AppOpenAdManager(MyApplication application, Activity activity) {
        this.isLoading = false;
        this.loadTime = 0L;
        this.application = application;
        this.appOpenAd = null;
        loadAd(activity);
    }

    public final void loadAd(Context context) {
        MyApplication application = this.application;
        try {
            application.getClass();
            if (MyApplication.isOnline(context) && !application.isPremiumUser() && application.getAdModel() != null && application.canRequestAd()) {
                // a loaded ad younger than four hours is still usable
                if (application.getAdModel().getAppA() == 0 || application.getAdModel().getAppV() == 44 ||
                        application.getAdModel().getgAoTag() == null || application.getAdModel().getgAoTag().isEmpty() ||
                        application.getAdModel().getgAoTag().equalsIgnoreCase("null") || isLoading
                        || (appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L))
                    return;
                // Set before the request so that calls made while it is pending return early; both
                // load outcomes clear it.
                this.isLoading = true;
                AppOpenAd.load(context, application.getAdModel().getgAoTag(), new AdRequest.Builder().build(), new AppOpenLoadCallback(this));
            }
        } catch (Exception unused) {
        }
    }

    public final void showAdIfAvailable(Activity activity) {
        CopyOptions copyOptions = new CopyOptions(19);
        MyApplication application = this.application;
        try {
            if (MyApplication.isOnline(application.context) && !application.isPremiumUser() && application.getAdModel() != null && application.canRequestAd()) {
                // isShowingAd keeps a second ad from opening over one already on screen.
                if (application.getAdModel().getAppA() == 0 || application.getAdModel().getAppV() == 44 ||
                        application.getAdModel().getgAoTag() == null || application.getAdModel().getgAoTag().isEmpty() ||
                        application.getAdModel().getgAoTag().equalsIgnoreCase("null") || application.isShowingAd) {
                    return;
                }
                // 14400000 ms is 4 × 60 × 60 × 1000. An ad loaded at 10:00 can be shown until just
                // before 14:00; after that, this call only starts a new load and shows nothing.
                if (!(appOpenAd != null && new Date().getTime() - loadTime < 14400000L)) {
                    loadAd(activity);
                } else {
                    // The callback is attached before show() so that a dismissal or a show failure
                    // clears the spent ad and requests another.
                    this.appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback2(this, copyOptions, activity));
                    this.appOpenAd.show(activity);
                }
            }
        } catch (Exception unused) {
        }
    }
}
