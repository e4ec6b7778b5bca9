/*
 * Billing-state and swipe-to-refresh listener for the recover-media screen. A retry posts
 * TaskRunnable 22 to the main thread after one second; a pull to refresh reloads the recover data
 * and then hides the refresh spinner.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.os.Handler;
import android.os.Looper;

import billing.BillingStateListener;
import app.pager.TaskRunnable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public final class RefreshHandler implements BillingStateListener, OnRefreshListener {
    public final RecoverMediaActivity activity;

    public RefreshHandler(RecoverMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(O0.g_2 result) {
    }

    @Override
    public void onRetry() {
        // The delay is 1000 ms, and the runnable is built with this handler, not the activity.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 22), 1000L);
    }

    @Override
    public void onRefresh() {
        RecoverMediaActivity activity = this.activity;
        activity.loadRecoverData();
        activity.binding.swipeRefresh.setRefreshing(false);
    }
}
