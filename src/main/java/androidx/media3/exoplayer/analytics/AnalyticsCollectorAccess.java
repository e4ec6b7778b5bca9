package androidx.media3.exoplayer.analytics;

import android.util.SparseArray;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;

import java.lang.reflect.Field;

/**
 * The end-of-iteration report that the app's copied analytics event makes: DefaultAnalyticsCollector
 * keeps the latest EventTime of each event in a private field, which is read here.
 */
public final class AnalyticsCollectorAccess {
    /**
     * Tells the listener which events the player reported in this iteration, each with its time.
     */
    @SuppressWarnings("unchecked")
    public static void onEvents(DefaultAnalyticsCollector collector, Player player, AnalyticsListener listener, FlagSet flags) {
        SparseArray<AnalyticsListener.EventTime> eventTimes;
        try {
            Field field = DefaultAnalyticsCollector.class.getDeclaredField("eventTimes");
            field.setAccessible(true);
            eventTimes = (SparseArray<AnalyticsListener.EventTime>) field.get(collector);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        listener.onEvents(player, new AnalyticsListener.Events(flags, eventTimes));
    }
}
