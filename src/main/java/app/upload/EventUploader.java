package app.upload;

import app.store.EventDatabase;

/**
 * Sends stored events to their backends: it reads and deletes them in eventStore and counts the
 * ones it drops in healthStore.
 */
public final class EventUploader {
    public final EventDatabase eventStore;
    public final EventDatabase healthStore;

    public EventUploader(EventDatabase eventStore, EventDatabase healthStore) {
        this.eventStore = eventStore;
        this.healthStore = healthStore;
    }
}
