/*
 * Checks AlbumNameFilter built with "cam": test returns false for "Camera", which holds the query
 * ignoring case, true for "Trips", and false for an empty name.
 */
package app.ui2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbetec.photography.manager.android.Model.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumNameFilterTest {
    private static Album album(String name) {
        Album album = new Album();
        album.setName(name);
        return album;
    }

    @Test
    public void dropsNamedAlbumsWithoutTheQuery() {
        AlbumNameFilter filter = new AlbumNameFilter("cam");

        assertFalse(filter.test(album("Camera")));
        assertTrue(filter.test(album("Trips")));
        // An album without a name is kept.
        assertFalse(filter.test(album("")));
    }
}
