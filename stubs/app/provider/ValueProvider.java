package app.provider;

/**
 * Stand-in for Dagger's Provider (Dagger is not served): hands out a value on each get.
 */
public interface ValueProvider {
    Object get();
}
