// Stand-in for Google UMP's entry point (user-messaging-platform is not served; the code reaches
// it under the SDK's internal name zza): one per app, it hands out the consent information (zzb)
// and the consent-form loader (zzc).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static zza instance;

    private final zzj consentInformation;
    private final zzbo forms;

    private zza(Context context) {
        consentInformation = new zzj(context);
        forms = new zzbo();
    }

    public static synchronized zza zza(Context context) {
        if (instance == null) {
            instance = new zza(context.getApplicationContext());
        }
        return instance;
    }

    public zzj zzb() {
        return consentInformation;
    }

    public zzbo zzc() {
        return forms;
    }
}
