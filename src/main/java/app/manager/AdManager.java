package app.manager;

import android.app.Activity;

import app.dialog.SuccessListener;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * The in-app update of the main screen, through Play's app-update service: checkUpdate asks for
 * the update state and starts a flexible update when one is available (SuccessListener kind 0);
 * once the download is in (listener, or SuccessListener kind 1 on resume) refreshAds installs it.
 */
public final class AdManager {
    public final Activity activity;
    public AppUpdateManager updateClient;
    public final InstallStateUpdatedListener listener;

    public AdManager(Activity activity) {
        this.activity = activity;
        this.updateClient = AppUpdateManagerFactory.create(activity);
        this.listener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                refreshAds();
            }
        };
    }

    public final void checkUpdate() {
        updateClient.registerListener(listener);
        updateClient.getAppUpdateInfo().addOnSuccessListener(new SuccessListener(this, 0));
    }

    /**
     * Restarts the app into the downloaded update.
     */
    public final void refreshAds() {
        updateClient.completeUpdate();
    }
}
