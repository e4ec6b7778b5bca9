// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing is not served; the
// code names the client billing.BillingClient and O0.c_2, and calls some of its methods by their
// minified names a, c, d and e). This machine has no Play store: the connection comes up at once,
// a product query answers with the queried products (id and type, price unknown), a purchase flow
// ends with USER_CANCELED and no purchase, and an acknowledgement finds no purchase
// (ITEM_NOT_OWNED). Nothing here ever reports a product as bought. Answers arrive on the main
// thread, after the call returns, as Play Billing delivers them.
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

    public BillingClient(Context context, Object purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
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
     * listener gets USER_CANCELED with no purchases.
     */
    public final void launchBillingFlow(Activity activity, Object flowParams) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                g_2 result = A_2.a(USER_CANCELED, "");
                if (purchasesListener instanceof O0.l_2) {
                    ((O0.l_2) purchasesListener).m(result, null);
                } else if (purchasesListener instanceof PurchasesUpdatedListener) {
                    ((PurchasesUpdatedListener) purchasesListener).onPurchasesUpdated(result, null);
                }
            }
        });
    }

    public final void c(Activity activity, Object flowParams) {
        launchBillingFlow(activity, flowParams);
    }

    /**
     * No purchase was ever made here, so there is none to acknowledge.
     */
    public final void acknowledgePurchase(Object params, final DispatchWrapper listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchase(new AckResult(ITEM_NOT_OWNED, "No purchase to acknowledge"));
            }
        });
    }

    public final void a(Object params, DispatchWrapper listener) {
        acknowledgePurchase(params, listener);
    }
}
