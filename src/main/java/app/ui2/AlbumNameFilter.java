/*
 * Predicate over Album objects that tests each name against a fixed query, ignoring case.
 */
package app.ui2;

import android.text.TextUtils;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;

import java.util.function.Predicate;

public final class AlbumNameFilter implements Predicate {
    public final String query;

    public AlbumNameFilter(String query) {
        this.query = query;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Item album = (Album) obj;
        // True only for a non-empty name lacking the query: with "sea", "Beach" gives true and
        // "Seaside" false; query must be non-null.
        return !TextUtils.isEmpty(album.getName()) && !album.getName().toLowerCase().contains(this.query.toLowerCase());
    }
}
