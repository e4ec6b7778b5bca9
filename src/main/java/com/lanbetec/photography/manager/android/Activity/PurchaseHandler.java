package com.lanbetec.photography.manager.android.Activity;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import billing.AcknowledgeParams;
import billing.BillingClient;
import billing.BillingResult;
import billing.ProductDetails;
import billing.ProductDetailsListener;
import billing.PurchasesUpdatedListener;
import common.AlbumCache;
import app.gallery.DispatchWrapper;
import purchase.BillingFlowParams;

/**
 * Receives purchase updates and product details on behalf of RecoverMediaActivity.
 */
public final class PurchaseHandler implements PurchasesUpdatedListener, ProductDetailsListener {
    public final RecoverMediaActivity activity;

    public PurchaseHandler(RecoverMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        int code = result.a;
        RecoverMediaActivity activity = this.activity;
        // Only response code 0 with a non-null list is handled as success.
        if (code != 0 || purchases == null) {
            // 7 is the Play Billing response for an item that is already owned.
            if (code == 7) {
                String message = activity.getString(2131886559);
                activity.runInBackground(message);
            }
        } else {
            for (Purchase purchase : (Iterable<Purchase>) purchases) {
                JSONObject purchaseOriginalJson = purchase.c;
                // A purchase without an "acknowledged" field counts as acknowledged and is not
                // sent again.
                if (purchaseOriginalJson.optBoolean("acknowledged", true)) {
                    System.out.println("handlePurchase :: isAcknowledged");
                } else {
                    BillingClient billingClient = activity.consentInfo;
                    JSONObject productRaw = purchase.c;
                    // Reads "token" first and falls back to "purchaseToken".
                    String token = productRaw.optString("token", productRaw.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgeParams params = new AcknowledgeParams();
                    params.purchaseToken = token;
                    billingClient.acknowledgePurchase(params, new DispatchWrapper(activity, purchase, 15, false));
                }
            }
        }
    }

    @Override
    public void onProductDetailsLoaded(ArrayList products) {
        // An empty list launches nothing, and only the first product is ever offered.
        if (!products.isEmpty()) {
            ProductDetails details = (ProductDetails) products.get(0);
            RecoverMediaActivity activity = this.activity;
            ArrayList productDetailsParamsList = new ArrayList<>();
            AlbumCache detailsParams = new AlbumCache(12, false);
            detailsParams.addItem(details);
            productDetailsParamsList.add(detailsParams.build());
            AlbumCache flowBuilder = BillingFlowParams.newBuilder();
            flowBuilder.paramsList = new ArrayList<>(productDetailsParamsList);
            BillingFlowParams flowParams = flowBuilder.buildFlowParams();
            activity.consentInfo.launchBillingFlow(activity, flowParams);
        }
    }
}
