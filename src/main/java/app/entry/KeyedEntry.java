package app.entry;

/**
 * An entry ordered by its key alone.
 */
public class KeyedEntry {
    public Comparable key;
}
