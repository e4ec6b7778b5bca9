package monotonic;

import android.os.SystemClock;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * A clock that only moves forward: milliseconds since boot, sleep included.
 */
public final class MonotonicSource implements Clock {
    public final int kind;

    public MonotonicSource(int kind) {
        this.kind = kind;
    }

    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
