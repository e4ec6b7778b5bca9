/*
 * Billing callbacks for the recover-media screen. A purchase update with code 0 and a non-null
 * list sends each unacknowledged purchase to the billing client for acknowledgement; a failure
 * with code 7 passes a string resource to runInBackground. When product details load, the first
 * product is wrapped in flow parameters and the billing flow is launched on the activity.
 */
package com.lanbetec.photography.manager.android.Activity;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import billing.BillingClient;
import billing.ProductDetailsListener;
import billing.PurchasesUpdatedListener;
import app.cache.AlbumCache;
import app.gallery.DispatchWrapper;
import app.billing.FlowParams;

public final class PurchaseHandler implements PurchasesUpdatedListener, ProductDetailsListener {
    public final RecoverMediaActivity activity;

    public PurchaseHandler(RecoverMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(O0.g_2 result, List purchases) {
        int code = result.a;
        RecoverMediaActivity activity = this.activity;
        // Any other non-zero code, or a null list with code 0, is ignored.
        if (code != 0 || purchases == null) {
            if (code == 7) {
                String message = activity.getString(2131886559);
                activity.runInBackground(message);
            }
        } else {
            for (Purchase purchase : (Iterable<Purchase>) purchases) {
                JSONObject purchaseOriginalJson = purchase.c;
                // A purchase whose JSON has no acknowledged field counts as acknowledged and is
                // skipped.
                if (purchaseOriginalJson.optBoolean("acknowledged", true)) {
                    System.out.println("handlePurchase :: isAcknowledged");
                } else {
                    BillingClient billingClient = activity.consentInfo;
                    JSONObject productRaw = purchase.c;
                    // The token comes from the "token" field, falling back to "purchaseToken".
                    String token = productRaw.optString("token", productRaw.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    O0.a_2 params = new O0.a_2();
                    params.k = token;
                    // Acknowledgement is asynchronous; its outcome goes to a DispatchWrapper of
                    // kind 15 holding the activity and this purchase.
                    billingClient.acknowledgePurchase(params, new DispatchWrapper(activity, purchase, 15, false));
                }
            }
        }
    }

    @Override
    public void onProductDetailsLoaded(ArrayList products) {
        // An empty list launches nothing, and products after the first are ignored.
        if (!products.isEmpty()) {
            O0.j_2 details = (O0.j_2) products.get(0);
            RecoverMediaActivity activity = this.activity;
            ArrayList productDetailsParamsList = new ArrayList<>();
            AlbumCache detailsParams = new AlbumCache(12, false);
            detailsParams.setProductDetails(details);
            productDetailsParamsList.add(detailsParams.buildProductParams());
            AlbumCache flowBuilder = FlowParams.newBuilder();
            flowBuilder.productParamsList = new ArrayList<>(productDetailsParamsList);
            Object flowParams = flowBuilder.buildFlowParams();
            activity.consentInfo.launchBillingFlow(activity, flowParams);
        }
    }
}
