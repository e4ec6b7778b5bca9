package metadata;

import java.nio.ByteBuffer;

/**
 * Where the root table of a font's emoji metadata lies in its buffer: the table's position, the
 * position of its field table, and that field table's size.
 */
public final class MetadataRecord {
    public ByteBuffer buffer;
    public int start;
    public int tableStart;
    public short tableSize;
}
