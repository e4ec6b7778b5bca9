/*
 * A CardView measured with its height spec passed as both dimensions, so width follows the height
 * constraint and an exact height yields a square card.
 */
package com.lanbetec.photography.manager.android.Utils.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class SquareCardView_Vertical extends CardView {
    public SquareCardView_Vertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
