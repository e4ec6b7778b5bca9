/*
 * An AppCompatImageView measured with its height spec passed as both dimensions, so width follows
 * the height constraint and an exact height yields a square view.
 */
package com.lanbetec.photography.manager.android.Utils.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView_Vertical extends AppCompatImageView {
    public SquareImageView_Vertical(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
