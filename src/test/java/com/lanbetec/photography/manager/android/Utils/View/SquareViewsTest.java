/*
 * Measures both square image views under the same exact 200 by 120 spec. The horizontal one must
 * copy its width into its height; the vertical one must copy its height into its width.
 */
package com.lanbetec.photography.manager.android.Utils.View;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareViewsTest {
    /**
     * Exact 200 wide and 120 high, so each view has one side to copy.
     */
    private static void measure(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY));
    }

    @Test
    public void squareViewsTakeTheSideTheirNameGives() {
        SquareImageView_Horizontal byWidth = new SquareImageView_Horizontal(RuntimeEnvironment.getApplication(), null);
        SquareImageView_Vertical byHeight = new SquareImageView_Vertical(RuntimeEnvironment.getApplication(), null);
        measure(byWidth);
        measure(byHeight);

        assertEquals(200, byWidth.getMeasuredHeight());
        assertEquals(120, byHeight.getMeasuredWidth());
    }
}
