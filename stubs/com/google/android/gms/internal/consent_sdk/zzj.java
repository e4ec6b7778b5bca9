// Stand-in for Google UMP's consent information (user-messaging-platform is not served; the code
// reaches it under the SDK's internal name zzj). There is no consent server: every update finds
// that this user needs no consent form, and stores that outcome; canRequestAds answers from what
// is stored, so it is false until a first update has run. Privacy options are never required.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

import consent.RequestParameters;

public final class zzj implements ConsentInformation {
    private static final String PREFS_NAME = "consent_information";
    private static final String KEY_CONSENT_STATUS = "consent_status";
    /** No update has run yet. */
    private static final int STATUS_UNKNOWN = 0;
    /** The last update found that no consent form is needed. */
    private static final int STATUS_NOT_REQUIRED = 1;

    private final SharedPreferences prefs;

    public zzj(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean canRequestAds() {
        return prefs.getInt(KEY_CONSENT_STATUS, STATUS_UNKNOWN) == STATUS_NOT_REQUIRED;
    }

    @Override
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return prefs.getInt(KEY_CONSENT_STATUS, STATUS_UNKNOWN) == STATUS_NOT_REQUIRED
                ? PrivacyOptionsRequirementStatus.NOT_REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
    }

    /**
     * Records that no consent is required, then tells the success listener on the main thread, as
     * the SDK does once its request returns. This stand-in never fails.
     */
    @Override
    public void requestConsentInfoUpdate(Activity activity, RequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        prefs.edit().putInt(KEY_CONSENT_STATUS, STATUS_NOT_REQUIRED).apply();
        new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
    }
}
