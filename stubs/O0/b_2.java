// Stand-in for Play Billing's BillingClient.Builder under its R8 name (the library is not served;
// see billing.BillingClient): b holds the pending-purchases setting, which a store that never sells
// anything has no use for, and c the listener told how purchase flows end.
package O0;

import android.content.Context;

public final class b_2 {
    public final Context context;
    public Object b;
    public Object c;

    public b_2(Context context) {
        this.context = context;
    }

    public c_2 a() {
        if (c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        return new c_2(context, c);
    }
}
