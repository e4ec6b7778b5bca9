// Stand-in for Play Billing's PurchasesUpdatedListener under its R8 name (the library is not
// served; see billing.BillingClient): m is told how a purchase flow ended, with its purchases.
package O0;

import java.util.List;

public interface l_2 {
    void m(g_2 billingResult, List purchases);
}
