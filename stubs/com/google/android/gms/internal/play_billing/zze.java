// Stand-in for Play Billing's internal helper (the library is not served): warnings go to the log,
// and zzf reads the billing result a billing activity returned in its intent.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import O0.g_2;

public final class zze {
    private zze() {
    }

    public static void zzl(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzm(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /**
     * The result in the intent's "RESPONSE_CODE" and "DEBUG_MESSAGE" extras; a missing intent or
     * code is an internal error (6).
     */
    public static g_2 zzf(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("RESPONSE_CODE")) {
            zzl(tag, "Got null intent or no response code.");
            return new g_2(6, "An internal error occurred.");
        }
        return new g_2(extras.getInt("RESPONSE_CODE"), extras.getString("DEBUG_MESSAGE", ""));
    }
}
