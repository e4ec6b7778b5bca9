/*
 * Launches the app through StartActivity with AppDriver and checks the start sequence: consent
 * gathering, storing the remote config that AppDriver serves, the notification permission, and
 * routing to the language screen, the intro or a link. Results are read from the Gallery
 * preferences, the application's AdModel and the intents handed to other apps. One test drives
 * StartActivity and the looper clock directly to check timing. Another opens Settings from the
 * drawer to check that the privacy row stays hidden.
 */
package com.lanbetec.photography.manager.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.lanbetec.photography.manager.android.Activity.IntroActivity;
import com.lanbetec.photography.manager.android.Activity.LanguageActivity;
import com.lanbetec.photography.manager.android.Activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import mediastore.MediaStoreSetup;

/**
 * The start: consent, remote config, the notification permission and the routing to the first
 * screen; privacy options from Settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class StartFlowTest {
    /**
     * Tests compare the stored AdResponse with this string as a whole, and its app_v value of 3 is
     * read back through AdModel.
     */
    static final String CONFIG = "{\"app_a\":1,\"app_v\":3,\"t_sec\":30}";

    @Test
    public void firstStartGathersConsentStoresTheConfigAndAsksForTheLanguage() throws Exception {
        AppDriver driver = new AppDriver();
        AppDriver.serveRemoteConfig(CONFIG);
        Activity screen = driver.launch();
        assertEquals(LanguageActivity.class, screen.getClass());
        SharedPreferences prefs = driver.app.getSharedPreferences("Gallery", 0);
        // Consent gathering must leave all three flags true, store the raw config as AdResponse
        // and load it into the application's AdModel.
        assertTrue(prefs.getBoolean("GatherConsentFinished", false));
        assertTrue(prefs.getBoolean("CanRequestAd", false));
        assertTrue(prefs.getBoolean("IsMobileAdsInitialize", false));
        assertEquals(CONFIG, prefs.getString("AdResponse", null));
        assertEquals(3, MyApplication.getInstance().getAdModel().getAppV());
        // A normal first start hands nothing to another app.
        assertTrue(driver.handedOff.isEmpty());
    }

    @Test
    public void configWaitsForTheTenSecondConsentTimer() throws Exception {
        AppDriver driver = new AppDriver();
        AppDriver.serveRemoteConfig(CONFIG);
        // The activity is built directly instead of through driver.launch, so the test controls
        // the looper clock.
        Robolectric.buildActivity(StartActivity.class).setup();
        SharedPreferences prefs = driver.app.getSharedPreferences("Gallery", 0);
        // At nine seconds consent is already finished but the config is not stored yet, because
        // fetching waits for the ten-second timer. The short sleep and idle let any background
        // work land before this check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("GatherConsentFinished", false));
        assertFalse(prefs.contains("AdResponse"));
        // Two more seconds take the clock past ten seconds, and the loop then polls up to 100
        // times at 20 ms for the stored config.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 100 && !prefs.contains("AdResponse"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(CONFIG, prefs.getString("AdResponse", null));
    }

    @Test
    public void returningUserWhoChoseTheLanguageGoesToTheIntro() throws Exception {
        AppDriver driver = new AppDriver();
        // With consent already finished and the language chosen, launch goes to the intro, and the
        // config must still be fetched and stored.
        driver.app.getSharedPreferences("Gallery", 0).edit().putBoolean("SelectLanguage", true)
                .putBoolean("GatherConsentFinished", true).commit();
        AppDriver.serveRemoteConfig(CONFIG);
        assertEquals(IntroActivity.class, driver.launch().getClass());
        assertEquals(CONFIG, driver.app.getSharedPreferences("Gallery", 0).getString("AdResponse", null));
    }

    @Test
    public void offlineStartSkipsConsentAndConfig() throws Exception {
        AppDriver driver = new AppDriver();
        // With no active network the test expects neither a consent flag nor a config, yet the
        // language screen still opens.
        shadowOf((ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(LanguageActivity.class, driver.launch().getClass());
        SharedPreferences prefs = driver.app.getSharedPreferences("Gallery", 0);
        assertFalse(prefs.contains("GatherConsentFinished"));
        assertFalse(prefs.contains("AdResponse"));
    }

    @Test
    public void deniedNotificationsOfferTheSettingsThenGoOn() throws Exception {
        AppDriver driver = new AppDriver();
        // With permissions denied, StartActivity stays on top with the permission dialog, whose
        // confirm button opens this app's details settings.
        driver.grantPermissions = false;
        Activity start = driver.launch();
        assertEquals(StartActivity.class, start.getClass());
        assertEquals("Permission required", ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText());
        driver.tapInDialog(R.id.btn_confirm);
        Intent settings = driver.handedOff.get(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + driver.app.getPackageName(), settings.getDataString());
        // The user comes back from the settings screen.
        shadowOf(start).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Returning with RESULT_CANCELED still moves on to the language screen, so the start does
        // not wait for the permission to be granted.
        assertEquals(LanguageActivity.class, driver.settle().getClass());
    }

    @Test
    public void startWithALinkOpensTheLinkInstead() throws Exception {
        AppDriver driver = new AppDriver();
        Bundle push = new Bundle();
        push.putString("link_android", "https://example.org/news");
        // A link_android extra in the launch bundle makes the start open that link with
        // ACTION_VIEW as the only handed-off intent. No screen of the app stays open and consent
        // is never started.
        driver.launch(push);
        assertEquals(1, driver.handedOff.size());
        assertEquals(Intent.ACTION_VIEW, driver.handedOff.get(0).getAction());
        assertEquals("https://example.org/news", driver.handedOff.get(0).getDataString());
        assertTrue(driver.stack.isEmpty());
        assertFalse(driver.app.getSharedPreferences("Gallery", 0).contains("GatherConsentFinished"));
    }

    @Test
    public void privacyOptionsAreOfferedOnlyWhenTheConsentServiceRequiresThem() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        driver.tap(R.id.btn_menu);
        // Settings is reached through the drawer, the way a user would open it.
        Activity settings = driver.tap(R.id.menu_settings);
        assertEquals(SettingActivity.class, settings.getClass());
        // No consent server asks for privacy options, so the row is not offered.
        assertEquals(View.GONE, settings.findViewById(R.id.Setting_Privacy_rl).getVisibility());
    }
}
