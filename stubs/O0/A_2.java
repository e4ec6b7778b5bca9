// Stand-in for Play Billing's table of billing results (the library is not served; see
// billing.BillingClient): a builds a result; k is the service timeout and r the internal error.
package O0;

public final class A_2 {
    public static final g_2 k = new g_2(-3, "Timeout communicating with service.");
    public static final g_2 r = new g_2(6, "An internal error occurred.");

    private A_2() {
    }

    public static g_2 a(int responseCode, String debugMessage) {
        return new g_2(responseCode, debugMessage);
    }
}
