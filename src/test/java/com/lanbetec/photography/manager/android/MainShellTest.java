/*
 * Drives the whole app through AppDriver under Robolectric, with MediaStoreSetup's scanner shadow,
 * to check the home screen. It covers the bottom tabs, the drawer entries, the all-files-access
 * explainer, the rate and thank-you exit screens, the in-app review request, the dark-theme switch
 * and the entries that hand intents to other apps. Most tests start with launchToMain, act through
 * tap, back or touch, and then check which activity or fragment is showing and which intents were
 * collected in handedOff. The helpers look fragments up in the support fragment manager of the
 * home activity.
 */
package com.lanbetec.photography.manager.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.lanbetec.photography.manager.android.Activity.ActivityExitRate;
import com.lanbetec.photography.manager.android.Activity.ActivityExitThankYou;
import com.lanbetec.photography.manager.android.Activity.FavoriteActivity;
import com.lanbetec.photography.manager.android.Activity.FolderDetailsActivity;
import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.Activity.PlaceActivity;
import com.lanbetec.photography.manager.android.Activity.RecoverMediaActivity;
import com.lanbetec.photography.manager.android.Activity.ScanDuplicateActivity;
import com.lanbetec.photography.manager.android.Activity.SecurityQuestionActivity;
import com.lanbetec.photography.manager.android.Activity.SettingActivity;
import com.lanbetec.photography.manager.android.Activity.TrashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import mediastore.MediaStoreSetup;

/** The home screen: its tabs, its drawer, the storage explainer, the exit screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class MainShellTest {

    /**
     * This is true only when a fragment with this tag is attached and visible. A tab that is
     * hidden but still present under its tag counts as not shown, which lets the tab checks tell
     * which tab is on screen.
     */
    static boolean showsFragment(Activity main, String tag) {
        androidx.fragment.app.Fragment fragment = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isVisible();
    }

    /** How many media the visible album list of this tag holds. */
    static int shownMedia(Activity main, String tag) {
        // The test fails here first if the tag is not the visible fragment, so a count is never
        // read from a hidden list. The cast assumes that the tag belongs to an AlbumFragment.
        assertTrue(showsFragment(main, tag));
        return ((app.folder.AlbumFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag)).mediaList.size();
    }

    @Test
    public void tabsShowFoldersPhotosVideosAndTheLock() throws Exception {
        AppDriver driver = new AppDriver();
        Activity main = driver.launchToMain();
        assertTrue(showsFragment(main, "FOLDER_FRAGMENT"));
        driver.tap(R.id.btn_photos);
        // The counts of 4 photos and 1 video depend on the sample media present for the test run,
        // and they change if that media changes.
        assertEquals(4, shownMedia(main, "PHOTO_FRAGMENT"));
        driver.tap(R.id.btn_videos);
        assertEquals(1, shownMedia(main, "VIDEO_FRAGMENT"));
        // No lock yet: the lock tab starts its set-up with the security question.
        assertEquals(SecurityQuestionActivity.class, driver.tap(R.id.btn_lock).getClass());
        driver.back();
        // With a PIN lock marked as set in MyPref, the test expects the lock tab to keep main on
        // top and show the hidden-media fragment, instead of starting the security question.
        driver.app.getSharedPreferences("MyPref", 0).edit().putBoolean("KEY_PREF_LOCK_SET", true)
                .putString("KEY_PREF_LOCK_TYPE", "PIN").commit();
        assertEquals(main, driver.tap(R.id.btn_lock));
        assertTrue(showsFragment(main, "HIDE_FRAGMENT"));
        driver.tap(R.id.btn_home);
        assertTrue(showsFragment(main, "FOLDER_FRAGMENT"));
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        AppDriver driver = new AppDriver();
        Activity main = driver.launchToMain();
        // A LinkedHashMap keeps insertion order, so the entries are tapped in a fixed sequence.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.menu_hide_media, SecurityQuestionActivity.class);
        entries.put(R.id.menu_scan_duplicate, ScanDuplicateActivity.class);
        entries.put(R.id.menu_places, PlaceActivity.class);
        entries.put(R.id.menu_favorite, FavoriteActivity.class);
        entries.put(R.id.menu_recover_media, RecoverMediaActivity.class);
        entries.put(R.id.menu_settings, SettingActivity.class);
        entries.put(R.id.Setting_Trash_rl, TrashActivity.class);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            // The drawer is opened before each entry, and the entry must be on screen, so every
            // tap is one a user could make. Back must return to main before the next entry is
            // tried.
            driver.tap(R.id.btn_menu);
            assertTrue(main.findViewById(entry.getKey()).isShown());
            assertEquals(entry.getValue(), driver.tap(entry.getKey()).getClass());
            assertEquals(main, driver.back());
        }
        // The premium entry asks the billing stand-in, which answers unpaid.
        driver.tap(R.id.btn_menu);
        // After the purchase entry is tapped the user is still not premium, and the entry stays
        // visible in the drawer.
        driver.tap(R.id.menu_purchase);
        assertFalse(MyApplication.getInstance().isPremiumUser());
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_purchase).getVisibility());
    }

    @Test
    public void storageExplainerSendsToTheAccessSettingsUntilAccessIsAllowed() throws Exception {
        AppDriver driver = new AppDriver();
        // Marking both the language and the intro as done sends launch straight to MainActivity.
        driver.app.getSharedPreferences("Gallery", 0).edit().putBoolean("SelectLanguage", true).putBoolean("ShowIntroScreen", true).commit();
        // A device where all-files access was never given (Robolectric allows it by default).
        driver.app.getSystemService(android.app.AppOpsManager.class).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), driver.app.getPackageName(), android.app.AppOpsManager.MODE_DEFAULT);
        // Because the access op is MODE_DEFAULT, the home screen opens without the folder fragment
        // while the explainer waits for access.
        Activity main = driver.launch();
        assertEquals(MainActivity.class, main.getClass());
        assertFalse(showsFragment(main, "FOLDER_FRAGMENT"));
        // The user reads why, goes to the settings screen and comes back without allowing access.
        driver.tapInDialog(R.id.btn_info_action);
        // The info dialog must carry some message text, but its wording is not checked.
        assertTrue(((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.storage_info_message)).getText().length() > 0);
        driver.tapInDialog(R.id.storage_info_close);
        // With grantPermissions false, the return from the settings screen still finds access
        // missing, so the folder fragment stays hidden.
        driver.grantPermissions = false;
        tapAllowAccess(main, driver);
        // The first handed-off intent must be the all-files-access settings screen for this
        // package, addressed with a package: URI.
        Intent settings = driver.handedOff.get(0);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:" + driver.app.getPackageName(), settings.getDataString());
        assertFalse(showsFragment(main, "FOLDER_FRAGMENT"));
        // The second time the user allows it: the explainer goes and the albums show.
        driver.grantPermissions = true;
        // tapAllowAccess is called again to pick up the explainer that is now on top, because the
        // earlier one is no longer the top one.
        tapAllowAccess(main, driver);
        assertTrue(showsFragment(main, "FOLDER_FRAGMENT"));
        // An album named Camera showing confirms that the media list loaded once access was given.
        assertTrue(driver.shows("Camera"));
    }

    /** Taps the button that leads to the settings screen on the explainer on top (each return to the screen shows one more). */
    static void tapAllowAccess(Activity main, AppDriver driver) {
        // The loop keeps the last added InfoDialogFragment, treating the order of getFragments as
        // the stacking order. If no explainer is added, top stays null and the tap below throws a
        // NullPointerException.
        dialog.InfoDialogFragment top = null;
        for (androidx.fragment.app.Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof dialog.InfoDialogFragment && fragment.isAdded()) {
                top = (dialog.InfoDialogFragment) fragment;
            }
        }
        // The view is found in the dialog's own window because the explainer's buttons are not
        // part of the activity layout.
        driver.tap(top.getDialog().findViewById(R.id.btn_related));
    }

    @Test
    public void backOnHomeAsksForARatingThenThanks() throws Exception {
        AppDriver driver = new AppDriver();
        Activity main = driver.launchToMain();
        // Back on the home screen opens the rating screen instead of leaving the app.
        Activity rate = driver.back();
        assertEquals(ActivityExitRate.class, rate.getClass());
        driver.tapText("Rate");
        // Rate must hand off a store URL built from this package name as the first recorded
        // intent.
        assertEquals("http://play.google.com/store/apps/details?id=" + driver.app.getPackageName(), driver.handedOff.get(0).getDataString());
        // Exit must lead to the thank-you screen and finish the rating screen.
        assertEquals(ActivityExitThankYou.class, driver.tapText("Exit").getClass());
        assertTrue(rate.isFinishing());
        // The user stays in the app.
        assertEquals(main, driver.tapText("Stay"));
    }

    @Test
    public void starsOfFourOrMoreOpenTheStoreFewerGiveThanks() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        Activity rate = driver.back();
        com.lanbetec.photography.manager.android.Utils.RatingBar stars = rate.findViewById(R.id.rating_bar);
        // A touch in the middle of the 4th star.
        driver.touch(stars, stars.cellSize() * 3.5f);
        // A touch 3.5 cells from the start falls inside the 4th cell, and the test expects a
        // rating of exactly 4. That rating opens the store, which is recorded as the single
        // handed-off intent.
        assertEquals(4f, stars.rating, 0f);
        assertEquals(1, driver.handedOff.size());
        // For a touch at 30% of the width, the test expects a rating low enough to lead to the
        // thank-you screen instead of the store.
        assertEquals(ActivityExitThankYou.class, driver.touch(stars, stars.getWidth() * 0.3f).getClass());
    }

    @Test
    public void openingAnAlbumRequestsAnInAppReviewAndGoesOnWithoutOne() throws Exception {
        AppDriver driver = new AppDriver();
        Activity main = driver.launchToMain();
        // Earlier log lines are cleared so that only entries from opening the album are searched.
        org.robolectric.shadows.ShadowLog.clear();
        // Child 1 is the second album row on screen, and settle returns the activity that is on
        // top once the tap has taken effect.
        driver.tap(((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.rv_album)).getChildAt(1));
        Activity album = driver.settle();
        assertEquals(FolderDetailsActivity.class, album.getClass());
        StringBuilder review = new StringBuilder();
        // Every message that mentions ReviewService is collected so that the assertion message
        // shows all of them if the check fails.
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("ReviewService")) {
                review.append(item.msg).append('\n');
            }
        }
        // The request, then the answer of a device without the Play Store.
        assertTrue(review.toString(), review.toString().contains("requestInAppReview (" + driver.app.getPackageName() + ")"));
        // The review request fails on a device without the store app, yet the album screen must
        // still open and show its folder fragment.
        assertTrue(review.toString().contains("Play Store app is either not installed"));
        assertTrue(((FolderDetailsActivity) album).folderFragment.isVisible());
    }

    @Test
    public void darkThemeSwitchIsSavedAndAppliedAtOnceAndAtTheNextStart() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        UiModeManager uiMode = (UiModeManager) driver.app.getSystemService(Context.UI_MODE_SERVICE);
        // The app starts in day mode because no DarkTheme preference is saved yet.
        assertEquals(UiModeManager.MODE_NIGHT_NO, shadowOf(uiMode).getApplicationNightMode());
        driver.tap(R.id.btn_menu);
        CompoundButton darkTheme = main.binding.switchDarkTheme;
        // The switch lives in the drawer, which is why the menu is opened first. One tap must both
        // save DarkTheme in Gallery and apply night mode at once.
        driver.tap(darkTheme);
        assertTrue(driver.app.getSharedPreferences("Gallery", 0).getBoolean("DarkTheme", false));
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(uiMode).getApplicationNightMode());
        // At the next start the saved choice is applied before any screen, and the switch shows it.
        uiMode.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO);
        // The mode is reset to day before a new AppDriver is built. After the main looper is
        // idled, the test expects night mode again, taken from the saved preference before any
        // screen is launched.
        AppDriver next = new AppDriver();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(uiMode).getApplicationNightMode());
        // The switch on the new home screen must show the saved value as checked.
        assertTrue(((MainActivity) next.launchToMain()).binding.switchDarkTheme.isChecked());
    }

    @Test
    public void shareRateWebsiteFeedbackAndPromotionHandOffToOtherApps() throws Exception {
        AppDriver driver = new AppDriver();
        // The served remote config carries the feedback URL, which the feedback entry is expected
        // to open.
        AppDriver.serveRemoteConfig("{\"g_url\":\"https://example.org/feedback\"}");
        driver.launchToMain();
        String store = "https://play.google.com/store/apps/details?id=";
        // Each entry is tapped from a freshly opened drawer, and this order is the order of the
        // handedOff checks below.
        int[] entries = {R.id.menu_share, R.id.menu_rate, R.id.menu_website, R.id.menu_feedback, R.id.menu_doc_viewer};
        for (int entry : entries) {
            driver.tap(R.id.btn_menu);
            driver.tap(entry);
        }
        // Each entry must add exactly one intent, so five are expected in all.
        assertEquals(5, driver.handedOff.size());
        Intent share = driver.handedOff.get(0);
        // Share wraps an ACTION_SEND text intent in a chooser, and the text must contain this
        // package's store link.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains(store + driver.app.getPackageName()));
        assertEquals(store + driver.app.getPackageName(), driver.handedOff.get(1).getDataString());
        assertEquals("https://www.developer.example/home", driver.handedOff.get(2).getDataString());
        // The website intent is addressed to one browser package instead of being left to the
        // system's choice.
        assertEquals("com.android.chrome", driver.handedOff.get(2).getPackage());
        assertEquals("https://example.org/feedback", driver.handedOff.get(3).getDataString());
        // The promotion entry opens the store page of a different package, not this one.
        assertEquals(store + "com.wordoffice.docxviewer.documenteditor", driver.handedOff.get(4).getDataString());
    }
}
