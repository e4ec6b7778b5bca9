// Stand-in for Play Billing's BillingClient under its R8 name (the library is not served): it is
// the billing.BillingClient stand-in, which answers as a store that sells nothing. m sets the state
// of the connection (0 disconnected), and s records the outcome of a call for diagnostics, which
// with no store to send it to only goes to the log.
package O0;

import android.content.Context;
import android.util.Log;

public class c_2 extends billing.BillingClient {
    public int connectionState;

    public c_2(Context context, Object purchasesListener) {
        super(context, purchasesListener);
    }

    public final void m(int state) {
        connectionState = state;
    }

    public final void s(int event, int operation, g_2 result) {
        Log.d("BillingClient", "event " + event + " of operation " + operation + ": " + result.a + " " + result.b);
    }
}
