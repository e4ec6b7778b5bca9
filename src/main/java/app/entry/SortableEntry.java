package app.entry;

/**
 * An entry that FileComparator mode 8 sorts through its KeyedEntry key.
 */
public class SortableEntry extends KeyedEntry {
}
