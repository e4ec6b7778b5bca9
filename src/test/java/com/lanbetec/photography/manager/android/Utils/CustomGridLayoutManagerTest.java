/*
 * Checks that a CustomGridLayoutManager built with the argument 3 scrolls vertically by default
 * and stops scrolling vertically as soon as its public scrollEnabled field is set to false, with
 * no other call needed.
 */
package com.lanbetec.photography.manager.android.Utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomGridLayoutManagerTest {

    @Test
    public void clearingScrollEnabledStopsVerticalScrolling() {
        CustomGridLayoutManager manager = new CustomGridLayoutManager(3);
        assertTrue(manager.canScrollVertically());

        manager.scrollEnabled = false;
        assertFalse(manager.canScrollVertically());
    }
}
