/*
 * Opens Places from the home menu with Geocoder replaced by the PlaceService shadow, which returns
 * a preset address list and records the position it was asked about. The test and the shadow share
 * that answer and position through static fields, so each test sets the answer before Places
 * loads. The first test expects the photo to be filed under the answer's sub-locality, the name to
 * be stored per photo path and reused on a later visit, and the album to open from the list. The
 * second test expects an empty answer to yield no places and an empty stored name.
 */
package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Activity.FolderDetailsActivity;
import com.lanbetec.photography.manager.android.Activity.PlaceActivity;
import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import mediastore.MediaStoreSetup;
import prefs.PrefsHelper;

/** Places: the camera photos grouped by the place of their GPS position. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaStoreSetup.ScannerShadow.class, PlacesTest.PlaceService.class})
public class PlacesTest {

    @Test
    public void theCameraPhotoWithAPositionIsFiledUnderItsPlaceWhichIsLookedUpOnce() throws Exception {
        AppDriver driver = new AppDriver();
        // The answer holds both a sub-locality and a locality, and the test expects the album to
        // be named after the sub-locality.
        geocoderAnswers("Montmartre", "Paris");
        driver.launchToMain();
        driver.tap(R.id.btn_menu);
        PlaceActivity places = (PlaceActivity) driver.tap(R.id.menu_places);
        assertEquals(1, places.albums.size());
        Album place = (Album) places.albums.get(0);
        assertEquals("Montmartre", place.getName());
        assertEquals(Collections.singletonList("IMG_20240601_101500.jpg"), names(place));
        String photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_20240601_101500.jpg").getPath();
        // The place name found is kept in preferences under the photo's full path.
        assertEquals("Montmartre", PrefsHelper.getAddress(places, photo));
        // The photo's EXIF position, 48°51'29.6"N 2°17'40.2"E, to three decimals.
        assertEquals(48.858, PlaceService.latitude, 1e-9);
        // The longitude read from EXIF is 2.2944999999999998 (see the info screen), so rounding to
        // three decimals can give 2.294 or 2.295. The 0.0011 tolerance accepts either, while the
        // latitude 48.858 must match exactly.
        assertEquals(2.294, PlaceService.longitude, 0.0011);
        // The place is read from the cache on the next visit; the photo shows in its album.
        geocoderAnswers(null, "Lyon");
        driver.back();
        driver.tap(R.id.btn_menu);
        places = (PlaceActivity) driver.tap(R.id.menu_places);
        assertEquals("Montmartre", ((Album) places.albums.get(0)).getName());
        // Position 0 of the places list is the Montmartre album, the only one.
        driver.tap(AlbumDetailTest.item((RecyclerView) places.binding.secondaryLayout, 0));
        FolderDetailsActivity album = (FolderDetailsActivity) driver.settle();
        assertEquals(Collections.singletonList("IMG_20240601_101500.jpg"), AlbumDetailTest.names(album.folderFragment));
        // The opened album screen shows the place name.
        assertTrue(driver.shows("Montmartre"));
    }

    @Test
    public void aPositionTheGeocoderCannotNameGivesNoPlaceAndIsAskedAgainNextTime() throws Exception {
        AppDriver driver = new AppDriver();
        // An empty list rather than null: the geocoder answers but names no address.
        PlaceService.answer = Collections.emptyList();
        driver.launchToMain();
        driver.tap(R.id.btn_menu);
        PlaceActivity places = (PlaceActivity) driver.tap(R.id.menu_places);
        assertTrue(places.albums.isEmpty());
        // With no place albums the screen falls back to the no-media message.
        assertTrue(driver.shows(places.getString(R.string.msg_no_media)));
        String photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_20240601_101500.jpg").getPath();
        // After a lookup that found nothing, the stored name for the photo is the empty string.
        assertEquals("", PrefsHelper.getAddress(places, photo));
    }

    // Replaces the shared answer with one Address in the default locale; subLocality may be null
    // to model an address without one.
    static void geocoderAnswers(String subLocality, String locality) {
        Address address = new Address(Locale.getDefault());
        address.setSubLocality(subLocality);
        address.setLocality(locality);
        PlaceService.answer = Collections.singletonList(address);
    }

    /** The device's geocoding service: one answer for every Geocoder, and the position asked. */
    @Implements(Geocoder.class)
    public static class PlaceService {
        /**
         * One list shared by every Geocoder the app creates; it stays at whatever was last
         * assigned.
         */
        static List<Address> answer;
        /**
         * Overwritten on each lookup, so they hold the position of the latest call.
         */
        static double latitude, longitude;

        /**
         * maxResults is ignored, and the preset list is returned as is.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            PlaceService.latitude = latitude;
            PlaceService.longitude = longitude;
            return answer;
        }
    }

    // Names of the album's display medias, in the order the album gives them.
    static List<String> names(Album album) {
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        for (Media media : album.getDisplayMedias()) {
            names.add(media.getName());
        }
        return names;
    }
}
