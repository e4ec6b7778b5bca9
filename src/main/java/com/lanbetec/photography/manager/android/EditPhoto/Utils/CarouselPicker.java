package com.lanbetec.photography.manager.android.EditPhoto.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A strip of swatches that scrolls like a pager: the page nearest the left edge is the chosen one.
 * Neighbouring pages stay visible, since each takes only part of the width.
 */
public class CarouselPicker extends ViewPager {

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setClipToPadding(false);
        setOffscreenPageLimit(5);
    }
}
