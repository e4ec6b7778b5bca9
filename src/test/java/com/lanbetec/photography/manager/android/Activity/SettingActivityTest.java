/*
 * Opens the settings screen from the home drawer and checks that each row's tap changes both its
 * checkbox and the stored pref, that the home screen reflects them after going back, that turning
 * the recycle bin off needs confirming, that clearing the cache empties both cache folders, and
 * where the lock row leads. downloadHiddenEarlier writes straight into MediaDatabase before
 * launch, so the home screen starts with Download hidden. kept reads a boolean pref from
 * PrefsHelper.
 */
package com.lanbetec.photography.manager.android.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import app.config.MediaDatabase;
import mediastore.MediaStoreSetup;
import prefs.PrefsHelper;

/** The settings screen (H1), opened from the drawer: each setting kept and acted on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class SettingActivityTest {

    /** The Download album hidden from the home list earlier, as the home screen's "hide" does. */
    private static void downloadHiddenEarlier(AppDriver driver) {
        String path = new File(Environment.getExternalStorageDirectory(), "Download").getAbsolutePath();
        // Finds the bucket_id of Download's sample through the media store by its path;
        // moveToFirst is not checked, so the sample must already be indexed.
        try (Cursor cursor = driver.app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"bucket_id"}, "_data = ?", new String[]{path + "/sample.jpg"}, null)) {
            cursor.moveToFirst();
            ContentValues row = new ContentValues();
            // The hide row stores the bucket id under _id and the folder path under _orgPath.
            row.put("_id", cursor.getString(0));
            row.put("_orgPath", path);
            // Inserted before launchToMain, so the home list loads with Download already hidden.
            MediaDatabase.instance.database.insert("hideTb", null, row);
        }
    }

    private static boolean kept(Activity screen, String key) {
        return PrefsHelper.getBooleanPref(screen, key);
    }

    @Test
    public void hiddenAlbumsAndTheRecycleBinFollowTheSettings() throws Exception {
        AppDriver driver = new AppDriver();
        downloadHiddenEarlier(driver);
        MainActivity main = (MainActivity) driver.launchToMain();
        assertFalse(driver.shows("Download"));
        driver.tap(R.id.btn_menu);
        SettingActivity settings = (SettingActivity) driver.tap(R.id.menu_settings);
        // The consent row is hidden on this screen.
        assertEquals(View.GONE, ((LinearLayout) settings.bindings.consentRow).getVisibility());

        // Turns hidden albums on and the recycle bin off; only the bin's change asks for
        // confirmation.
        driver.tap(R.id.Setting_HiddenAlbum_rl);
        driver.tap(R.id.Setting_Trash_rl);
        driver.tapInDialog(R.id.btn_confirm);

        assertTrue(((CheckBox) settings.bindings.hiddenCheckBox).isChecked());
        assertFalse(((CheckBox) settings.bindings.trashCheckBox).isChecked());
        assertTrue(kept(settings, "KEY_PREF_IS_SHOW_HIDDEN_ALBUM"));
        assertFalse(PrefsHelper.isTrashEnabled(settings));
        // Back returns the same MainActivity, which must now list the hidden album and drop the
        // recycle-bin entry.
        assertEquals(main, driver.back());
        assertTrue(driver.shows("Download"));
        assertEquals(View.GONE, main.binding.menuRecycleBin.getVisibility());
    }

    @Test
    public void theRecycleBinGoesOffOnlyWhenConfirmedAndOnAtOnce() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        driver.tap(R.id.btn_menu);
        SettingActivity settings = (SettingActivity) driver.tap(R.id.menu_settings);
        CheckBox box = (CheckBox) settings.bindings.trashCheckBox;

        driver.tap(R.id.Setting_Trash_rl);
        // Cancelling leaves the bin on and its box checked.
        driver.tapInDialog(R.id.btn_cancel);
        assertTrue(PrefsHelper.isTrashEnabled(settings) && box.isChecked());

        driver.tap(R.id.Setting_Trash_rl);
        driver.tapInDialog(R.id.btn_confirm);
        assertFalse(PrefsHelper.isTrashEnabled(settings) || box.isChecked());

        // Kept so that the unchanged latest dialog shows that turning the bin on opens no dialog.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        driver.tap(R.id.Setting_Trash_rl);
        assertTrue(PrefsHelper.isTrashEnabled(settings) && box.isChecked());
        assertEquals(confirm, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void clearingTheCacheEmptiesBothCacheFoldersOnlyWhenConfirmed() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        File inner = new File(driver.app.getCacheDir(), "thumbs/a.bin");
        File outer = new File(driver.app.getExternalCacheDir(), "b.bin");
        inner.getParentFile().mkdirs();
        // Non-empty files in a subfolder of the internal cache and in the external cache, so the
        // size text has something to count.
        Files.write(inner.toPath(), new byte[4096]);
        Files.write(outer.toPath(), new byte[4096]);
        driver.tap(R.id.btn_menu);
        SettingActivity settings = (SettingActivity) driver.tap(R.id.menu_settings);
        // Read before clearing, so a changed text shows the size was worked out again.
        String before = ((TextView) settings.bindings.cacheSizeText).getText().toString();

        driver.tap(R.id.Setting_ClearCache_rl);
        // The close icon cancels, and both files must survive.
        driver.tapInDialog(R.id.iv_clear_close);
        assertTrue(inner.exists() && outer.exists());
        driver.tap(R.id.Setting_ClearCache_rl);
        driver.tapInDialog(R.id.ll_clear_confirm);

        // The thumbs subfolder must go as well, not only the files.
        assertFalse(inner.exists() || inner.getParentFile().exists() || outer.exists());
        assertFalse(before.equals(((TextView) settings.bindings.cacheSizeText).getText().toString()));
    }

    @Test
    public void withoutALockTheLockRowOpensTheFirstMissingSetupStep() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        driver.tap(R.id.btn_menu);
        driver.tap(R.id.menu_settings);
        // With no security question set, the lock row opens that step first.
        assertEquals(SecurityQuestionActivity.class, driver.tap(R.id.Setting_Lock_rl).getClass());
        driver.back();
        // commit writes synchronously, so the next tap sees the question as set and opens the
        // password step.
        PrefsHelper.getPrefs(driver.app).edit().putBoolean("key_pref_security_question_set", true).commit();
        assertEquals(SetupPassActivity.class, driver.tap(R.id.Setting_Lock_rl).getClass());
    }
}
