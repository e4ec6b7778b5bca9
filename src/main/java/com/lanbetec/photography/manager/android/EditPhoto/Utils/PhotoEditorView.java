package com.lanbetec.photography.manager.android.EditPhoto.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import sticker.StickerView;

/**
 * The photo editor's canvas: the photo, fitted and centred in an image view that fills this view,
 * with the stickers StickerView draws over it. Drawn into a bitmap, it gives the photo with its
 * text and stickers; the transparent margin around the fitted photo is what the editor trims.
 */
public class PhotoEditorView extends StickerView {
    public final ImageView imageView;
    public Bitmap currentBitmap;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(imageView, params);
    }

    /**
     * Shows bitmap as the photo being edited. The stickers stay as they are.
     */
    public void setImageSource(Bitmap bitmap) {
        currentBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        invalidate();
    }

    /**
     * The photo as last set, without the stickers.
     */
    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }
}
