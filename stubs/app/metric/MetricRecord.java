package app.metric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Performance's trace metric (the SDK is not served): one measured trace,
 * as its builder filled it.
 */
public final class MetricRecord {
    public String name;
    public long startTimeMicros;
    public long durationMicros;
    public final Map<String, Long> counters = new HashMap<>();
    public final List<MetricRecord> subtraces = new ArrayList<>();
    public final Map<String, String> attributes = new HashMap<>();
    public final List<SessionRecord> sessions = new ArrayList<>();

    public static MetricRecordBuilder newBuilder() {
        return new MetricRecordBuilder();
    }
}
