/*
 * Turns an item, media, album or file into a long sort key, with mode choosing which value is
 * read.
 */
package app.dialog;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;

import java.io.File;
import java.util.function.ToLongFunction;

public final class LongKeyExtractor implements ToLongFunction {
    public final int mode;
    public LongKeyExtractor(int i)
    {
        this.mode = i;
    }

    @Override
    public final long applyAsLong(Object obj)
    {
        // 0 and 1 read an item's taken and modified dates, 2 a media size, 3 and 4 an album's pin
        // time and modified date; any other mode reads a file's modification time, so the argument
        // type must match the mode.
        switch (this.mode)
        {
            case 0:
                return ((Item) obj).getDateTaken();
            case 1:
                return ((Item) obj).getDateModified();
            case 2:
                return ((Media) obj).getSize();
            case 3:
                return ((Album) obj).getTimePinned();
            case 4:
                return ((Album) obj).getAlbumDateModified();
            default:
                return ((File) obj).lastModified();
        }
    }
}
