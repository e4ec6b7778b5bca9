/*
 * Collects a transport name, a payload and a metadata map, lets metadata be added by name, and
 * passes all three to a new LoggedEvent when build is called.
 */
package app.builder;

import java.util.HashMap;
import java.util.Map;

import app.transport.LoggedEvent;

/**
 * Builds a LoggedEvent; metadata added under a name already present replaces its value.
 */
public final class LoggedEventBuilder {
    private final String transportName;
    private final byte[] payload;
    private final HashMap<String, String> metadata;

    public LoggedEventBuilder(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        // Copies the given map, so later additions leave the caller's map unchanged; a null map
        // throws.
        this.metadata = new HashMap<>(metadata);
    }

    public LoggedEventBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public LoggedEvent build() {
        return new LoggedEvent(transportName, payload, metadata);
    }
}
