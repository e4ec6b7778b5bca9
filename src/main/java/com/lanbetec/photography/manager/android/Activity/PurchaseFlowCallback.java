/*
 * Serves MainActivity in two roles: as an activity-result callback and as the O0.k_2
 * implementation. On a RESULT_OK result it opens HideActivity, through MainActivity.launchIntent
 * when AlbumScanner reports media in storage and through plain startActivity otherwise. n builds
 * purchase flow params from the first product details in the list and passes them to
 * MainActivity's billingClient.c, the same way PremiumActivity.launchPurchase does.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.album.AlbumScanner;
import app.billing.FlowParams;
import app.cache.AlbumCache;

import java.util.ArrayList;

public final class PurchaseFlowCallback implements ActivityResultCallback, O0.k_2 {
    public final MainActivity activity;

    public PurchaseFlowCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK; cancelled or other results do nothing.
        if (activityResult.getResultCode() == -1) {
            if (AlbumScanner.hasMediaInStorage()) {
                this.activity.launchIntent(new Intent(this.activity, (Class<?>) HideActivity.class));
            } else {
                this.activity.startActivity(new Intent(this.activity, (Class<?>) HideActivity.class));
            }
        }
    }

    @Override
    public void n(ArrayList arrayList) {
        // An empty list is ignored; otherwise only the first entry is used and any others are
        // skipped.
        if (arrayList.isEmpty()) {
            return;
        }
        O0.j_2 productDetails = (O0.j_2) arrayList.get(0);

        MainActivity mainActivity = this.activity;
        ArrayList arrayList2 = new ArrayList();
        AlbumCache albumCache = new AlbumCache(12, false);
        albumCache.setProductDetails(productDetails);
        arrayList2.add(albumCache.buildProductParams());
        AlbumCache flowBuilder = FlowParams.newBuilder();
        flowBuilder.productParamsList = new ArrayList(arrayList2);
        mainActivity.billingClient.c(mainActivity, flowBuilder.buildFlowParams());
    }
}
