package app.metric;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the builder of Firebase Performance's trace metric (the SDK is not served).
 */
public final class MetricRecordBuilder {
    private final MetricRecord record = new MetricRecord();

    public void setName(String name) {
        record.name = name;
    }

    public void setStartTime(long micros) {
        record.startTimeMicros = micros;
    }

    public void setDuration(long micros) {
        record.durationMicros = micros;
    }

    public void putCounter(String name, long count) {
        record.counters.put(name, count);
    }

    public void addSubtrace(MetricRecord subtrace) {
        record.subtraces.add(subtrace);
    }

    public void putAllAttributes(Map<String, String> attributes) {
        record.attributes.putAll(attributes);
    }

    public void addAllSessions(List<SessionRecord> sessions) {
        record.sessions.addAll(sessions);
    }

    /**
     * Returns the same record, so later setters still change it, unlike a protobuf builder's
     * build, which gives a separate message.
     */
    public MetricRecord build() {
        return record;
    }
}
