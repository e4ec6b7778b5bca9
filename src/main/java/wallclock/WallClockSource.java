package wallclock;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * The wall clock: milliseconds since the epoch, as the event store dates events.
 */
public final class WallClockSource implements Clock {
    public final int kind;

    public WallClockSource(int kind) {
        this.kind = kind;
    }

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
