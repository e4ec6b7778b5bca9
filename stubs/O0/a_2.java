// Stand-in for Play Billing's AcknowledgePurchaseParams under its R8 name (the library is not
// served; see billing.BillingClient): k is the token of the purchase to acknowledge.
package O0;

public final class a_2 {
    public String k;
}
