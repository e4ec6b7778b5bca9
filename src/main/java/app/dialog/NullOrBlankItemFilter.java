/*
 * Tests whether an album, media or item should be dropped. Modes 0 and 2 match only null elements.
 * Mode 1 and every other mode also match items whose name is null or empty.
 */
package app.dialog;

import android.text.TextUtils;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;

import java.util.function.Predicate;

public final class NullOrBlankItemFilter implements Predicate {
    public final int mode;
    public NullOrBlankItemFilter(int i)
    {
        this.mode = i;
    }

    @Override
    public final boolean test(Object item)
    {
        switch (mode)
        {
            case 0:
                // Casting null succeeds, so a null element reaches the check instead of failing at
                // the cast.
                return java.util.Objects.isNull((Album) item);
            case 1:
                Item item2 = (Item) item;
                return item2 == null || TextUtils.isEmpty(item2.getName());
            case 2:
                return java.util.Objects.isNull((Media) item);
            default:
                Item item3 = (Item) item;
                return item3 == null || TextUtils.isEmpty(item3.getName());
        }
    }
}
