// Stand-in for Play Billing's BillingClientStateListener (the library is not served; see
// BillingClient): told when the connection to the store is set up, and asked to retry when it is
// lost.
package billing;

import O0.g_2;

public interface BillingStateListener {
    void onBillingSetupFinished(g_2 result);

    void onRetry();
}
