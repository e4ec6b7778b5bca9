/*
 * Receives billing results for PremiumActivity. m walks the purchases in a result whose code is 0
 * and passes each unacknowledged one, by its token, to the activity's billing client with a
 * DispatchWrapper callback. Code 7 instead shows the payment-acknowledged message, and other codes
 * do nothing. n hands the first product details of a list to launchPurchase.
 */
package com.lanbetec.photography.manager.android.Activity;

import com.android.billingclient.api.Purchase;
import com.lanbetec.photography.manager.android.R;

import app.gallery.DispatchWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class PremiumPurchaseListener implements O0.l_2, O0.k_2 {
    public final PremiumActivity activity;

    public PremiumPurchaseListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public void m(O0.g_2 billingResult, List list) {
        int i = billingResult.a;
        // A code of 0 with a null list falls through to the code-7 check and so does nothing.
        if (i == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                JSONObject jSONObject = purchase.c;
                // A purchase whose JSON has no "acknowledged" key counts as acknowledged by the
                // default true, so it is only logged.
                if (jSONObject.optBoolean("acknowledged", true)) {
                    System.out.println("handlePurchase :: isAcknowledged");
                } else {
                    // Prefers the "token" key and falls back to "purchaseToken" only when "token"
                    // is absent.
                    String optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                    if (optString == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    O0.a_2 params = new O0.a_2();
                    params.k = optString;
                    this.activity.billingClient.a(params, new DispatchWrapper(this.activity, purchase, 14, false));
                }
            }
            return;
        }
        if (i == 7) {
            this.activity.showMessage(this.activity.getString(R.string.msg_your_payment_acknowledged));
        }
    }

    @Override
    public void n(ArrayList arrayList) {
        // An empty list launches nothing, and entries past the first are ignored.
        if (arrayList.isEmpty()) {
            return;
        }
        O0.j_2 productDetails = (O0.j_2) arrayList.get(0);
        this.activity.launchPurchase(productDetails);
    }
}
