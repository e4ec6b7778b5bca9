/*
 * Orders files, byte arrays, cache spans, slow-motion segments or sortable entries, with mode
 * choosing both the element type and the rule, so one class serves many sort calls. Modes 0 and 3
 * count a directory's children on every comparison, which reads the file system each time. Null,
 * plain files and unreadable directories count as zero. In name modes 1 and 2, a null on either
 * side compares as equal.
 */
package app.dialog;

import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import java.io.File;
import java.util.Comparator;

import app.entry.KeyedEntry;
import app.entry.SortableEntry;
import app.naming.FileNameConfig;

public final class FileComparator implements Comparator {
    /**
     * Picks the comparison below; values outside 0 to 9 fall to the prefix comparison, and each
     * mode casts its arguments to its own type without checking.
     */
    public final int mode;
    public FileComparator(int i)
    {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int compare;
        int length;
        switch (mode)
        {
            case 0:
                File file = (File) obj;
                File file2 = (File) obj2;
                int i = 0;
                if (file != null && file.isDirectory()) {
                    File[] listFiles = file.listFiles();
                    // listFiles returns null when the directory cannot be read, and it is then
                    // counted as empty.
                    if (listFiles == null) {
                        listFiles = new File[0];
                    }
                    length = listFiles.length;
                } else {
                    length = 0;
                }
                if (file2 != null && file2.isDirectory()) {
                    File[] listFiles2 = file2.listFiles();
                    if (listFiles2 == null) {
                        listFiles2 = new File[0];
                    }
                    i = listFiles2.length;
                }
                // Second count against first, so fuller directories sort first: 7 children against
                // 3 gives compare(3, 7) = -1, and the 7-child directory leads.
                compare = Integer.compare(i, length);
                break;
            case 1:
                File info = (File) obj;
                File path = (File) obj2;
                compare = 0;
                if (info != null && path != null) {
                    // Case-insensitive and ascending; a null on either side leaves compare at 0.
                    compare = info.getName().compareToIgnoreCase(path.getName());
                    break;
                }
                break;
            case 2:
                File info2 = (File) obj;
                File path2 = (File) obj2;
                compare = 0;
                if (info2 != null && path2 != null) {
                    // Arguments are swapped relative to mode 1, giving descending case-insensitive
                    // name order.
                    compare = path2.getName().compareToIgnoreCase(info2.getName());
                    break;
                }
                break;
            case 3:
                File file5 = (File) obj;
                File file6 = (File) obj2;
                int i2 = 0;
                if (file5 != null && file5.isDirectory()) {
                    File[] listFiles5 = file5.listFiles();
                    if (listFiles5 == null) {
                        listFiles5 = new File[0];
                    }
                    length = listFiles5.length;
                } else {
                    length = 0;
                }
                if (file6 != null && file6.isDirectory()) {
                    File[] listFiles6 = file6.listFiles();
                    if (listFiles6 == null) {
                        listFiles6 = new File[0];
                    }
                    i2 = listFiles6.length;
                }
                // First count against second: fewer entries sort first, the reverse of mode 0.
                compare = Integer.compare(length, i2);
                break;
            case 4:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // Length decides first, so a shorter array always precedes a longer one. Equal
                // lengths compare as signed bytes: {1, 2} against {1, 5} gives 2 - 5 = -3, and a
                // byte of -1 sorts before 0.
                if (bArr.length == bArr2.length) {
                    for (int i3 = 0; i3 < bArr.length; i3++) {
                        byte b = bArr[i3];
                        byte b2 = bArr2[i3];
                        if (b != b2) {
                            return b - b2;
                        }
                    }
                    return 0;
                }
                compare = bArr.length - bArr2.length;
                break;
            case 5:
                // Older touch time first; equal timestamps are ordered by the spans' natural
                // ordering instead.
                compare = ((CacheSpan) obj).lastTouchTimestamp == ((CacheSpan) obj2).lastTouchTimestamp ? ((CacheSpan) obj).compareTo((CacheSpan) obj2) : Long.compare(((CacheSpan) obj).lastTouchTimestamp, ((CacheSpan) obj2).lastTouchTimestamp);
                break;
            case 6:
                compare = SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR.compare((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
                break;
            case 7:
                File file9 = (File) obj;
                // Second file's time against the first, so the most recently modified file comes
                // first.
                compare = Long.compare(((File) obj2).lastModified(), file9.lastModified());
                break;
            case 8:
                SortableEntry entry = (SortableEntry) obj;
                SortableEntry entry2 = (SortableEntry) obj2;
                // Returns at once, ascending by key; each entry is cast to KeyedEntry, so each
                // must be one.
                int i4 = ((KeyedEntry) entry).key.compareTo(((KeyedEntry) entry2).key);
                return i4;
            case 9:
                File file11 = (File) obj;
                // Case-sensitive names, descending.
                compare = ((File) obj2).getName().compareTo(file11.getName());
                break;
            default:
                File info3 = (File) obj;
                File path3 = (File) obj2;
                String obj3 = info3.getName();
                int i5 = FileNameConfig.prefixLength;
                // Only the first prefixLength characters are compared. A name shorter than that
                // is compared whole.
                compare = obj3.substring(0, Math.min(i5, obj3.length())).compareTo(path3.getName().substring(0, Math.min(i5, path3.getName().length())));
                break;
        }
        return compare;
    }
}
