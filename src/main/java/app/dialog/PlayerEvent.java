/*
 * Carries one player notification for a listener set, or one scheduling step run under a
 * synchronization guard. kind chooses how invoke dispatches. source, target and position take a
 * different meaning in each use: two position infos and a reason, an event time, media item and
 * reason, or a work scheduler, transport context and count.
 */
package app.dialog;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class PlayerEvent implements ListenerSet.Event, SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Object source;
    public final Object target;
    public final int position;
    /**
     * Parameters arrive as source, position, kind, target, which differs from the field order.
     */
    public PlayerEvent(Object source, int position, int kind, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.position = position;
    }

    @Override
    public void invoke(Object listener) {
        int kind = this.kind;
        switch (kind) {
            case 1:
                Player.PositionInfo other = (Player.PositionInfo) target;
                Player.Listener listener2 = (Player.Listener) listener;
                // Both the one-argument and three-argument discontinuity callbacks are called, so
                // a listener overriding either one gets the event; position carries the reason.
                listener2.onPositionDiscontinuity(position);
                listener2.onPositionDiscontinuity((Player.PositionInfo) source, other, position);
                break;
            // Any kind other than 1 is dispatched as a media item transition, with source as the
            // event time.
            default:
                int position = this.position;
                AnalyticsListener listener3 = (AnalyticsListener) listener;
                listener3.onMediaItemTransition((AnalyticsListener.EventTime) source, (MediaItem) target, position);
                break;
        }
    }

    public PlayerEvent(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int position) {
        this.kind = 1;
        this.position = position;
        this.source = positionInfo;
        this.target = positionInfo2;
    }
    @Override
    public Object execute() {
        ((WorkScheduler) source).schedule((TransportContext) target, position + 1, false);
        return null;
    }
}
