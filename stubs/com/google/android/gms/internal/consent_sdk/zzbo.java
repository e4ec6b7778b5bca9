// Stand-in for Google UMP's consent-form loader (user-messaging-platform is not served; the code
// reaches it under the SDK's internal name zzbo). There is no consent server and so no form:
// privacy options are never required, and asking to show them reports the form closed at once;
// loading the consent form hands the load listener an empty form, which closes when shown.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.task.TaskCallback;

public final class zzbo {

    /**
     * Loads the consent form and hands it to onLoaded on the main thread; loading never fails
     * here, so onFailed is not called.
     */
    public void zzb(final zzbm onLoaded, TaskCallback onFailed) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onLoaded.zza();
            }
        });
    }

    /**
     * Shows the privacy options form; without one, the listener hears on the main thread that it
     * closed with no error.
     */
    public void zze(Activity activity, final TaskCallback onDismissed) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onDismissed.onResult(null);
            }
        });
    }
}
