// Stand-in for the result Play Billing reports for a purchase acknowledgement (the library is not
// served; see billing.BillingClient): its response code (0 is OK) and debug message.
package billing;

public final class AckResult {
    public final int code;
    public final String message;

    public AckResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
