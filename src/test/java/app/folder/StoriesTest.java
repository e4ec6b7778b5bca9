package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.Activity.StoryFullImageActivity;
import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.ui2.StoryViewHolder;
import mediastore.MediaStoreSetup;

/** The memories row on home and its full-screen story. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class StoriesTest {

    @Test
    public void todaysStoryOpensFullScreenAndSkipsThroughItsPhotosAndAnAdSlotToTheEnd() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launchToMain();
        RecyclerView row = (RecyclerView) main.folderFragment.binding.recyclerView;
        assertEquals(1, row.getAdapter().getItemCount());
        StoryViewHolder story = (StoryViewHolder) row.findViewHolderForAdapterPosition(0);
        ((View) story.binding.first).performClick();
        // The ring spins for a second, then the story opens. Its bars would run it to the end as
        // they are drawn, so the screen is taken through it here by taps, with nothing drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent open = shadowOf(driver.app).getNextStartedActivity();
        StoryFullImageActivity full = Robolectric.buildActivity(StoryFullImageActivity.class, open).create().start().postCreate(null).resume().get();
        // Today's four photos, an ad slot before the fourth.
        assertEquals(5, full.stories.size());
        assertNull(full.stories.get(3));
        assertEquals(((java.text.SimpleDateFormat) app.wrapper.MultiTypeWrapper.getDateFormatter().value).format(new java.util.Date()), full.dateText.getText().toString());
        for (int i = 0; i < 3; i++) {
            full.findViewById(R.id.skip).performClick();
        }
        assertEquals(3, full.position);
        assertEquals("Sponsored", full.dateText.getText().toString());
        assertEquals(View.GONE, full.storyImage.getVisibility());
        full.findViewById(R.id.skip).performClick();
        assertEquals(View.VISIBLE, full.storyImage.getVisibility());
        full.findViewById(R.id.skip).performClick();
        assertTrue(full.isFinishing());
    }
}
