/*
 * Feeds small lists of media and albums, including null and nameless entries, to three static
 * methods of d_2 and checks the list each leaves behind in place.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class SortKeysTest {
    /**
     * The name doubles as the id, so each item is distinct without extra arguments.
     */
    private static Media media(String name, long dateModifiedSeconds, long dateTakenMillis) {
        Media media = new Media();
        media.setId(name);
        media.setName(name);
        media.setDateModified(dateModifiedSeconds);
        media.setDateTaken(dateTakenMillis);
        return media;
    }

    @Test
    public void newestTakenFirstFallsBackToModifiedTimeForUntakenMedia() {
        // Read in the units the parameter names give, taken has a taken date of 5,000 ms = 5 s,
        // while untaken has none and a modified time of 6 s, so the expected order puts untaken
        // first.
        Media taken = media("taken", 1, 5_000);
        Media untaken = media("untaken", 6, 0);
        ArrayList<Media> list = new ArrayList<>(Arrays.asList(taken, untaken));
        d_2.A(list);
        assertEquals(Arrays.asList(untaken, taken), list);
    }

    @Test
    public void byNameDropsNamelessItemsAndIgnoresCase() {
        Media lower = media("apple", 0, 0), upper = media("Banana", 0, 0), nameless = media("", 0, 0);
        // The expected result drops both the null and the item with an empty name, and puts apple
        // before Banana although uppercase sorts first by code point.
        ArrayList<Media> list = new ArrayList<>(Arrays.asList(upper, nameless, null, lower));
        d_2.B(list);
        assertEquals(Arrays.asList(lower, upper), list);
    }

    @Test
    public void pinnedAlbumsComeFirstNewestPinFirst() {
        Album pinnedEarly = new Album(), pinnedLate = new Album(), unpinned = new Album();
        pinnedEarly.setTimePinned(10);
        pinnedLate.setTimePinned(20);
        // unpinned never gets a pin time; the expected list drops the null and puts pin time 20
        // before 10, with unpinned last.
        ArrayList<Album> list = new ArrayList<>(Arrays.asList(unpinned, pinnedEarly, null, pinnedLate));
        d_2.J(list);
        assertEquals(Arrays.asList(pinnedLate, pinnedEarly, unpinned), list);
    }
}
