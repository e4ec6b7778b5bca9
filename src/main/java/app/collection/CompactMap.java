package app.collection;

import androidx.collection.ArrayMap;

/**
 * A small map kept in two arrays, for the few entries of a pending-request table.
 */
public final class CompactMap extends ArrayMap<Object, Object> {
}
