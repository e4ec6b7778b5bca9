// Stand-in for the part of Play Billing's client implementation that records the outcome of a
// call for the store's diagnostics (the library is not served; see billing.BillingClient): this
// machine has no store, so the outcome is only written to the log.
package O0;

import android.util.Log;

public class v_2 {
    public void z(int event, int operation, g_2 result) {
        Log.d("BillingClient", "event " + event + " of operation " + operation + ": " + result.a + " " + result.b);
    }
}
