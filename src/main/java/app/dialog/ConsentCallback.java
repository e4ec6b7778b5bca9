/*
 * Task callback dispatched by kind. Kind 0 ignores the result and tells a StartNavigator that
 * consent was gathered. Any other kind treats target as a SettingActivity, shows the result's
 * message in a toast when a result is present, and then sets the application-wide ad-request flag
 * from the activity's consent information.
 */
package app.dialog;

import android.widget.Toast;

import app.ads.StartNavigator;
import app.task.TaskCallback;
import app.task.TaskResult;

import com.lanbetec.photography.manager.android.Activity.SettingActivity;
import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.gms.internal.consent_sdk.zzj;

public final class ConsentCallback implements TaskCallback {
    public final int kind;
    public final Object target;

    public ConsentCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onResult(TaskResult result) {
        Object target = this.target;
        switch (kind) {
            case 0:
                ((StartNavigator) target).onConsentGathered();
                return;
            default:
                int defaultValue = SettingActivity.DEFAULT_VALUE;
                SettingActivity activity = (SettingActivity) target;
                // Throws NullPointerException at once if target is null, before any toast or flag
                // update.
                activity.getClass();
                // A null result skips only the toast; the ad-request flag below is still
                // refreshed.
                if (result != null) {
                    Toast.makeText(activity, result.message, 0).show();
                }
                MyApplication.getInstance().setCanRequestAd(((zzj) activity.consentManager.consentInformation).canRequestAds());
                return;
        }
    }
}
