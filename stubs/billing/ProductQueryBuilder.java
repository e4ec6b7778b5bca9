// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (the library is not served;
// see BillingClient).
package billing;

import app.billing.Product;

/**
 * Fields are set directly, where the library's builder uses setProductId and setProductType.
 */
public final class ProductQueryBuilder {
    public String productId;
    public String productType;

    public Product build() {
        if (productId == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (productType == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        Product product = new Product();
        product.productId = productId;
        product.productType = productType;
        return product;
    }
}
