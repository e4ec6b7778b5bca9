package refs;

/**
 * A boolean that a collector and the code that made it share.
 */
public final class FlagRef {
    public boolean value;
}
