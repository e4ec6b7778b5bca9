package app.transport;

import java.util.Collections;
import java.util.Map;

import app.builder.LoggedEventBuilder;

/**
 * One logged event as stored: the transport that logged it, its encoded payload and the
 * name/value metadata attached to it.
 */
public final class LoggedEvent {
    public final String transportName;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public LoggedEvent(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.metadata = Collections.unmodifiableMap(metadata);
    }

    /**
     * A builder holding this event's values, to make a changed copy.
     */
    public LoggedEventBuilder toBuilder() {
        return new LoggedEventBuilder(transportName, payload, metadata);
    }
}
