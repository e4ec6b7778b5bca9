/*
 * Checks two start-up initializers against the Robolectric application context.
 * SettingHelperInitializer sets up the static MediaLoaderFactory instance and its sort type, and
 * SetThemeInitializer applies the DarkTheme choice saved in the Gallery preferences to the UI
 * mode. Each test runs an initializer's create, then reads the result back from the static loader
 * or from the UiModeManager shadow.
 */
package com.lanbetec.photography.manager.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Looper;

import app.config.MediaLoaderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitializersTest {
    /**
     * This is the Robolectric application, so preferences written here are the ones the
     * initializers read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mediaSortTypeStartsByDateModifiedAndIsKept() {
        // The static instance is cleared before each create so that a new loader is built. The
        // second round sets 3 on the old instance and reads it from a fresh one, which shows the
        // sort type is kept outside the loader object.
        MediaLoaderFactory.instance = null;
        new SettingHelperInitializer().create(context);
        assertEquals(2, MediaLoaderFactory.instance.getSortType());
        MediaLoaderFactory.instance.setSortType(3);
        MediaLoaderFactory.instance = null;
        new SettingHelperInitializer().create(context);
        assertEquals(3, MediaLoaderFactory.instance.getSortType());
    }

    @Test
    public void savedDarkThemeIsAppliedAfterStartUp() {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        context.getSharedPreferences("Gallery", Context.MODE_PRIVATE).edit().putBoolean("DarkTheme", true).commit();
        new SetThemeInitializer().create(context);
        // The main looper is idled to run any work the initializer posts there, and only then is
        // the night mode checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(uiModeManager).getApplicationNightMode());

        // Writing false and running the initializer again checks that it also switches back to day
        // mode, not only to night mode.
        context.getSharedPreferences("Gallery", Context.MODE_PRIVATE).edit().putBoolean("DarkTheme", false).commit();
        new SetThemeInitializer().create(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UiModeManager.MODE_NIGHT_NO, shadowOf(uiModeManager).getApplicationNightMode());
    }
}
