/*
 * Checks the first-run screens through AppDriver: the language list, choosing a language later
 * from the drawer, and the intro pager with its Next, Back and Skip controls. Tests read the
 * outcome from the MyPref and Gallery preferences, from the locale in the resources configuration
 * and from the activity that the last tap left on top. The Gallery flags SelectLanguage and
 * ShowIntroScreen decide where launch goes, so some tests set them up front to start at the intro.
 */
package com.lanbetec.photography.manager.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanbetec.photography.manager.android.Activity.IntroActivity;
import com.lanbetec.photography.manager.android.Activity.LanguageActivity;
import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.Activity.MultiTypeListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import mediastore.MediaStoreSetup;

/** First run: the language list and the intro's pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class OnboardingTest {
    /**
     * The JVM default locale is captured when each test instance is created, so that restoreLocale
     * can stop a language chosen in one test from reaching the next test through
     * Locale.getDefault.
     */
    final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    /** Taps a row of the language list, scrolled into view. */
    static void tapLanguage(AppDriver driver, Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.list_lang_rv);
        // The row may be off screen, so scrolling and idling lay it out first. This way
        // findViewHolderForAdapterPosition returns a holder instead of null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        driver.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void chosenLanguageIsSavedAndAppliedOnFirstRun() throws Exception {
        AppDriver driver = new AppDriver();
        Activity screen = driver.launch();
        // Position 5 is expected to be French, as the saved code fr shows, so reordering the list
        // breaks this test.
        tapLanguage(driver, screen, 5);
        screen = driver.tap(R.id.txt_continue_lang);
        assertEquals(IntroActivity.class, screen.getClass());
        assertEquals("fr", driver.app.getSharedPreferences("MyPref", 0).getString("PREF_LANGUAGE_CODE", null));
        assertTrue(driver.app.getSharedPreferences("Gallery", 0).getBoolean("SelectLanguage", false));
        // The new locale must already be in the resources configuration of the intro.
        assertEquals("fr", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void languageFromTheDrawerStartsTheHomeScreenAnew() throws Exception {
        AppDriver driver = new AppDriver();
        // Saving ko in advance checks that the list marks the saved language, which is expected at
        // position 25.
        driver.app.getSharedPreferences("MyPref", 0).edit().putString("PREF_LANGUAGE_CODE", "ko").commit();
        Activity main = driver.launchToMain();
        driver.tap(R.id.btn_menu);
        Activity screen = driver.tap(R.id.menu_language);
        assertEquals(LanguageActivity.class, screen.getClass());
        // The saved language is the one marked, and back is offered.
        RecyclerView list = screen.findViewById(R.id.list_lang_rv);
        assertEquals(25, ((MultiTypeListAdapter) list.getAdapter()).selectedPosition);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_back).getVisibility());
        // Position 3 is expected to be Spanish.
        tapLanguage(driver, screen, 3);
        screen = driver.tap(R.id.txt_continue_lang);
        assertEquals(MainActivity.class, screen.getClass());
        // A different MainActivity with FLAG_ACTIVITY_CLEAR_TASK set means the home screen was
        // started anew rather than resumed.
        assertTrue(screen != main);
        assertTrue((screen.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("es", driver.app.getSharedPreferences("MyPref", 0).getString("PREF_LANGUAGE_CODE", null));
    }

    @Test
    public void introStepsThroughItsPagesAndIsShownOnce() throws Exception {
        AppDriver driver = new AppDriver();
        driver.app.getSharedPreferences("Gallery", 0).edit().putBoolean("SelectLanguage", true).commit();
        Activity intro = driver.launch();
        ViewPager2 pages = intro.findViewById(R.id.viewpage);
        // On the first page Back is invisible rather than gone.
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.btn_back).getVisibility());
        driver.tapText("Next");
        driver.tapText("Next");
        // Two taps on Next move from page 0 to page 2, and Back then returns to page 1 and its
        // text.
        assertEquals(2, pages.getCurrentItem());
        assertTrue(driver.shows("Private browser"));
        driver.tap(R.id.btn_back);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(driver.shows("Encrypt files"));
        // ShowIntroScreen stays false while the user moves between pages, and it is set only when
        // the intro is left.
        assertFalse(driver.app.getSharedPreferences("Gallery", 0).getBoolean("ShowIntroScreen", false));
        driver.tapText("Next");
        // From page 1, two more taps on Next reach the last page and then leave for MainActivity.
        Activity screen = driver.tapText("Next");
        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(driver.app.getSharedPreferences("Gallery", 0).getBoolean("ShowIntroScreen", false));
    }

    @Test
    public void nextSkipsTheRestOfTheIntro() throws Exception {
        AppDriver driver = new AppDriver();
        driver.app.getSharedPreferences("Gallery", 0).edit().putBoolean("SelectLanguage", true).commit();
        driver.launch();
        // Skip on the first page goes straight to MainActivity and marks the intro as shown, just
        // as finishing it does.
        assertEquals(MainActivity.class, driver.tapText("Skip").getClass());
        assertTrue(driver.app.getSharedPreferences("Gallery", 0).getBoolean("ShowIntroScreen", false));
    }
}
