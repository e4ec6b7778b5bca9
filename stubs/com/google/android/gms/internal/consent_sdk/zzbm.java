// Stand-in for Google UMP's consent-form load listener (user-messaging-platform is not served; the
// code reaches it under the SDK's internal name zzbm): once the form is loaded it is shown over the
// activity, and the callback hears when it closes.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import app.task.TaskCallback;

public final class zzbm {
    public final Activity activity;
    public final TaskCallback onDismissed;

    public zzbm(Activity activity, TaskCallback onDismissed) {
        this.activity = activity;
        this.onDismissed = onDismissed;
    }

    /**
     * Shows the loaded form; without a consent server there is no form to show, so it closes at
     * once with no error.
     */
    public void zza() {
        onDismissed.onResult(null);
    }
}
