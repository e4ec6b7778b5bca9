/*
 * Success listener for an app-update info task, dispatched by kind, with the result cast to
 * AppUpdateInfo before branching. Kind 0 starts a ConsentRunner on a new thread only when
 * updateAvailability() returns 2 and a flexible update is allowed. Any other kind calls refreshAds
 * on the AdManager when installStatus() returns 11.
 */
package app.dialog;

import android.app.PendingIntent;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import app.manager.AdManager;
import app.runner.ConsentRunner;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessListener implements OnSuccessListener {
    public final int kind;
    public final AdManager owner;

    public SuccessListener(AdManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        int kind = this.kind;
        AppUpdateInfo consentResult = (AppUpdateInfo) result;
        switch (kind) {
            case 0:
                AdManager adManager = owner;
                // Throws NullPointerException right away if no AdManager was supplied.
                adManager.getClass();
                boolean hasPrivacyOptions = consentResult.updateAvailability() == 2;
                if (!hasPrivacyOptions || !consentResult.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                } else {
                    // Each qualifying success starts its own thread, handing the runner both the
                    // AdManager and the update info.
                    new Thread(new ConsentRunner(1, adManager, consentResult)).start();
                }
                return;
            default:
                AdManager adManager2 = owner;
                adManager2.getClass();
                // Any status other than 11 leaves the ads untouched.
                int errorCode = consentResult.installStatus();
                int targetCode = 11;
                if (errorCode == targetCode) {
                    adManager2.refreshAds();
                }
        }
    }
}
