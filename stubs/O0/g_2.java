// Stand-in for Play Billing's BillingResult (the library is not served; see billing.BillingClient):
// the response code of a billing call (a; 0 is OK) and its debug message (b).
package O0;

public final class g_2 {
    public final int a;
    public final String b;

    public g_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
