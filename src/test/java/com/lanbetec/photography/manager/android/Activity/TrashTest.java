/*
 * Moves camera items into the recycle bin by deleting them from the viewer, then checks
 * TrashActivity's restore, delete forever and empty, the restore and delete in the bin's own
 * viewer, and the daily alarm's purge. State is read from MediaDatabase's trash table and from the
 * app's external "trash" files folder. The static helpers are package-visible so other tests can
 * fill and open the bin.
 */
package com.lanbetec.photography.manager.android.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.config.MediaDatabase;

import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.Utils.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.util.ArrayList;

import mediastore.MediaStoreSetup;

/** The recycle bin (TrashActivity): restore, delete for good, empty, and the 15-day purge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class TrashTest {
    /** Deletes this many items of the Camera album from the viewer, into the recycle bin, and goes home. */
    static ArrayList<String> trashFromCamera(AppDriver driver, int count) {
        // Opens the Camera album's viewer at position 1 through ViewerTest's helper.
        ImagePagerActivity viewer = ViewerTest.openViewer(driver, 1);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The name is taken before deleting, since each delete moves the viewer on to another
            // item.
            names.add(viewer.getCurrentMedia().getName());
            // R.id.lockItem is the viewer's delete action here.
            driver.tap(R.id.lockItem);
            driver.tapInDialog(R.id.btn_confirm);
        }
        // Backs out until the home screen is current, so openTrash finds the drawer button.
        while (!(driver.current() instanceof MainActivity)) {
            driver.back();
        }
        return names;
    }

    static TrashActivity openTrash(AppDriver driver) {
        driver.tap(R.id.btn_menu);
        return (TrashActivity) driver.tap(R.id.Setting_Trash_rl);
    }

    /**
     * Path an item would have after being restored to the Camera folder.
     */
    static File camera(String name) {
        return new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
    }

    @Test
    public void restoreTakesTheItemBackToItsFolder() throws Exception {
        AppDriver driver = new AppDriver();
        String name = trashFromCamera(driver, 1).get(0);
        TrashActivity trash = openTrash(driver);
        RecyclerView grid = trash.findViewById(R.id.rv_media);
        assertEquals(1, grid.getChildCount());
        // A long press starts selection, which brings up restoreAction.
        driver.longPress(grid.getChildAt(0));
        driver.tap(R.id.restoreAction);
        assertTrue(camera(name).exists());
        assertTrue(MediaDatabase.instance.getTrash().isEmpty());
        // Restoring takes the file out of the bin's folder as well as out of the table.
        assertFalse(new File(driver.app.getExternalFilesDir("trash"), name).exists());
        assertTrue(driver.shows(driver.app.getString(R.string.txt_no_trash)));
        assertTrue(driver.shows(driver.app.getString(R.string.title_trash)));
        // The bin's back button leads to the home screen.
        assertEquals(MainActivity.class, driver.tap(R.id.btn_back).getClass());
    }

    @Test
    public void deleteForeverTakesTheSelectionAndEmptyTakesAll() throws Exception {
        AppDriver driver = new AppDriver();
        ArrayList<String> names = trashFromCamera(driver, 3);
        TrashActivity trash = openTrash(driver);
        RecyclerView grid = trash.findViewById(R.id.rv_media);
        // The long press selects the first item and the tap adds the second, so two of three are
        // deleted.
        driver.longPress(grid.getChildAt(0));
        driver.tap(grid.getChildAt(1));
        driver.tap(R.id.deleteAction);
        driver.tapInDialog(R.id.confirm_action);
        assertEquals(1, MediaDatabase.instance.getTrash().size());
        // The folder holds one entry beyond the items: 2 with one item left here, and 1 with none
        // after emptying.
        assertEquals(2, driver.app.getExternalFilesDir("trash").list().length);

        driver.tap(R.id.moreButton);
        driver.tapInPopup(R.id.emptyTrashButton);
        driver.tapInDialog(R.id.confirm_action);
        assertTrue(MediaDatabase.instance.getTrash().isEmpty());
        assertEquals(1, driver.app.getExternalFilesDir("trash").list().length);
        // Neither deleting nor emptying puts anything back in the Camera folder.
        for (String name : names) {
            assertFalse(camera(name).exists());
        }
    }

    @Test
    public void theBinsViewerRestoresOneItemAndDeletesAnotherForGood() throws Exception {
        AppDriver driver = new AppDriver();
        ArrayList<String> names = trashFromCamera(driver, 2);
        TrashActivity trash = openTrash(driver);
        driver.tap(((RecyclerView) trash.findViewById(R.id.rv_media)).getChildAt(0));
        // settle returns the viewer that the tap opened.
        ImagePagerActivity viewer = (ImagePagerActivity) driver.settle();
        String restored = viewer.getCurrentMedia().getName();
        driver.tap(R.id.restoreItem);
        assertTrue(camera(restored).exists());

        // In the bin's viewer R.id.lockItem deletes the current item for good.
        driver.tap(R.id.lockItem);
        driver.tapInDialog(R.id.btn_confirm);
        assertTrue(MediaDatabase.instance.getTrash().isEmpty());
        names.remove(restored);
        assertFalse(camera(names.get(0)).exists());
        assertEquals(1, driver.app.getExternalFilesDir("trash").list().length);
    }

    @Test
    public void dailyAlarmPurgesWhatWasTrashedMoreThanFifteenDaysAgo() throws Exception {
        AppDriver driver = new AppDriver();
        trashFromCamera(driver, 2);
        // Backdates the second bin entry by 16 × 86,400 = 1,382,400 seconds; _date holds seconds,
        // hence the division by 1000.
        Media old = MediaDatabase.instance.getTrash().get(1);
        ContentValues date = new ContentValues();
        date.put("_date", System.currentTimeMillis() / 1000 - 16 * 86400);
        MediaDatabase.instance.database.update("trashTb", date, "_id = ?", new String[]{old.getId()});

        ShadowAlarmManager alarms = shadowOf((AlarmManager) driver.app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm purge = alarms.peekNextScheduledAlarm();
        // The app's next scheduled alarm must repeat daily and target AlarmReceiver.
        assertEquals(AlarmManager.INTERVAL_DAY, purge.interval);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(purge.operation).getSavedIntent().getComponent().getClassName());
        // The system delivers the alarm's broadcast to the receiver the app named.
        new AlarmReceiver().onReceive(driver.app, shadowOf(purge.operation).getSavedIntent());
        driver.settle();
        // Only the backdated item is purged; the other, trashed moments ago, stays along with its
        // file.
        assertEquals(1, MediaDatabase.instance.getTrash().size());
        assertFalse(new File(old.getPath()).exists());
        assertTrue(new File(MediaDatabase.instance.getTrash().get(0).getPath()).exists());
    }
}
