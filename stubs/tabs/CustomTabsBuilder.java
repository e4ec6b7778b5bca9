// Stand-in for androidx.browser's CustomTabsIntent.Builder (androidx.browser is not served; the
// code names it tabs.CustomTabsBuilder). build() makes a VIEW intent that carries the custom-tab
// session extra, which a browser that supports custom tabs reads to open the page in one, and the
// extras set on this builder, such as the toolbar colour.
package tabs;

import android.content.Intent;
import android.os.Bundle;

import intents.IntentBundlePair;

public final class CustomTabsBuilder {
    private static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";

    public Bundle extras;

    public IntentBundlePair build() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle sessionExtras = new Bundle();
        sessionExtras.putBinder(EXTRA_SESSION, null);
        intent.putExtras(sessionExtras);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return new IntentBundlePair(intent, null);
    }
}
