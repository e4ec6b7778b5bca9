/*
 * Puts byte copies of camera photos elsewhere on shared storage, opens the duplicate finder from
 * the home drawer, and checks the grouping, the select-all checkbox, the confirm flow that deletes
 * copies from disk and from the media store, and the empty state. newDriver sets the file fields
 * and must run before openWithACopy, which copies original into copy and reads them. inMediaStore
 * queries the shared media store by path to confirm what the deletion removed.
 */
package com.lanbetec.photography.manager.android.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.ads.AdManager;
import mediastore.MediaStoreSetup;
import prefs.PrefsHelper;

/** The duplicate finder (E1), opened from the drawer of the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class ScanDuplicateActivityTest {
    /**
     * Shared storage root; set by newDriver.
     */
    private File root;
    private File original;
    private File copy;
    /**
     * Target for a copy of the second camera photo; only the select-all test creates it.
     */
    private File copy2;

    /** The app with the sample media on shared storage. */
    private AppDriver newDriver() throws Exception {
        AppDriver driver = new AppDriver();
        root = Environment.getExternalStorageDirectory();
        original = new File(root, "DCIM/Camera/IMG_20240601_101500.jpg");
        copy = new File(root, "Download/IMG_copy.jpg");
        copy2 = new File(root, "Pictures/IMG_copy2.jpg");
        return driver;
    }

    /** Puts an older copy of a camera photo into Download, then opens the finder from the drawer. */
    private ScanDuplicateActivity openWithACopy(AppDriver driver) throws Exception {
        Files.copy(original.toPath(), copy.toPath());
        // 86,400,000 ms is 24 hours, so the copy is dated one day before the original.
        copy.setLastModified(original.lastModified() - 86_400_000L);
        driver.launchToMain();
        driver.tap(R.id.btn_menu);
        return (ScanDuplicateActivity) driver.tap(R.id.menu_scan_duplicate);
    }

    /**
     * True when the images table has a row whose _data equals this path; a null cursor counts as
     * absent.
     */
    private boolean inMediaStore(File file) {
        try (Cursor cursor = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data = ?", new String[]{file.getAbsolutePath()}, null)) {
            return cursor != null && cursor.moveToFirst();
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void selectAllKeepsTheFirstOfEachGroupAndTheCopiesAreDeleted() throws Exception {
        AppDriver driver = newDriver();
        File second = new File(root, "DCIM/Camera/IMG_20240602_183000.jpg");
        Files.copy(second.toPath(), copy2.toPath());
        copy2.setLastModified(second.lastModified() - 86_400_000L);
        ScanDuplicateActivity screen = openWithACopy(driver);
        assertEquals(2, screen.duplicateGroups.size());
        // Both groups show together on the screen.
        RecyclerView groups = (RecyclerView) screen.binding.recyclerView;
        assertEquals(2, groups.getChildCount());
        assertTrue(groups.getChildAt(1).getBottom() <= groups.getHeight());
        // Each file shows its folder.
        TextView folder = groups.getChildAt(0).findViewById(R.id.name_text);
        assertTrue(folder.getWidth() > 0 && folder.getText().length() > 0);
        CheckBox selectAll = (CheckBox) screen.binding.checkAll;
        // One tap leaves 0 files selected (see the next test), so the second tap selects
        // everything again.
        driver.tap(selectAll);
        driver.tap(selectAll);
        assertTrue(selectAll.isChecked());
        // Two selected with two groups: one copy per group, while each group's first file is kept.
        assertEquals(2, screen.selectedFiles.size());

        // The screen's confirm button (its id holds another name), then the dialog's.
        driver.tap(R.id.lockItem);
        driver.tapInDialog(R.id.btn_confirm);

        assertTrue(original.exists());
        assertFalse(copy.exists() || copy2.exists());
        assertTrue(second.exists());
        // The copy must leave the media store as well as the disk, while the kept original stays
        // indexed.
        assertFalse(inMediaStore(copy));
        assertTrue(inMediaStore(original));
        assertTrue(screen.duplicateGroups.isEmpty());
        // After the deletion this boolean pref must read true.
        assertTrue(PrefsHelper.getBooleanPref(screen, "KEY_PREF_REFRESH_FOLDER_DATA"));
    }

    @Test
    public void withNothingSelectedConfirmOnlyWarns() throws Exception {
        AppDriver driver = newDriver();
        ScanDuplicateActivity screen = openWithACopy(driver);
        driver.tap((CheckBox) screen.binding.checkAll);
        assertTrue(((TextView) screen.binding.txtCount).getText().toString().startsWith("0 File(s)"));
        // Kept so that an unchanged latest dialog later proves confirm opened none.
        android.app.Dialog before = ShadowDialog.getLatestDialog();

        driver.tap(R.id.lockItem);

        // The warning toast is compared by raw string resource id.
        assertEquals(screen.getString(2131886151), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertTrue(original.exists() && copy.exists());
    }

    @Test
    public void withoutCopiesTheEmptyScreenShows() throws Exception {
        AppDriver driver = newDriver();
        // Empty files share a checksum too, but are not copies of anything.
        new File(root, "Download/empty1.jpg").createNewFile();
        new File(root, "Pictures/empty2.jpg").createNewFile();
        driver.launchToMain();
        driver.tap(R.id.btn_menu);
        ScanDuplicateActivity screen = (ScanDuplicateActivity) driver.tap(R.id.menu_scan_duplicate);

        assertTrue(screen.duplicateGroups.isEmpty());
        // The empty layout's root shows and confirm is hidden when no group was found.
        assertEquals(View.VISIBLE, ((LinearLayout) ((AdManager) screen.binding.emptyLayout).layoutRoot).getVisibility());
        assertEquals(View.GONE, ((TextView) screen.binding.btnConfirm).getVisibility());
        // The progress dialog must be gone once the scan finds nothing.
        assertFalse(screen.progressDialog.isShowing());
    }
}
