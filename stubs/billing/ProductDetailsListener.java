// Stand-in for Play Billing's ProductDetailsResponseListener (the library is not served; see
// BillingClient): receives the details of the queried products.
package billing;

import java.util.ArrayList;

public interface ProductDetailsListener {
    void onProductDetailsLoaded(ArrayList productDetails);
}
