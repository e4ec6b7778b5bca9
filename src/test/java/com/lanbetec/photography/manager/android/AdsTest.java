/*
 * Records which ad unit each slot asks for as the app runs. Each shadow notes the unit in the list
 * "asked", but only for the current test's application, and then calls the real SDK method so
 * loading carries on as normal. UNITS, served as remote config, maps each slot to a readable unit
 * name, so the order of "asked" shows which slots asked and when. The tests walk the start,
 * language, home, drawer and video screens, the interstitial's count and time rules, the banner's
 * config, preference and network gates, and the premium flag. "asked" is cleared before each test
 * and between steps.
 */
package com.lanbetec.photography.manager.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lanbetec.photography.manager.android.Activity.LanguageActivity;
import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.Activity.PlayVideoActivity;
import com.lanbetec.photography.manager.android.Activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreSetup;

/**
 * Ads through the AdMob stand-in, which never fills: each slot asks for its unit only when the
 * app's own gates allow it, and the app goes on without the ad. The shadows below only note which
 * unit the app asked the stand-in for, then let the stand-in answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaStoreSetup.ScannerShadow.class, AdsTest.AskedBanner.class, AdsTest.AskedNative.class,
        AdsTest.AskedInterstitial.class, AdsTest.AskedAppOpen.class}, instrumentedPackages = "com.google.android.gms.ads")
public class AdsTest {
    // The g_ keys name each slot's unit; t_sec and inner_count are the interstitial values that
    // interstitialComesEveryInnerCountCallsWithinTheTimeSpan relies on.
    static final String UNITS = "{\"app_a\":1,\"app_v\":1,\"g_b_tag\":\"start-banner\",\"g_b_home\":\"home-banner\","
            + "\"g_n_tag\":\"native\",\"g_i_tag\":\"interstitial\",\"g_ao_tag\":\"app-open\",\"t_sec\":3600,\"inner_count\":2}";
    // The list is static because Robolectric builds the shadows without any link to a test
    // instance.
    static final List<String> asked = new ArrayList<>();

    @Before
    public void clear() {
        asked.clear();
    }

    @Test
    public void everySlotAsksForItsUnitAndTheAppGoesOnUnfilled() throws Exception {
        AppDriver driver = new AppDriver();
        // The config is served after the driver is built and before launch, so the first screen
        // already reads these units.
        AppDriver.serveRemoteConfig(UNITS);
        Activity screen = driver.launch();
        // The start banner, then the app-open ad with the native and interstitial preloads, then
        // the language screen's native ad (and a preload when it fails).
        assertEquals(List.of("start-banner", "app-open", "native", "interstitial", "native", "native"), asked);
        assertEquals(LanguageActivity.class, screen.getClass());

        asked.clear();
        // With ShowIntroScreen set and committed, the continue tap lands on MainActivity, which
        // asks only for the home banner.
        driver.app.getSharedPreferences("Gallery", 0).edit().putBoolean("ShowIntroScreen", true).commit();
        screen = driver.tap(R.id.txt_continue_lang);
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals(List.of("home-banner"), asked);

        // A screen opened from the drawer: the first interstitial is due by time (none shown yet).
        asked.clear();
        driver.tap(R.id.btn_menu);
        screen = driver.tap(R.id.menu_settings);
        assertEquals(SettingActivity.class, screen.getClass());
        assertTrue(asked.contains("interstitial"));

        // The user leaves the app and comes back: the process goes to the background and back to
        // the foreground, and the app-open ad is asked for.
        asked.clear();
        // The process lifecycle is driven by hand: ON_STOP followed by ON_START is what a trip to
        // the background and back delivers.
        androidx.lifecycle.LifecycleRegistry process = (androidx.lifecycle.LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START);
        driver.settle();
        // The app-open ad counts only if the application holds an appOpenManager and that manager
        // asked again.
        assertTrue(MyApplication.getInstance().appOpenManager != null && asked.contains("app-open"));
    }

    @Test
    public void interstitialComesEveryInnerCountCallsWithinTheTimeSpan() throws Exception {
        AppDriver driver = new AppDriver();
        AppDriver.serveRemoteConfig(UNITS);
        driver.launchToMain();
        // Setting the last-interstitial time to now means the 3600 t_sec span has not passed, so
        // only the count of 2 can trigger it: the first settings open does not ask, and the second
        // does.
        MyApplication.getInstance().lastInterstitialTime = System.currentTimeMillis();
        asked.clear();
        driver.tap(R.id.btn_menu);
        driver.tap(R.id.menu_settings);
        assertFalse(asked.contains("interstitial"));
        driver.back();
        driver.tap(R.id.btn_menu);
        driver.tap(R.id.menu_settings);
        assertTrue(asked.contains("interstitial"));
    }

    @Test
    public void collapsibleBannerOfTheVideoPlayer() throws Exception {
        AppDriver driver = new AppDriver();
        AppDriver.serveRemoteConfig(UNITS);
        driver.launchToMain();
        asked.clear();
        File video = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/VID_20240604_120000.mp4");
        // Opening the video screen straight from a view intent asks only for the banner, and the
        // native ad layout stays GONE.
        Activity player = driver.open(new Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.fromFile(video), "video/mp4")
                .setClass(driver.app, PlayVideoActivity.class));
        assertEquals(List.of("home-banner"), asked);
        assertEquals(View.GONE, player.findViewById(R.id.layout_native_ad).getVisibility());
    }

    @Test
    public void eachGateKeepsTheBannerFromBeingAsked() throws Exception {
        AppDriver driver = new AppDriver();
        Activity main = driver.launchToMain();
        // A bare LinearLayout serves as the banner container, so its visibility can be read
        // directly.
        ViewGroup container = new android.widget.LinearLayout(main);
        MyApplication app = MyApplication.getInstance();
        // Each response closes one gate: app_a 0, app_v 44, an empty g_b_home, the literal text
        // "null" as g_b_home, and an empty response.
        String[] closed = {"{\"app_a\":0,\"app_v\":1,\"g_b_home\":\"u\"}", "{\"app_a\":1,\"app_v\":44,\"g_b_home\":\"u\"}",
                "{\"app_a\":1,\"app_v\":1,\"g_b_home\":\"\"}", "{\"app_a\":1,\"app_v\":1,\"g_b_home\":\"null\"}", ""};
        for (String response : closed) {
            driver.app.getSharedPreferences("Gallery", 0).edit().putString("AdResponse", response).commit();
            // The container is reset to VISIBLE so that each case has to hide it on its own.
            container.setVisibility(View.VISIBLE);
            app.showBanner((MainActivity) main, container);
            // The response string serves as the assertion message, so a failure names the case.
            assertEquals(response, View.GONE, container.getVisibility());
        }
        // With a valid config, the CanRequestAd preference at false blocks the ask, and then a
        // null active network blocks it too.
        driver.app.getSharedPreferences("Gallery", 0).edit().putString("AdResponse", "{\"app_a\":1,\"app_v\":1,\"g_b_home\":\"u\"}")
                .putBoolean("CanRequestAd", false).commit();
        app.showBanner((MainActivity) main, container);
        driver.app.getSharedPreferences("Gallery", 0).edit().putBoolean("CanRequestAd", true).commit();
        // With no active network info, the device reads as offline.
        shadowOf((ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.showBanner((MainActivity) main, container);
        assertEquals(List.of(), asked);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void adFreeUserIsNeverAsked() throws Exception {
        AppDriver driver = new AppDriver();
        AppDriver.serveRemoteConfig(UNITS);
        // The premium flag is set before launch, so every slot sees it from the first screen.
        MyApplication.getInstance().setPremiumUser();
        driver.launch();
        driver.tap(R.id.txt_continue_lang);
        for (int page = 0; page < 3; page++) {
            driver.tap(R.id.linear_btn_position);
        }
        driver.tap(R.id.btn_menu);
        driver.tap(R.id.menu_settings);
        assertEquals(SettingActivity.class, driver.current().getClass());
        assertEquals(List.of(), asked);
    }

    /**
     * Notes an ask of this test's app. The process lifecycle is one per JVM, so it still holds the
     * apps of earlier tests, which may ask too.
     */
    static void ask(Context context, String adUnitId) {
        // The check compares by identity, so asks from applications of earlier tests, still held
        // by the process lifecycle, are dropped.
        if (context.getApplicationContext() == org.robolectric.RuntimeEnvironment.getApplication()) {
            asked.add(adUnitId);
        }
    }

    @Implements(value = AdView.class, isInAndroidSdk = false)
    public static class AskedBanner extends org.robolectric.shadows.ShadowViewGroup {
        @RealObject AdView real;

        @Implementation
        protected void loadAd(AdRequest request) {
            // The unit id is read from AdView's adUnitId field through the reflector; the @Direct
            // loadAd then runs the SDK's own method, so the app's listeners still hear from the
            // SDK.
            ask(real.getContext(), reflector(BannerCalls.class, real).getAdUnitId());
            reflector(BannerCalls.class, real).loadAd(request);
        }
    }

    @ForType(AdView.class)
    interface BannerCalls {
        @Accessor("adUnitId")
        String getAdUnitId();

        @Direct
        void loadAd(AdRequest request);
    }

    @Implements(value = AdLoader.Builder.class, isInAndroidSdk = false)
    public static class AskedNative {
        @RealObject AdLoader.Builder real;

        /**
         * This shadows the two-argument Builder constructor: the unit is noted, then
         * invokeConstructor runs the real constructor so the builder works as usual.
         */
        @Implementation
        protected void __constructor__(Context context, String adUnitId) {
            ask(context, adUnitId);
            Shadow.invokeConstructor(AdLoader.Builder.class, real, ClassParameter.from(Context.class, context), ClassParameter.from(String.class, adUnitId));
        }
    }

    @Implements(value = InterstitialAd.class, isInAndroidSdk = false)
    public static class AskedInterstitial {
        @Implementation
        protected static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
            ask(context, adUnitId);
            reflector(InterstitialCalls.class).load(context, adUnitId, request, callback);
        }
    }

    @ForType(InterstitialAd.class)
    interface InterstitialCalls {
        @Static @Direct
        void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback);
    }

    @Implements(value = AppOpenAd.class, isInAndroidSdk = false)
    public static class AskedAppOpen {
        /**
         * As with the interstitial, the unit is noted and then the SDK's own static load runs.
         */
        @Implementation
        protected static void load(Context context, String adUnitId, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback) {
            ask(context, adUnitId);
            reflector(AppOpenCalls.class).load(context, adUnitId, request, callback);
        }
    }

    @ForType(AppOpenAd.class)
    interface AppOpenCalls {
        @Static @Direct
        void load(Context context, String adUnitId, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback);
    }
}
