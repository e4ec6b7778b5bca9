package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.Activity.StoryFullImageActivity;
import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ui2.StoryViewHolder;
import mediastore.MediaStoreSetup;

/** The memories row on home and its full-screen story. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class StoriesTest {

    @Test
    public void todaysStoryOpensFullScreenAndSkipsThroughItsPhotosAndAnAdSlotToTheEnd() throws Exception {
        // Frames come only as time passes, as on a phone, so the story's bars stand while no time passes.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        RecyclerView row = (RecyclerView) main.folderFragment.binding.recyclerView;
        assertEquals(1, row.getAdapter().getItemCount());
        StoryViewHolder story = (StoryViewHolder) row.findViewHolderForAdapterPosition(0);
        // The ring spins for a second, then the story opens. Its bars would run it to the end in
        // time, so the screen is taken through it by taps that come at once.
        driver.tapNow((View) story.binding.first);
        StoryFullImageActivity full = (StoryFullImageActivity) driver.waitFor(java.time.Duration.ofMillis(1100));
        // Today's four photos, an ad slot before the fourth.
        assertEquals(5, full.stories.size());
        assertNull(full.stories.get(3));
        assertEquals(((java.text.SimpleDateFormat) app.wrapper.MultiTypeWrapper.getDateFormatter().value).format(new java.util.Date()), full.dateText.getText().toString());
        // A tap on the left half goes back a photo under its bar, and the story plays on in step.
        driver.tapNow(full.findViewById(R.id.skip));
        driver.tapNow(full.findViewById(R.id.reverse));
        assertEquals(0, full.position);
        assertEquals(0, full.progressView.current);
        for (int i = 0; i < 3; i++) {
            driver.tapNow(full.findViewById(R.id.skip));
        }
        assertEquals(3, full.position);
        assertEquals(3, full.progressView.current);
        assertEquals("Sponsored", full.dateText.getText().toString());
        assertEquals(View.GONE, full.storyImage.getVisibility());
        driver.tapNow(full.findViewById(R.id.skip));
        assertEquals(View.VISIBLE, full.storyImage.getVisibility());
        driver.tapNow(full.findViewById(R.id.skip));
        assertTrue(full.isFinishing());
    }
}
