package collection;

import androidx.collection.ArrayMap;

/**
 * A map kept in two arrays, made with room for capacity entries; the second argument is unused.
 */
public final class SizedCache extends ArrayMap<Object, Object> {
    public SizedCache(int capacity, int unused) {
        super(capacity);
    }
}
