// Part of the Google UMP consent stand-in (user-messaging-platform is not served; see
// com.google.android.gms.internal.consent_sdk.zzj): the app's name for the listener told that the
// consent information was updated.
package app.consent;

import com.google.android.ump.ConsentInformation;

public interface ConsentUpdateListener extends ConsentInformation.OnConsentInfoUpdateSuccessListener {
}
