// Stand-in for Play Billing's ProductDetailsResponseListener (the library is not served; see
// billing.BillingClient): n receives the details of the queried products.
package O0;

import java.util.ArrayList;

public interface k_2 {
    void n(ArrayList productDetails);
}
