// Stand-in for Play Billing's PurchasesUpdatedListener (the library is not served; see
// BillingClient): told how a purchase flow ended, with its purchases.
package billing;

import java.util.List;

import O0.g_2;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(g_2 result, List purchases);
}
