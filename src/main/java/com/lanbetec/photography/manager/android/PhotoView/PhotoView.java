package com.lanbetec.photography.manager.android.PhotoView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.gesture.PhotoAttacher;

/**
 * An image view that zooms and pans: its PhotoAttacher draws the drawable through a matrix and
 * takes the touches. A click listener set here fires on a confirmed single tap.
 */
public class PhotoView extends AppCompatImageView {
    private PhotoAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoAttacher(this);
        super.setOnTouchListener(attacher);
        attacher.update();
    }

    public PhotoAttacher getAttacher() {
        return attacher;
    }

    /**
     * Whether a drag that reaches the image's edge may be taken over by the parent, such as a pager.
     */
    public void setAllowParentInterceptOnEdge(boolean allow) {
        attacher.allowParentIntercept = allow;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        attacher.clickListener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        attacher.longClickListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor may set a drawable before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The attacher draws through the image matrix, so the view keeps ScaleType.MATRIX.
        super.setScaleType(ScaleType.MATRIX);
    }
}
