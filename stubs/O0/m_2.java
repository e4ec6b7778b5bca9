// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder under its R8 name (the
// library is not served; see billing.BillingClient): a is the product id, b the product type.
package O0;

import app.billing.Product;

public final class m_2 {
    public String a;
    public String b;

    public Product a() {
        if (a == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (b == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        Product product = new Product();
        product.productId = a;
        product.productType = b;
        return product;
    }
}
