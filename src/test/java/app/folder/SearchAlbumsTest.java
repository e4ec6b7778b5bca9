/*
 * Opens the album search from home, drives its EditText and reads the adapter's albums as a sorted
 * list of names. The first test expects matching by part of the name with case ignored, the
 * no-results message when nothing matches, and all albums back for empty text. It also expects a
 * tap on a result to open that album and finish the search. The second test expects a locked album
 * to be left out until the show-hidden preference is on.
 */
package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Activity.FolderDetailsActivity;
import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.Activity.SearchActivity;
import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import mediastore.MediaStoreSetup;
import prefs.PrefsHelper;

/** The album search opened from home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class SearchAlbumsTest {

    @Test
    public void typingPartOfANameKeepsTheMatchingAlbumsAndATapOpensIt() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        SearchActivity search = (SearchActivity) driver.tap(R.id.btn_search);
        assertEquals(Arrays.asList("Camera", "Download", "Screenshots"), names(search));
        // An upper-case query still keeps "Screenshots", so case is ignored.
        type(driver, search, "SHOT");
        assertEquals(Arrays.asList("Screenshots"), names(search));
        type(driver, search, "zzz");
        assertEquals(new ArrayList<String>(), names(search));
        assertTrue(driver.shows(search.getString(R.string.msg_no_results)));
        // Empty text brings every album back.
        type(driver, search, "");
        assertEquals(Arrays.asList("Camera", "Download", "Screenshots"), names(search));
        // "cam" leaves only Camera, so position 0 below is that album.
        type(driver, search, "cam");
        driver.tap(AlbumDetailTest.item((RecyclerView) search.binding.recyclerView, 0));
        FolderDetailsActivity album = (FolderDetailsActivity) driver.settle();
        assertEquals("Camera", album.folderFragment.album.getName());
        // The opened album has all three Camera media loaded.
        assertEquals(3, album.folderFragment.adapter.media.size());
        // The search screen finishes itself once the album opens.
        assertTrue(search.isFinishing());
    }

    @Test
    public void aHiddenAlbumIsFoundOnlyWhileHiddenAlbumsAreShown() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        // Long-presses the home item labelled "Download 1" to select it for the options menu.
        HomeAlbumsTest.longPress(driver, main.folderFragment, "Download 1");
        driver.tap(R.id.btn_options);
        driver.tapInPopup(R.id.btn_lock);
        // The album is only locked once the confirm button in the dialog is tapped.
        driver.tapInDialog(R.id.btn_confirm);
        SearchActivity search = (SearchActivity) driver.tap(R.id.btn_search);
        assertEquals(Arrays.asList("Camera", "Screenshots"), names(search));
        driver.back();
        // commit() writes the preference at once, before search is opened again.
        PrefsHelper.getEditor(main).putBoolean("KEY_PREF_IS_SHOW_HIDDEN_ALBUM", true).commit();
        search = (SearchActivity) driver.tap(R.id.btn_search);
        assertEquals(Arrays.asList("Camera", "Download", "Screenshots"), names(search));
    }

    /**
     * Setting the text alone does not update the list; settle() lets the filter run and the
     * adapter refresh before names are read.
     */
    static void type(AppDriver driver, SearchActivity search, String text) {
        ((EditText) search.binding.etSearch).setText(text);
        driver.settle();
    }

    /**
     * Sorted with natural String order (null comparator), so the check does not depend on the
     * adapter's order.
     */
    static ArrayList<String> names(SearchActivity search) {
        ArrayList<String> names = new ArrayList<>();
        for (Object album : search.adapter.albums) {
            names.add(((Album) album).getName());
        }
        names.sort(null);
        return names;
    }
}
