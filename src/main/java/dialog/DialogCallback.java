package dialog;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.ads.StartNavigator;

/**
 * Told when the consent information could not be updated (kind 0, the only kind): start-up goes on
 * as when consent gathering ends, with whatever consent is stored.
 */
public final class DialogCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final StartNavigator navigator;
    public final int kind;

    public DialogCallback(StartNavigator navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        navigator.onConsentGathered();
    }
}
