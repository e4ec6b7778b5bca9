/*
 * An AppCompatImageView measured with its width spec passed as both dimensions, so height follows
 * the width constraint and an exact width yields a square view.
 */
package com.lanbetec.photography.manager.android.Utils.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView_Horizontal extends AppCompatImageView {
    public SquareImageView_Horizontal(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
