// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing is not served; the
// code names the client billing.BillingClient and O0.c_2, and calls some of its methods by their
// minified names a, c, d and e). This machine has no Play store: the connection comes up at once,
// a product query answers with the queried products (id and type, price unknown), a purchase flow
// ends with USER_CANCELED and no purchase, and an acknowledgement finds no purchase
// (ITEM_NOT_OWNED). Nothing here reports a product as bought unless a test's own call to
// recordPurchase puts a purchase in the store: then the purchase flow ends OK with it and its token
// can be acknowledged. Answers arrive on the main thread, after the call returns, as Play Billing
// delivers them.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import O0.A_2;
import O0.g_2;
import O0.j_2;
import O0.k_2;
import app.billing.Product;
import com.android.billingclient.api.Purchase;
import app.gallery.DispatchWrapper;
import app.gesture.TypedWrapper;
import app.wrapper.MultiTypeWrapper;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;

    public final Context context;
    /** Told how a purchase flow ended: an O0.l_2 or a billing.PurchasesUpdatedListener. */
    public final Object purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;
    /** The purchases the store holds: only a test's own call to recordPurchase adds one. */
    private final ArrayList<Purchase> purchases = new ArrayList<>();
    /** The flow params of each purchase flow launched: what the store's purchase screen would show. */
    public final ArrayList<Object> launchedFlows = new ArrayList<>();

    public BillingClient(Context context, Object purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    /** For a test only: the user buys this purchase in the next purchase flow. */
    public final void recordPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    public final boolean isReady() {
        return ready;
    }

    /**
     * listener is a billing.BillingStateListener; it is told the setup finished.
     */
    public final void startConnection(final Object listener) {
        ready = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                g_2 result = A_2.a(OK, "");
                ((BillingStateListener) listener).onBillingSetupFinished(result);
            }
        });
    }

    public final void e(Object listener) {
        startConnection(listener);
    }

    /**
     * Answers with one product details entry per queried product. listener is an O0.k_2 or a
     * billing.ProductDetailsListener.
     */
    public final void queryProductDetails(MultiTypeWrapper params, final Object listener) {
        final ArrayList details = new ArrayList();
        for (Object entry : (Iterable) ((TypedWrapper) params.target).target) {
            Product product = (Product) entry;
            details.add(new j_2(product.productId, product.productType));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener instanceof k_2) {
                    ((k_2) listener).n(details);
                } else if (listener instanceof ProductDetailsListener) {
                    ((ProductDetailsListener) listener).onProductDetailsLoaded(details);
                }
            }
        });
    }

    public final void d(MultiTypeWrapper params, Object listener) {
        queryProductDetails(params, listener);
    }

    /**
     * There is no purchase screen: the flow ends as if the user had closed it, and the purchases
     * listener gets USER_CANCELED with no purchases, unless a test recorded a purchase: then OK
     * with the recorded purchases.
     */
    public final void launchBillingFlow(Activity activity, Object flowParams) {
        launchedFlows.add(flowParams);
        final ArrayList bought = purchases.isEmpty() ? null : new ArrayList(purchases);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                g_2 result = A_2.a(bought == null ? USER_CANCELED : OK, "");
                if (purchasesListener instanceof O0.l_2) {
                    ((O0.l_2) purchasesListener).m(result, bought);
                } else if (purchasesListener instanceof PurchasesUpdatedListener) {
                    ((PurchasesUpdatedListener) purchasesListener).onPurchasesUpdated(result, bought);
                }
            }
        });
    }

    public final void c(Activity activity, Object flowParams) {
        launchBillingFlow(activity, flowParams);
    }

    /**
     * params is an O0.a_2 naming a purchase token: OK when the store holds a purchase with that
     * token (only a test records one), else ITEM_NOT_OWNED.
     */
    public final void acknowledgePurchase(Object params, final DispatchWrapper listener) {
        boolean owned = false;
        for (Purchase purchase : purchases) {
            owned |= purchase.c.optString("purchaseToken").equals(((O0.a_2) params).k);
        }
        final boolean found = owned;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchase(found ? new AckResult(OK, "")
                        : new AckResult(ITEM_NOT_OWNED, "No purchase to acknowledge"));
            }
        });
    }

    public final void a(Object params, DispatchWrapper listener) {
        acknowledgePurchase(params, listener);
    }
}
