/*
 * GridLayoutManager whose vertical scrolling can be switched off at run time by clearing the
 * public scrollEnabled flag. Both constructors start with the flag set, and while it is set the
 * base class still decides.
 */
package com.lanbetec.photography.manager.android.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    public boolean scrollEnabled;

    public CustomGridLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.scrollEnabled = true;
    }

    // Scrolling is allowed only while scrollEnabled is set
    @Override
    public final boolean canScrollVertically() {
        return this.scrollEnabled && super.canScrollVertically();
    }

    public CustomGridLayoutManager(int spanCount) {
        super(null, spanCount);
        this.scrollEnabled = true;
    }
}
