// Stand-in for Play Billing's BillingClient.Builder (the library is not served; see BillingClient).
// settings holds the pending-purchases setting, which a store that never sells anything has no
// use for.
package billing;

import android.content.Context;

public final class BillingClientBuilder {
    public final Context context;
    /** Told how purchase flows end. */
    public Object listener;
    public Object settings;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    public BillingClient build() {
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        return new BillingClient(context, listener);
    }
}
