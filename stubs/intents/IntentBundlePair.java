// Stand-in for androidx.browser's CustomTabsIntent (androidx.browser is not served; the code names
// it intents.IntentBundlePair): the intent that opens a page in a custom tab, and the options bundle
// to start it with.
package intents;

import android.content.Intent;
import android.os.Bundle;

public final class IntentBundlePair {
    public final Intent intent;
    public final Bundle bundle;

    public IntentBundlePair(Intent intent, Bundle bundle) {
        this.intent = intent;
        this.bundle = bundle;
    }
}
