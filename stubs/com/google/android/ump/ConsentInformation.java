// Stand-in for Google UMP's ConsentInformation (user-messaging-platform is not served): the
// consent state of this user and its update. The code reaches the implementation under the SDK's
// internal name, com.google.android.gms.internal.consent_sdk.zzj.
package com.google.android.ump;

import android.app.Activity;

import consent.RequestParameters;

public interface ConsentInformation {
    boolean canRequestAds();

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    void requestConsentInfoUpdate(Activity activity, RequestParameters parameters,
                                  OnConsentInfoUpdateSuccessListener successListener,
                                  OnConsentInfoUpdateFailureListener failureListener);

    /** Whether the app must offer a way to change the consent given. */
    enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
