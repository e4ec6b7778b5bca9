/*
 * Reads an album's number as an int key, so albums can be sorted or compared by that number.
 */
package app.dialog;

import com.lanbetec.photography.manager.android.Model.Album;

import java.util.function.ToIntFunction;

public final class AlbumNumberExtractor implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        return ((Album) obj).getNumber();
    }
}
