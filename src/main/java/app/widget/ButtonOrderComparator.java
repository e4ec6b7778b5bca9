/*
 * Orders the buttons of a MaterialButtonToggleGroup: unchecked before checked, then unpressed
 * before pressed, then by position in the group.
 */
package app.widget;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class ButtonOrderComparator implements Comparator {

    public final MaterialButtonToggleGroup group;

    public ButtonOrderComparator(MaterialButtonToggleGroup group) {
        this.group = group;
    }

    @Override
    public final int compare(Object button1, Object button2) {
        MaterialButton btn1 = (MaterialButton) button1;
        MaterialButton btn2 = (MaterialButton) button2;
        // Boolean.compareTo ranks false below true, so a checked button sorts after an unchecked
        // one.
        int result = Boolean.valueOf(btn1.isChecked()).compareTo(Boolean.valueOf(btn2.isChecked()));
        if (result == 0) {
            result = Boolean.valueOf(btn1.isPressed()).compareTo(Boolean.valueOf(btn2.isPressed()));
            if (result == 0) {
                ViewGroup group = this.group;
                // Distinct children have distinct indexes. This tie-break therefore leaves equal
                // only a button compared with itself, or two buttons missing from the group, which
                // both give -1.
                result = Integer.valueOf(group.indexOfChild(btn1)).compareTo(group.indexOfChild(btn2));
            }
        }
        return result;
    }
}
