/*
 * Checks that starting the AlbumCache singleton schedules one AlarmManager alarm repeating daily
 * that targets AlarmReceiver. It also checks that cached media lists shrink through removeMedia
 * and that release drops both the cached lists and the pending callbacks.
 */
package cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AlbumCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startArmsOneDailyTrashPurgeForAlarmReceiver() {
        AlbumCache.getInstance(context).start();
        // refresh() after start() must not add a second alarm; exactly one is expected.
        AlbumCache.getInstance(context).refresh();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The alarm's PendingIntent is unwrapped through its shadow to read the component the
        // saved intent names.
        assertEquals("com.lanbetec.photography.manager.android.Utils.AlarmReceiver",
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void cachedListsShrinkAndAreDroppedWithPendingLoads() {
        AlbumCache cache = AlbumCache.getInstance();
        String albumId = new String("album");
        cache.putMedia(albumId, new ArrayList<>(Arrays.asList("a", "b", "c")));
        cache.removeMedia(albumId, new ArrayList<>(Arrays.asList("b")));
        assertEquals(Arrays.asList("a", "c"), cache.getMedia(albumId));
        ((HashMap) cache.callbacks).put(albumId, new Object());
        cache.release();
        // After release the album's list is gone and getMedia gives null, not an empty list.
        assertNull(cache.getMedia(albumId));
        assertEquals(0, ((HashMap) cache.callbacks).size());
    }
}
