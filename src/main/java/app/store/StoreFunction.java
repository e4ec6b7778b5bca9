package app.store;

/**
 * A step run inside an EventDatabase transaction: it gets the open database and returns its result.
 */
public interface StoreFunction {
    Object apply(Object database);
}
