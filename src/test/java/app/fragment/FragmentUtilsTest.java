/*
 * Checks that view visibilities survive a round trip through visibilityToState and
 * applyVisibility, that state code 1 detaches the view from its parent, and that sort codes 1 to 7
 * survive getEnumName followed by parseEnumName. Unknown values must throw
 * IllegalArgumentException.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentUtilsTest {

    @Test
    public void viewStateCodesApplyBackToTheirVisibilityAndCodeOneDetaches() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(parent.getContext());
        parent.addView(view);
        for (int visibility : new int[]{View.GONE, View.INVISIBLE, View.VISIBLE}) {
            FragmentUtils.applyVisibility(FragmentUtils.visibilityToState(visibility), view);
            assertEquals(visibility, view.getVisibility());
        }
        // Applying those three states leaves the view attached to its parent.
        assertEquals(parent, view.getParent());
        // State 1 maps to no visibility here; the view is removed from its parent instead.
        FragmentUtils.applyVisibility(1, view);
        assertNull(view.getParent());
        // 12 is none of View.GONE (8), INVISIBLE (4) or VISIBLE (0).
        assertThrows(IllegalArgumentException.class, () -> FragmentUtils.visibilityToState(12));
    }

    @Test
    public void sortTypeNamesParseBackToTheirCodesAndUnknownNamesFail() {
        for (int code = 1; code <= 7; code++) {
            assertEquals(code, FragmentUtils.parseEnumName(FragmentUtils.getEnumName(code)));
        }
        // A lower-case name outside the codes' names is rejected rather than mapped to a default.
        assertThrows(IllegalArgumentException.class, () -> FragmentUtils.parseEnumName("date"));
    }
}
