/*
 * A CardView measured with its width spec passed as both dimensions, so height follows the width
 * constraint and an exact width yields a square card.
 */
package com.lanbetec.photography.manager.android.Utils.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class SquareCardView_Horizontal extends CardView {
    public SquareCardView_Horizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
