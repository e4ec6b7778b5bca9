package app.billing;

/**
 * Stand-in for Play Billing's QueryProductDetailsParams.Product (the library is not served; see
 * billing.BillingClient): a product to ask the store about, by id and type ("inapp" or "subs").
 */
public final class Product {
    public String productId;
    public String productType;
}
