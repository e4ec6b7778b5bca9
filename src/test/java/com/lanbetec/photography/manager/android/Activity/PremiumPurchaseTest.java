/*
 * Drives the home screen through AppDriver and checks how the Pro icon and the drawer's purchase
 * entry reach the billing client held by MainActivity. Each test builds a fresh driver and
 * launches to the main screen. A purchase recorded on billingClient before the tap decides whether
 * the app turns premium. Results are read from launchedFlows, the latest toast and MyApplication's
 * premium flag.
 */
package com.lanbetec.photography.manager.android.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.cache.AlbumCache;
import mediastore.MediaStoreSetup;

/** Buying premium (G1) from the home screen, through the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class PremiumPurchaseTest {
    @Test
    public void theProIconLaunchesTheLifetimePurchaseAndTheAppStaysFree() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();

        driver.tap(R.id.btn_pro);

        // Exactly one flow must start, so a second launch from the same tap, or one started on its
        // own at launch, fails here.
        assertEquals(1, main.billingClient.launchedFlows.size());
        AlbumCache flow = (AlbumCache) main.billingClient.launchedFlows.get(0);
        // The first product parameter's details hold what was asked of the store; "inapp" is the
        // billing library's type for a one-time product, not a subscription.
        O0.j_2 product = (O0.j_2) ((AlbumCache) flow.productParamsList.get(0)).productDetails;
        assertEquals("gallery_lifetime", product.productId);
        assertEquals("inapp", product.productType);
        // No purchase was recorded, so the flow ends with the flag still false and the Pro icon
        // still visible.
        assertFalse(MyApplication.getInstance().isPremiumUser());
        assertEquals(View.VISIBLE, main.binding.content.imgPro.getVisibility());
    }

    @Test
    public void aPurchaseFromTheDrawerMakesTheUserPremium() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        // The recorded purchase is not yet acknowledged; the drawer's purchase flow finds it and
        // must grant premium.
        main.billingClient.recordPurchase(new Purchase(
                "{\"productId\":\"gallery_lifetime\",\"purchaseToken\":\"t1\",\"acknowledged\":false}"));

        driver.tap(R.id.btn_menu);
        driver.tap(R.id.menu_purchase);

        assertEquals(main.getString(R.string.str_purchase_complete), ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.getInstance().isPremiumUser());
    }

    @Test
    public void offlineTheUserIsOnlyToldToConnect() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        // With no active network the connectivity shadow reports the device offline, so the tap
        // must stop at a toast before any flow is launched.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        driver.tap(R.id.btn_pro);

        // The expected toast is looked up by its raw string resource id.
        assertEquals(main.getString(2131886637), ShadowToast.getTextOfLatestToast());
        assertTrue(main.billingClient.launchedFlows.isEmpty());
    }

    @Test
    public void aPremiumUserIsOfferedNoPurchase() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        // Bought meanwhile on the recovery screen.
        MyApplication.getInstance().setPremiumUser();

        driver.tap(R.id.btn_pro);

        // The already-premium message is also compared by raw resource id, and no flow may start.
        assertEquals(main.getString(2131886559), ShadowToast.getTextOfLatestToast());
        assertTrue(main.billingClient.launchedFlows.isEmpty());
        // From the next start on, the Pro entries are gone.
        MainActivity next = (MainActivity) driver.launch();
        assertEquals(View.GONE, next.binding.content.imgPro.getVisibility());
        assertEquals(View.GONE, next.binding.menuPurchase.getVisibility());
    }
}
