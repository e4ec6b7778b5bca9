package pool;

/**
 * Makes the containers a pool hands out, and empties one that comes back.
 */
public interface PoolHandler {
    Object createContainer();

    void clearList(Object container);
}
