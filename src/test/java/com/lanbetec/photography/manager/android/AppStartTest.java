package com.lanbetec.photography.manager.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanbetec.photography.manager.android.Activity.IntroActivity;
import com.lanbetec.photography.manager.android.Activity.LanguageActivity;
import com.lanbetec.photography.manager.android.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import mediastore.MediaStoreSetup;

/**
 * The start: `mvn -q test -Dtest=AppStartTest` launches the app from the home screen as Android
 * does, taps through the first-run screens, prints the activity on screen and draws it to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void freshStartEndsOnTheAlbumsOfTheMediaFolder() throws Exception {
        AppDriver driver = new AppDriver();
        Activity screen = driver.launch();
        // First run: the user keeps the language offered and steps through the intro's pages.
        if (screen instanceof LanguageActivity) {
            screen = driver.tap(R.id.txt_continue_lang);
        }
        for (int page = 0; page < 3 && screen instanceof IntroActivity; page++) {
            screen = driver.tap(R.id.linear_btn_position);
        }
        // The storage explainer: the user opens the settings screen and allows all-files access.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(2131361957) != null) {
            screen = driver.tapInDialog(2131361957);
        }
        System.out.println("On screen: " + (screen == null ? "nothing" : screen.getClass().getName()));
        driver.screenshot("target/screen.png");
        assertEquals(MainActivity.class, screen.getClass());
        // The home tab lists the albums of the media folder.
        assertTrue(driver.shows("Camera"));
        assertTrue(driver.shows("Download"));
    }
}
