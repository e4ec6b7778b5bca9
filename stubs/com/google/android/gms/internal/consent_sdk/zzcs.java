// Stand-in for Google UMP's thread check (user-messaging-platform is not served; the code reaches
// it under the SDK's internal name zzcs): consent forms are loaded and shown on the main thread only.
package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

public final class zzcs {
    private zzcs() {
    }

    public static void zza() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called on the main thread.");
        }
    }
}
