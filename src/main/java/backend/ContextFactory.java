package backend;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * What a transport backend is created with: the app's context and the two clocks it dates
 * events by.
 */
public final class ContextFactory {
    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;

    public ContextFactory(Context context, Clock wallClock, Clock monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
