package app.dialog;

import android.app.PendingIntent;

import app.consent.ConsentOptions;
import app.consent.ConsentResult;
import app.manager.AdManager;
import app.runner.ConsentRunner;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * kind 0 handles a consent result, and every other kind checks its error code.
 */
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
        ConsentResult consentResult = (ConsentResult) result;
        switch (kind) {
            case 0:
                AdManager adManager = owner;
                adManager.getClass();
                boolean hasPrivacyOptions = consentResult.status == 2;
                ConsentOptions.ensureInitialized();
                PendingIntent intent = consentResult.pendingIntent;
                // Only status 2 with a non-null pendingIntent starts the runner. Status 2 without
                // an intent does nothing.
                if (!hasPrivacyOptions || (!(intent == null) ? (intent == null ? null : intent) : null) == null) {
                } else {
                    // Runs on its own thread, which keeps the caller's thread free.
                    new Thread(new ConsentRunner(1, adManager, consentResult)).start();
                }
                return;
            default:
                AdManager adManager2 = owner;
                adManager2.getClass();
                int errorCode = consentResult.errorCode;
                int targetCode = 11;
                // Only error code 11 triggers a refresh. Other codes are ignored.
                if (errorCode == targetCode) {
                    adManager2.refreshAds();
                }
        }
    }
}
