package com.android.billingclient.api;

import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for Play Billing's screen that shows a store dialog for the app (the library is not
 * served, and this stand-in store shows none): F is told the dialog's billing result.
 */
public class ProxyBillingActivityV2 extends ComponentActivity {
    public ResultReceiver F;
}
