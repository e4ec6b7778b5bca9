/*
 * Runs deferred billing work for PremiumActivity, with the mode given at construction choosing the
 * step. The MultiTargetCallback's target must be a PremiumActivity, or the cast throws
 * ClassCastException. Mode 0 builds params for the single in-app product "gallery_lifetime" and
 * passes them with a callback to the activity's billing client. Every other mode makes one other
 * call on that client with a new MultiTargetCallback(premiumActivity, 5).
 */
package com.lanbetec.photography.manager.android.Activity;

import java.util.ArrayList;

import app.gesture.TypedWrapper;
import app.wrapper.MultiTypeWrapper;

public final class PremiumDeferredTask implements Runnable {
    public final int mode;
    public final MultiTargetCallback owner;

    public PremiumDeferredTask(MultiTargetCallback multiTargetCallback, int i) {
        this.mode = i;
        this.owner = multiTargetCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                PremiumActivity activity = (PremiumActivity) this.owner.target;
                ArrayList arrayList = new ArrayList();
                O0.m_2 product = new O0.m_2();
                product.a = "gallery_lifetime";
                product.b = "inapp";
                // Only this one product entry goes into the list handed to the params builder.
                arrayList.add(product.a());
                TypedWrapper typedWrapper = new TypedWrapper(14, false);
                typedWrapper.setProductList(arrayList);
                MultiTypeWrapper queryParams = typedWrapper.build();
                activity.billingClient.d(queryParams, new androidx.core.app.n_2(activity, 13));
                return;
            default:
                PremiumActivity premiumActivity = (PremiumActivity) this.owner.target;
                premiumActivity.billingClient.e(new MultiTargetCallback(premiumActivity, 5));
                return;
        }
    }
}
