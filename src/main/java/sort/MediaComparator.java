package sort;

import com.lanbetec.photography.manager.android.Model.Media;

import java.util.Comparator;

/**
 * Orders media; kind 3, the only one used, puts the most recently modified first.
 */
public final class MediaComparator implements Comparator {
    public final int kind;

    public MediaComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare(((Media) second).getDateModified(), ((Media) first).getDateModified());
    }
}
