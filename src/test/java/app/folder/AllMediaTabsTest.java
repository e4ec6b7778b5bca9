/*
 * Covers the Photos and Videos tabs of the main screen: their contents, the viewer they open,
 * multi-selection with favourite and share, and the pinch that sets the column count. names sorts
 * what it reads, so the expected lists do not depend on the grid's order; list and item reuse
 * AlbumDetailTest's layout helper on the tab's recycler view.
 */
package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Activity.FolderDetailsActivity;
import com.lanbetec.photography.manager.android.Activity.ImagePagerActivity;
import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.config.MediaDatabase;
import mediastore.MediaStoreSetup;
import prefs.PrefsHelper;

/** The Photos and Videos tabs: every photo or video of the device in one grid, and its selection. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class AllMediaTabsTest {

    @Test
    public void thePhotosTabShowsEveryPhotoTheVideosTabEveryVideoAndATapOpensTheViewer() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        driver.tap(R.id.btn_photos);
        // Four photos from three albums, with the video left out; the summary counts these four.
        assertEquals(Arrays.asList("IMG_20240601_101500.jpg", "IMG_20240602_183000.jpg", "Screenshot_20240603-090000.png", "sample.jpg"), names(main.albumFragment));
        assertTrue(driver.shows("4 items | 3.9 kB"));
        // The grid starts at three columns.
        assertEquals(3, ((GridLayoutManager) list(main.albumFragment).getLayoutManager()).getSpanCount());
        driver.tap(R.id.btn_videos);
        assertEquals(Collections.singletonList("VID_20240604_120000.mp4"), names(main.albumFragment));
        // The video is read before the tap so its id can be compared with the extra the viewer was
        // opened with.
        Media video = main.albumFragment.mediaList.get(0);
        driver.tap(item(main.albumFragment, 0));
        ImagePagerActivity viewer = (ImagePagerActivity) driver.settle();
        assertEquals(video.getId(), viewer.getIntent().getStringExtra("extra_id_selected"));
    }

    @Test
    public void selectedPhotosAreFavouritedAndUnfavouritedAndSharedTogether() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        driver.tap(R.id.btn_photos);
        AlbumFragment photos = main.albumFragment;
        // The long press starts selection at position 0 and the tap adds position 3, giving two
        // selected; which photos these are depends on the grid order, not on the names.
        driver.longPress(item(photos, 0));
        driver.tap(item(photos, 3));
        assertTrue(driver.shows("2 selected"));
        // The selectAll button toggles the favourite state of the selection: the first tap adds
        // both, the second removes both.
        driver.tap(R.id.selectAll);
        assertEquals(2, MediaDatabase.instance.getFavorites().size());
        driver.tap(R.id.selectAll);
        assertEquals(0, MediaDatabase.instance.getFavorites().size());
        driver.tap(R.id.option_first);
        // The share goes out as a chooser, the newest handed-off intent, wrapping
        // ACTION_SEND_MULTIPLE with one stream per selected photo.
        Intent chooser = driver.handedOff.get(driver.handedOff.size() - 1);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void aPinchOnThePhotosGridSetsTheColumnsAlbumsOpenWith() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        driver.tap(R.id.btn_photos);
        // Pinching from 300 to 200 px apart raises three columns to four and stores 4 under the
        // folder list column key.
        HomeAlbumsTest.pinch(list(main.albumFragment), 300, 200);
        assertEquals(4, ((GridLayoutManager) list(main.albumFragment).getLayoutManager()).getSpanCount());
        assertEquals(4, PrefsHelper.getInt(main, "KEY_PREF_FOLDER_LIST_THUMBNAIL_COLUMN"));
        driver.tap(R.id.btn_home);
        // An album opened afterwards from home uses the same stored column count.
        FolderDetailsActivity album = AlbumDetailTest.openAlbum(driver, main, "Camera");
        assertEquals(4, ((GridLayoutManager) album.folderFragment.binding.recyclerView.getLayoutManager()).getSpanCount());
    }

    static ArrayList<String> names(AlbumFragment fragment) {
        ArrayList<String> names = new ArrayList<>();
        for (Media media : fragment.mediaList) {
            names.add(media.getName());
        }
        Collections.sort(names);
        return names;
    }

    static RecyclerView list(AlbumFragment fragment) {
        return (RecyclerView) fragment.binding.recyclerView;
    }

    static View item(AlbumFragment fragment, int position) {
        return AlbumDetailTest.item(list(fragment), position);
    }
}
