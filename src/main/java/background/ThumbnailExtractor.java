package background;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Where the timeline's frame extraction runs: a pool sized to the device's cores, and the lock
 * tasks are handed over under.
 */
public final class ThumbnailExtractor {
    public static final ThumbnailExtractor lock = new ThumbnailExtractor();
    public static ScheduledExecutorService executor =
            Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors());
}
