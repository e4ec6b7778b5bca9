/*
 * Checks the wallpaper screen reached from the viewer's "more" popup. Before each test, the screen
 * is opened fresh and the recorded wallpapers are cleared. A test then picks a ratio and target
 * screens, taps apply, runs the main looper until the screen finishes, and reads what
 * WallpaperService recorded. The shadow keys each bitmap by the WallpaperManager flag the app
 * passed, so both the target screens and the crop ratio (width over height) can be checked.
 */
package com.lanbetec.photography.manager.android.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;

import mediastore.MediaStoreSetup;

/** Set as wallpaper, from the viewer's menu on DCIM/Camera/IMG_20240601_101500.jpg. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaStoreSetup.ScannerShadow.class, WallpaperTest.WallpaperService.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * The phone's wallpaper service: it keeps the picture set for each screen. (Robolectric's own
     * wallpaper shadow cannot load on SDK 35: it names a class of a later SDK.)
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperService {
        /**
         * A combined SYSTEM|LOCK flag is a key of its own, so setting both screens at once gives
         * one entry, not two.
         */
        static final HashMap<Integer, Bitmap> screens = new HashMap<>();

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
            // Putting by key means a later set for the same flag keeps only the newest bitmap; the
            // value returned is simply the number of keys.
            screens.put(which, bitmap);
            return screens.size();
        }
    }

    private AppDriver driver;
    private WallpaperActivity screen;

    @Before
    public void openWallpaperScreen() {
        // The map is static, so it is cleared here to keep an earlier test's bitmaps from
        // counting.
        WallpaperService.screens.clear();
        try {
            // AppDriver's constructor declares IOException, which this @Before method without
            // throws must wrap.
            driver = new AppDriver();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // ViewerSteps finds the Camera album by its label and swipes the viewer to this file.
        ImagePagerActivity viewer = ViewerSteps.openInViewer(driver, "IMG_20240601_101500.jpg");
        driver.tap(viewer.findViewById(R.id.more));
        driver.tap(viewer.popupWindow.getContentView().findViewById(R.id.set_image_as));
        screen = (WallpaperActivity) driver.settle();
    }

    private Activity apply() throws InterruptedException {
        driver.tap(screen.findViewById(R.id.btn_apply));
        // The crop and set run off the main thread and post back to it, so the main looper runs in
        // real time until the screen finishes; settle then returns the screen on top.
        ViewerSteps.runUntil(screen::isFinishing);
        return driver.settle();
    }

    @Test
    public void lockScreenGetsThePhotoCroppedTo4by5() throws Exception {
        // A ratio is chosen before a screen so the 4:5 crop applies to the lock-screen set.
        driver.tap(screen.findViewById(R.id.btn_ratio_4_5));
        driver.tap(screen.findViewById(R.id.btn_lock_screen));
        // The tick (the selected state's picture) shows on the chosen screen only.
        StateListDrawable lockTick = (StateListDrawable) ((ImageView) screen.findViewById(R.id.iv_lock_check)).getDrawable();
        StateListDrawable homeTick = (StateListDrawable) ((ImageView) screen.findViewById(R.id.iv_home_check)).getDrawable();
        assertSame(lockTick.getStateDrawable(0), lockTick.getCurrent());
        assertNotSame(homeTick.getStateDrawable(0), homeTick.getCurrent());
        Activity back = apply();

        // Only the FLAG_LOCK key is present, meaning the home screen was left unchanged.
        assertEquals(1, WallpaperService.screens.size());
        Bitmap lock = WallpaperService.screens.get(WallpaperManager.FLAG_LOCK);
        // The 0.03 tolerance allows for pixel rounding in the crop.
        assertEquals(4 / 5f, lock.getWidth() / (float) lock.getHeight(), 0.03f);
        assertTrue(back instanceof ImagePagerActivity);
    }

    @Test
    public void bothScreensGetTheDefault9by16Crop() throws Exception {
        driver.tap(screen.findViewById(R.id.btn_both_screens));
        apply();

        // Both screens are set in one call, keyed by SYSTEM|LOCK, using 9:16 when no ratio was
        // tapped.
        Bitmap both = WallpaperService.screens.get(WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
        assertEquals(9 / 16f, both.getWidth() / (float) both.getHeight(), 0.03f);
    }

    @Test
    public void withNoScreenChosenNothingIsSet() throws Exception {
        // Apply with no screen chosen still finishes and returns to the viewer.
        Activity back = apply();
        assertTrue(WallpaperService.screens.isEmpty());
        assertTrue(back instanceof ImagePagerActivity);
    }
}
