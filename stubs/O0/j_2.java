// Stand-in for Play Billing's ProductDetails (the library is not served; see billing.BillingClient):
// the product's id and type, and its one-time offer, a(), whose formatted price (field a) is empty
// because no store tells it.
package O0;

public class j_2 {
    public final String productId;
    public final String productType;
    private final Offer offer = new Offer();

    public j_2(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public final Offer a() {
        return offer;
    }

    /** A one-time purchase offer. */
    public static final class Offer {
        /** The formatted price. */
        public final String a = "";
    }
}
