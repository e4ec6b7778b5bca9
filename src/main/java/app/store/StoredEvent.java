package app.store;

import app.transport.EventTarget;
import app.transport.LoggedEvent;

/**
 * An event as kept in the events table: its row id, where it goes and what it carries.
 */
public final class StoredEvent {
    public final long id;
    public final EventTarget target;
    public final LoggedEvent payload;

    public StoredEvent(long id, EventTarget target, LoggedEvent payload) {
        this.id = id;
        this.target = target;
        this.payload = payload;
    }
}
