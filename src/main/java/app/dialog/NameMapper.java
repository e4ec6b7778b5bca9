/*
 * Maps an item to its name for use as a sort or grouping key.
 */
package app.dialog;

import com.lanbetec.photography.manager.android.Model.Item;

import java.util.Locale;
import java.util.function.Function;

public final class NameMapper implements Function {
    public final int mode;
    public NameMapper(int i)
    {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj)
    {
        int i = this.mode;
        Item item = (Item) obj;
        switch (i)
        {
            case 0:
                // Mode 0 lowercases with the root locale, so the key does not depend on the device
                // language; other modes keep the name as it is.
                return item.getName().toLowerCase(Locale.ROOT);
            default:
                return item.getName();
        }
    }
}
