/*
 * Robolectric tests for the vault lock: first-time setup (security answer, then a PIN or a 3 x 3
 * pattern entered twice), unlocking from MainActivity's Lock tab, and replacing a forgotten lock
 * after the security answer. Each test checks the screen reached and what was written to the
 * MyPref SharedPreferences. VaultHideTest imports the static helpers: lockSetEarlier writes the
 * preferences that setup would leave, while enterPin and drawPattern feed input straight to the
 * PIN pad or pattern view on screen, then settle the driver and return the resulting activity.
 */
package com.lanbetec.photography.manager.android.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.PatternLockView.PatternLockView;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.Utils.Password.PassCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import mediastore.MediaStoreSetup;

/**
 * The vault's lock: set up (security question, then a PIN or a pattern entered twice), unlock
 * from the Lock tab, and the forgotten-password path through the security answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class VaultLockTest {

    /** A lock set up on an earlier run, as setup leaves it: answer "Rex", then this PIN or pattern. */
    static void lockSetEarlier(AppDriver driver, String type, String pass) {
        // Mode 0 is MODE_PRIVATE. The type is "PIN" or "PATTERN", and a pattern pass is its dot
        // indices as digits, such as "0125". commit writes synchronously, so the values are stored
        // before the app is launched.
        driver.app.getSharedPreferences("MyPref", 0).edit()
                .putString("key_pref_security_question", "What is the name of your first pet?")
                .putString("key_pref_security_question_ans", "Rex").putBoolean("key_pref_security_question_set", true)
                .putString("KEY_PREF_LOCK_TYPE", type).putString("KEY_PREF_LOCK_PASS", pass).putBoolean("KEY_PREF_LOCK_SET", true).commit();
    }

    static SharedPreferences prefs(AppDriver driver) {
        return driver.app.getSharedPreferences("MyPref", 0);
    }

    /** Presses the digits on the PIN pad on screen. */
    static Activity enterPin(AppDriver driver, String pin) {
        PassCodeView pad = driver.current().findViewById(R.id.pv_password);
        // A hidden pad means the flow never reached a PIN step, and this assertion reports that
        // before any digits are lost.
        assertTrue(pad.isShown());
        for (char digit : pin.toCharArray()) {
            // Each digit goes to onKey as a one-character string, as a key press would; no submit
            // follows, because in these tests the screen acts once the fourth digit arrives.
            pad.onKey(String.valueOf(digit));
        }
        return driver.settle();
    }

    /** Draws one stroke through these dots (row * size + column) of the pattern grid on screen. */
    static Activity drawPattern(AppDriver driver, int... dots) {
        PatternLockView grid = driver.current().findViewById(R.id.pv_pattern);
        assertTrue(grid.isShown());
        int size = grid.getDotCount();
        // Assumes the dots sit in a square of size x size cells centred in the view: cell is the
        // shorter side divided by the dot count, and left and top are the margins along the longer
        // side. For a 300 x 400 view with 3 dots, cell is 100, left is 0 and top is 50.
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / (float) size;
        float left = (grid.getWidth() - cell * size) / 2;
        float top = (grid.getHeight() - cell * size) / 2;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dot d maps to column d % size and row d / size and is touched at its cell centre;
            // with size 3 and cell 100, dot 5 is row 1, column 2, at x = left + 250 and y = top +
            // 150.
            float x = left + cell * (dots[i] % size + 0.5f);
            float y = top + cell * (dots[i] / size + 0.5f);
            // The first dot opens the stroke with ACTION_DOWN and every later dot extends it with
            // ACTION_MOVE; all events share one timestamp, and an empty dot list sends nothing.
            grid.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == dots.length - 1) {
                // ACTION_UP at the last dot ends the stroke, so a single dot still sends DOWN and
                // then UP.
                grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        return driver.settle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewLockIsTheSecurityAnswerThenAPinTypedTwice() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        Activity screen = driver.tap(R.id.btn_lock);
        assertEquals(SecurityQuestionActivity.class, screen.getClass());
        ((EditText) screen.findViewById(R.id.et_answer)).setText("Rex ");
        screen = driver.tap(R.id.btn_save);
        screen = driver.tap(R.id.pin_rl);
        assertEquals(PasswordActivity.class, screen.getClass());
        enterPin(driver, "1234");
        screen = enterPin(driver, "1234");

        assertEquals(HideActivity.class, screen.getClass());
        SharedPreferences prefs = prefs(driver);
        assertEquals("What is the name of your first pet?", prefs.getString("key_pref_security_question", null));
        assertEquals("Rex", prefs.getString("key_pref_security_question_ans", null));
        assertTrue(prefs.getBoolean("key_pref_security_question_set", false));
        assertTrue(prefs.getBoolean("KEY_PREF_LOCK_SET", false));
        assertEquals("PIN", prefs.getString("KEY_PREF_LOCK_TYPE", null));
        assertEquals("1234", prefs.getString("KEY_PREF_LOCK_PASS", null));
        assertEquals(0, prefs.getInt("KEY_PREF_PIN_PASSWORD_LEVEL", -1));
    }

    @Test
    public void anEmptyAnswerIsRefused() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        Activity screen = driver.tap(R.id.btn_lock);
        ((EditText) screen.findViewById(R.id.et_answer)).setText("  ");
        screen = driver.tap(R.id.btn_save);

        assertEquals(SecurityQuestionActivity.class, screen.getClass());
        assertEquals(screen.getString(R.string.msg_enter_answer), ((EditText) screen.findViewById(R.id.et_answer)).getError().toString());
        assertFalse(prefs(driver).contains("key_pref_security_question_set"));
    }

    @Test
    public void aPinConfirmedWithOtherDigitsIsRefused() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        Activity screen = driver.tap(R.id.btn_lock);
        ((EditText) screen.findViewById(R.id.et_answer)).setText("Rex");
        driver.tap(R.id.btn_save);
        driver.tap(R.id.pin_rl);
        enterPin(driver, "1234");
        // A second PIN that differs shows the mismatch text and stores nothing.
        screen = enterPin(driver, "9999");

        assertEquals(PasswordActivity.class, screen.getClass());
        assertEquals(screen.getString(R.string.text_password_not_match), text(screen, R.id.tv_pattern_msg));
        assertFalse(prefs(driver).contains("KEY_PREF_LOCK_PASS"));
        // The refused pair is dropped: the next PIN is a new first entry.
        enterPin(driver, "5555");
        assertEquals(HideActivity.class, enterPin(driver, "5555").getClass());
        assertEquals("5555", prefs(driver).getString("KEY_PREF_LOCK_PASS", null));
    }

    @Test
    public void aPatternLockIsDrawnTwiceAndADifferentSecondStrokeStartsOver() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        Activity screen = driver.tap(R.id.btn_lock);
        ((EditText) screen.findViewById(R.id.et_answer)).setText("Rex");
        driver.tap(R.id.btn_save);
        screen = driver.tap(R.id.pattern_rl);
        // Setup uses 3 dots per side, so dot indices run from 0 to 8.
        assertEquals(3, ((PatternLockView) screen.findViewById(R.id.pv_pattern)).getDotCount());
        // The first stroke runs along the top row and then down to the middle of the right column,
        // and the screen then asks for it again.
        drawPattern(driver, 0, 1, 2, 5);
        assertEquals(screen.getString(R.string.txt_verify_your_pattern), text(screen, R.id.tv_pattern_msg));
        // A different second stroke shows the mismatch message; as the next two strokes show, the
        // first entry is dropped too, so two new matching strokes are needed.
        drawPattern(driver, 0, 3, 6);
        assertEquals(screen.getString(R.string.txt_pattern_not_match), text(screen, R.id.tv_pattern_msg));
        drawPattern(driver, 0, 1, 2, 5);
        screen = drawPattern(driver, 0, 1, 2, 5);

        assertEquals(HideActivity.class, screen.getClass());
        assertEquals("PATTERN", prefs(driver).getString("KEY_PREF_LOCK_TYPE", null));
        assertEquals("0125", prefs(driver).getString("KEY_PREF_LOCK_PASS", null));
        assertEquals(0, prefs(driver).getInt("KEY_PREF_PATTERN_PASSWORD_LEVEL", -1));
    }

    @Test
    public void thePinOpensTheVaultAndAWrongOneIsRefused() throws Exception {
        AppDriver driver = new AppDriver();
        lockSetEarlier(driver, "PIN", "1234");
        driver.launchToMain();
        Activity screen = driver.tap(R.id.btn_lock);
        // A wrong PIN stays on MainActivity with the mismatch text in the title, and the same pad
        // then takes another attempt.
        screen = enterPin(driver, "4321");
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals(screen.getString(R.string.text_password_not_match), text(screen, R.id.tv_password_title));

        assertEquals(HideActivity.class, enterPin(driver, "1234").getClass());
    }

    @Test
    public void thePatternOpensTheVaultAndAWrongOneIsRefused() throws Exception {
        AppDriver driver = new AppDriver();
        lockSetEarlier(driver, "PATTERN", "0125");
        driver.launchToMain();
        Activity screen = driver.tap(R.id.btn_lock);
        // A wrong stroke stays on MainActivity with the wrong-pattern message, and a second stroke
        // on the same grid can still open the vault.
        screen = drawPattern(driver, 0, 3, 6);
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals(screen.getString(R.string.pattern_wrong), text(screen, R.id.tv_pattern_msg));

        assertEquals(HideActivity.class, drawPattern(driver, 0, 1, 2, 5).getClass());
    }

    @Test
    public void aForgottenPinIsReplacedAfterTheSecurityAnswerInAnyCase() throws Exception {
        AppDriver driver = new AppDriver();
        lockSetEarlier(driver, "PIN", "1234");
        driver.launchToMain();
        driver.tap(R.id.btn_lock);
        // The forgotten-password link opens PasswordActivity, and switch_layout there moves on to
        // the stored security question.
        Activity screen = driver.tap(R.id.layout_open_hide_folder);
        assertEquals(PasswordActivity.class, screen.getClass());
        screen = driver.tap(R.id.switch_layout);
        assertEquals("What is the name of your first pet?", text(screen, R.id.tv_question));
        ((EditText) screen.findViewById(R.id.et_answer)).setText(" rEX ");
        driver.tap(R.id.btn_save);
        driver.tap(R.id.pin_rl);
        enterPin(driver, "5678");
        screen = enterPin(driver, "5678");

        // After the lock is replaced, the app returns to MainActivity with a success toast rather
        // than opening the vault.
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals("5678", prefs(driver).getString("KEY_PREF_LOCK_PASS", null));
        assertEquals(screen.getString(R.string.password_success_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongSecurityAnswerIsRefused() throws Exception {
        AppDriver driver = new AppDriver();
        lockSetEarlier(driver, "PIN", "1234");
        driver.launchToMain();
        driver.tap(R.id.btn_lock);
        driver.tap(R.id.layout_open_hide_folder);
        Activity screen = driver.tap(R.id.switch_layout);
        ((EditText) screen.findViewById(R.id.et_answer)).setText("Max");
        screen = driver.tap(R.id.btn_save);

        assertEquals(SecurityQuestionActivity.class, screen.getClass());
        assertEquals(screen.getString(R.string.msg_wrong_answer), ShadowToast.getTextOfLatestToast());
        assertEquals("1234", prefs(driver).getString("KEY_PREF_LOCK_PASS", null));
    }
}
