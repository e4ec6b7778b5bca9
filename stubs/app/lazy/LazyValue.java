package app.lazy;

/**
 * Stand-in for Dagger's Lazy (Dagger is not served): a value computed on the first get.
 */
public interface LazyValue {
    Object get();
}
