/*
 * Supplies an object on each get call; CallFactory passes it on to PooledProvider.
 */
package app.factory;

public interface Provider {
    Object get();
}
