// Part of the Firebase Crashlytics stand-in (firebase-crashlytics is not served; see
// crash.ReportController): told of each analytics event, with its parameters and name.
package analytics;

import android.os.Bundle;

public interface EventListener {
    void onEvent(Bundle params, String name);
}
