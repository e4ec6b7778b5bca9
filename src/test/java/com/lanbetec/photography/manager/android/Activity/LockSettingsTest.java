/*
 * Walks from the drawer to the lock settings, which first show the PasswordActivity check, and
 * verifies that changes made there reach shared preferences. VaultLockTest's helpers store a lock
 * beforehand, enter PINs, draw patterns and read texts and preferences. Each test stores a PIN
 * lock of 1234 before launching, and each new PIN or pattern is entered twice, once to set it and
 * once to confirm it.
 */
package com.lanbetec.photography.manager.android.Activity;

import static com.lanbetec.photography.manager.android.Activity.VaultLockTest.drawPattern;
import static com.lanbetec.photography.manager.android.Activity.VaultLockTest.enterPin;
import static com.lanbetec.photography.manager.android.Activity.VaultLockTest.lockSetEarlier;
import static com.lanbetec.photography.manager.android.Activity.VaultLockTest.prefs;
import static com.lanbetec.photography.manager.android.Activity.VaultLockTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.crypto.media.EncryptedFileManager;
import mediastore.MediaStoreSetup;

/**
 * Settings -> Lock: the lock is asked for first; then the password, the lock type, the level and
 * the pattern's visibility change there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class LockSettingsTest {

    /** From the drawer's Settings to the lock settings, past the lock check. */
    static Activity openLockSettings(AppDriver driver, String pin) {
        // Fails if the lock row opens anything but the password check; returns whatever activity
        // follows entering the pin.
        driver.launchToMain();
        driver.tap(R.id.btn_menu);
        driver.tap(R.id.menu_settings);
        Activity screen = driver.tap(R.id.Setting_Lock_rl);
        assertEquals(PasswordActivity.class, screen.getClass());
        return enterPin(driver, pin);
    }

    @Test
    public void thePasswordIsChangedAfterTheOldOneIsEntered() throws Exception {
        AppDriver driver = new AppDriver();
        lockSetEarlier(driver, "PIN", "1234");
        driver.launchToMain();
        driver.tap(R.id.btn_menu);
        driver.tap(R.id.menu_settings);
        driver.tap(R.id.Setting_Lock_rl);
        // A wrong PIN keeps the password screen; the right one opens the settings.
        Activity screen = enterPin(driver, "0000");
        assertEquals(PasswordActivity.class, screen.getClass());
        screen = enterPin(driver, "1234");
        assertEquals(Setting2Activity.class, screen.getClass());
        // The settings show a path ending in the vault's folder.
        assertTrue(text(screen, R.id.tv_path).endsWith(EncryptedFileManager.galleryDir.getPath()));

        driver.tap(R.id.Setting_PassWord_ll);
        // The new PIN is entered twice, the second time to confirm it, and the settings screen
        // comes back.
        enterPin(driver, "2468");
        screen = enterPin(driver, "2468");

        assertEquals(Setting2Activity.class, screen.getClass());
        assertEquals("2468", prefs(driver).getString("KEY_PREF_LOCK_PASS", null));
        assertEquals(screen.getString(R.string.password_success_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theThirdLevelIsASixDigitPin() throws Exception {
        AppDriver driver = new AppDriver();
        lockSetEarlier(driver, "PIN", "1234");
        openLockSettings(driver, "1234");
        driver.tap(R.id.lockLevel_ll);
        // The third level is stored as index 2, shown as "6 Numbers", and needs a six-digit PIN
        // entered twice.
        driver.tapInDialog(R.id.layout_pattern_pin);
        enterPin(driver, "123456");
        Activity screen = enterPin(driver, "123456");

        assertEquals("6 Numbers", text(screen, R.id.tv_lock_level));
        assertEquals(2, prefs(driver).getInt("KEY_PREF_PIN_PASSWORD_LEVEL", -1));
        assertEquals("123456", prefs(driver).getString("KEY_PREF_LOCK_PASS", null));
    }

    @Test
    public void switchingToAPatternSetsOneUpAndOffersItsVisibility() throws Exception {
        AppDriver driver = new AppDriver();
        lockSetEarlier(driver, "PIN", "1234");
        Activity screen = openLockSettings(driver, "1234");
        driver.tap(R.id.lockTypeRowLL);
        driver.tapInDialog(R.id.rb_pattern);
        // Cells 2, 4 and 6 are drawn twice, to set and confirm, and the pattern is stored as the
        // digit string "246".
        drawPattern(driver, 2, 4, 6);
        screen = drawPattern(driver, 2, 4, 6);

        assertEquals(Setting2Activity.class, screen.getClass());
        assertEquals("PATTERN", prefs(driver).getString("KEY_PREF_LOCK_TYPE", null));
        assertEquals("246", prefs(driver).getString("KEY_PREF_LOCK_PASS", null));
        assertEquals("3 x 3", text(screen, R.id.tv_lock_level));
        // A pattern lock shows "3 x 3" as its level and offers a visibility checkbox; ticking it
        // stores true.
        assertTrue(driver.shows("Invisible pattern"));
        driver.tap(screen.findViewById(R.id.cb_lock_enabled));
        assertTrue(prefs(driver).getBoolean("KEY_PREF_PATTERN_IS_VISIBLE", false));
    }
}
