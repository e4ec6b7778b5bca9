// Stand-in for Play Billing's pending call of its client under its R8 name (the library is not
// served; see billing.BillingClient): l is the client that made the call; a answers the call's
// listener with a result, as when the store service does not reply in time.
package O0;

import java.util.ArrayList;

public final class r_2 {
    public final c_2 l;
    public final Object listener;

    public r_2(c_2 client, Object listener) {
        this.l = client;
        this.listener = listener;
    }

    public void a(g_2 result) {
        if (listener instanceof l_2) {
            ((l_2) listener).m(result, null);
        } else if (listener instanceof k_2) {
            ((k_2) listener).n(new ArrayList());
        }
    }
}
