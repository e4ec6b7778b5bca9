package app.cache;

import java.util.ArrayList;

/**
 * Merged holder; the constructor picks the role. With a view and a state it links a PassCodeView
 * to its input state, so the view's animation listener can reach both. With a kind it builds the
 * parameters of a purchase: kind 12 the parameters of one product (setProductDetails, then
 * buildProductParams), kind 13 those of the purchase flow (productParamsList, then
 * buildFlowParams), which the billing client's purchase flow receives.
 */
public final class AlbumCache {
    public final int kind;
    public Object passCodeState;
    public Object passCodeView;
    public Object productDetails;
    public ArrayList productParamsList;

    public AlbumCache(Object passCodeView, Object passCodeState) {
        this.kind = 0;
        this.passCodeView = passCodeView;
        this.passCodeState = passCodeState;
    }

    public AlbumCache(int kind, boolean unused) {
        this.kind = kind;
    }

    public final void setProductDetails(O0.j_2 details) {
        this.productDetails = details;
    }

    /** The parameters of the product set with setProductDetails. */
    public final Object buildProductParams() {
        if (productDetails == null) {
            throw new IllegalStateException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        return this;
    }

    /** The parameters of a purchase flow over productParamsList. */
    public final Object buildFlowParams() {
        if (productParamsList == null || productParamsList.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        return this;
    }
}
