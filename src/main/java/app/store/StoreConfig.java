package app.store;

/**
 * Limits of the event store: how many events one batch loads at most.
 */
public final class StoreConfig {
    public static final StoreConfig defaults = new StoreConfig(200);

    public final int batchLimit;

    public StoreConfig(int batchLimit) {
        this.batchLimit = batchLimit;
    }
}
