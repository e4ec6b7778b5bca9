/*
 * Opens an item of the Camera album in the viewer, chooses info from the more menu's popup and
 * reads the InfoActivity rows as "title / summary" strings. For the photo it expects three rows
 * (album with path, name with megapixels, size and dimensions, then location) and expects a tap on
 * the location row to hand a map intent to another app. For the video it expects the date row to
 * come from the file's modified time and a different size row.
 */
package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Activity.FolderDetailsActivity;
import com.lanbetec.photography.manager.android.Activity.InfoActivity;
import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.Model.Info;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.wrapper.MultiTypeWrapper;

import mediastore.MediaStoreSetup;

/** The media details screen opened from the viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class MediaInfoTest {

    @Test
    public void aPhotosDetailsShowItsAlbumPathDateSizeAndPlaceWhoseRowOpensTheMap() throws Exception {
        AppDriver driver = new AppDriver();
        // Both tests call this helper before launchToMain, so the app loads the Camera files in
        // the state the helper leaves them.
        AlbumDetailTest.dateCameraFiles();
        MainActivity main = (MainActivity) driver.launchToMain();
        FolderDetailsActivity album = AlbumDetailTest.openAlbum(driver, main, "Camera");
        driver.tap(AlbumDetailTest.item(album.folderFragment.binding.recyclerView, 1));
        driver.tap(R.id.more);
        InfoActivity info = (InfoActivity) driver.tapInPopup(R.id.info_item);
        ArrayList<String> rows = rows(info);
        assertEquals(3, rows.size());
        // A regular expression is used because the row holds the full path, and the pattern leaves
        // open the storage root in front of /DCIM.
        assertTrue(rows.get(0).matches("Camera / .*/DCIM/Camera/IMG_20240601_101500.jpg"));
        // 96 x 72 is 6,912 pixels, about 0.007 megapixels, which the summary shows with one
        // decimal as 0.0MP.
        assertEquals("IMG_20240601_101500.jpg / 0.0MP • 96 x 72 • 1.4 kB", rows.get(1));
        assertEquals("Location / 48.858222222222224, 2.2944999999999998", rows.get(2));
        driver.tap(AlbumDetailTest.item((RecyclerView) info.binding.map, 2));
        // The last entry of handedOff is the intent the tap on the location row produced.
        Intent map = driver.handedOff.get(driver.handedOff.size() - 1);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Latitude and longitude go into the loc: query joined by a comma with no space, at the
        // same full precision as the row shows.
        assertEquals("http://maps.google.com/maps?q=loc:48.858222222222224,2.2944999999999998", map.getDataString());
    }

    @Test
    public void aVideosDetailsTakeItsDateFromTheFileAndHaveNoPlace() throws Exception {
        AppDriver driver = new AppDriver();
        AlbumDetailTest.dateCameraFiles();
        MainActivity main = (MainActivity) driver.launchToMain();
        FolderDetailsActivity album = AlbumDetailTest.openAlbum(driver, main, "Camera");
        driver.tap(AlbumDetailTest.item(album.folderFragment.binding.recyclerView, 2));
        driver.tap(R.id.more);
        InfoActivity info = (InfoActivity) driver.tapInPopup(R.id.info_item);
        ArrayList<String> rows = rows(info);
        assertEquals(3, rows.size());
        // The expected date is worked out from the file's own modified time, so the assertion
        // holds whenever the file was written.
        long modified = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + AlbumDetailTest.VIDEO).lastModified();
        assertTrue(rows.get(1).startsWith(((SimpleDateFormat) MultiTypeWrapper.getDateFormatter().value).format(modified) + " / "));
        // For the video the size comes before the dimensions, with no megapixel figure, and
        // rows.size() of 3 leaves no room for a location row.
        assertEquals(AlbumDetailTest.VIDEO + " / 2.2 kB • 64 x 64", rows.get(2));
    }

    /**
     * Casts each entry of info.items to Info, so an entry of another type would throw
     * ClassCastException; the order is the screen's own.
     */
    static ArrayList<String> rows(InfoActivity info) {
        ArrayList<String> rows = new ArrayList<>();
        for (Object row : info.items) {
            rows.add(((Info) row).getTitle() + " / " + ((Info) row).getSummary());
        }
        return rows;
    }
}
