/*
 * Holds a snapshot of a text sticker's style values and applies style to that sticker on request
 * from the text-style editor. applyStyle either applies an incoming config directly or, when asked
 * not to, first writes the snapshot back into the stored config and applies that, restoring the
 * earlier look. Both paths then swap the sticker into the edit view, redraw it and unhide the
 * current sticker, which reset also does alone. owner.target must be the EditImageActivity, and
 * the sticker must be a TextSticker.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.graphics.BitmapShader;
import android.graphics.Typeface;

import app.editor.TextStyleCallback;
import com.lanbetec.photography.manager.android.EditPhoto.Utils.PhotoEditorView;
import sticker.Sticker;
import sticker.TextShadow;
import sticker.TextSticker;
import sticker.TextStickerConfig;

public final class StickerStateRestorer implements TextStyleCallback {
    public final ActivityActionHandler owner;
    public final Sticker sticker;
    public final TextStickerConfig state;
    public final String text;
    public final int alpha;
    public final int rotation;
    public final int width;
    public final int height;
    public final int textColor;
    public final TextShadow alignment;
    public final int strokeWidth;
    public final int shadowColor;
    public final int flipFlags;
    public final boolean flipped;
    public final int shadowRadius;
    public final int shadowDy;
    public final int opacity;
    public final int shadowDx;
    public final int gradientColor;
    public final BitmapShader shader;
    public final int layer;
    public final String fontName;
    public final int tag;
    public final boolean locked;
    public final int zIndex;

    /**
     * Values are stored as given; their field names do not match the config fields they are copied
     * into in applyStyle.
     */
    public StickerStateRestorer(ActivityActionHandler owner, Sticker sticker, TextStickerConfig state, String text, int alpha, int rotation, int width, int height, int textColor, TextShadow alignment, int strokeWidth, int shadowColor, int flipFlags, boolean flipped, int shadowRadius, int shadowDy, int opacity, int shadowDx, int gradientColor, BitmapShader shader, int layer, String fontName, int tag, boolean locked, int zIndex) {
        this.owner = owner;
        this.sticker = sticker;
        this.state = state;
        this.text = text;
        this.alpha = alpha;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        this.textColor = textColor;
        this.alignment = alignment;
        this.strokeWidth = strokeWidth;
        this.shadowColor = shadowColor;
        this.flipFlags = flipFlags;
        this.flipped = flipped;
        this.shadowRadius = shadowRadius;
        this.shadowDy = shadowDy;
        this.opacity = opacity;
        this.shadowDx = shadowDx;
        this.gradientColor = gradientColor;
        this.shader = shader;
        this.layer = layer;
        this.fontName = fontName;
        this.tag = tag;
        this.locked = locked;
        this.zIndex = zIndex;
    }

    @Override
    public final void applyStyle(TextStickerConfig config, boolean applyOnly) {
        ActivityActionHandler handler = this.owner;
        Sticker sticker = this.sticker;
        // True applies the incoming config as is; false ignores it and restores the snapshot
        // instead.
        if (applyOnly) {
            TextSticker textSticker = (TextSticker) sticker;
            // Text size is applied first, then the remaining properties, and updateLayout runs
            // only after all of them are set.
            textSticker.applyTextSize(config.textSize);
            textSticker.width = config.width;
            textSticker.height = config.height;
            textSticker.text = config.text;
            // Padding and corner radius both go through d_2.k together with the activity before
            // reaching the sticker.
            textSticker.paddingX = com.bumptech.glide.d_2.k((EditImageActivity) handler.target, config.paddingWidth);
            int cornerRadius = config.cornerRadius;
            EditImageActivity activity = (EditImageActivity) handler.target;
            textSticker.cornerRadius = com.bumptech.glide.d_2.k(activity, cornerRadius);
            textSticker.shadow = config.shadow;
            int colorValue = textSticker.textColor = config.textColor;
            textSticker.textAlpha = config.textAlpha;
            textSticker.backgroundColor = config.backgroundColor;
            textSticker.backgroundAlpha = config.backgroundAlpha;
            textSticker.hasBackground = config.hasBackground;
            textSticker.textColor = colorValue;
            // The font is loaded from the assets fonts folder by name, and
            // Typeface.createFromAsset throws if that asset does not exist.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + config.fontName);
            textSticker.textPaint.setTypeface(typeface);
            textSticker.applyAlignment(config.textAlign);
            BitmapShader shader = config.shader;
            // A null shader clears any shader previously set on the paint.
            textSticker.textPaint.setShader(shader);
            textSticker.updateLayout();
            // The sticker is replaced in the view and the view redrawn so the new style shows.
            activity.binding.photoEditorView.replace(sticker);
            activity.binding.photoEditorView.invalidate();
            PhotoEditorView view = activity.binding.photoEditorView;
            Sticker selected = view.currentSticker;
            // A hidden current sticker is made visible again and the view redrawn once more.
            if (selected != null && !selected.visible) {
                selected.visible = true;
                view.invalidate();
            }
        } else {
            String text = this.text;
            TextStickerConfig stored = this.state;
            // Copies the snapshot into the stored config field by field: alpha goes to fontIndex,
            // rotation to textColorIndex, width to backgroundColorIndex, height to textureIndex,
            // textColor to paddingHeight, strokeWidth to cornerRadius, shadowColor to height,
            // flipFlags to width, flipped to fullWidth, shadowRadius to paddingWidth, shadowDy to
            // shadowIndex, opacity to textSize, shadowDx to textColor, gradientColor to textAlpha,
            // layer to textAlign, tag to backgroundColor, locked to hasBackground and zIndex to
            // backgroundAlpha.
            stored.text = text;
            stored.fontIndex = this.alpha;
            stored.textColorIndex = this.rotation;
            stored.backgroundColorIndex = this.width;
            stored.textureIndex = this.height;
            stored.paddingHeight = this.textColor;
            stored.shadow = this.alignment;
            stored.cornerRadius = this.strokeWidth;
            stored.height = this.shadowColor;
            stored.width = this.flipFlags;
            stored.fullWidth = this.flipped;
            stored.paddingWidth = this.shadowRadius;
            stored.shadowIndex = this.shadowDy;
            int opacity = stored.textSize = this.opacity;
            stored.textColor = this.shadowDx;
            stored.textAlpha = this.gradientColor;
            stored.shader = this.shader;
            stored.textAlign = this.layer;
            stored.fontName = this.fontName;
            stored.backgroundColor = this.tag;
            stored.hasBackground = this.locked;
            stored.backgroundAlpha = this.zIndex;
            TextSticker textSticker = (TextSticker) sticker;
            // From here the restored config is applied exactly as the incoming config is in the
            // other branch, so changes to one path must be made in both.
            textSticker.applyTextSize(opacity);
            textSticker.width = stored.width;
            textSticker.height = stored.height;
            textSticker.text = stored.text;
            textSticker.paddingX = com.bumptech.glide.d_2.k((EditImageActivity) handler.target, stored.paddingWidth);
            int cornerRadius = stored.cornerRadius;
            EditImageActivity activity = (EditImageActivity) handler.target;
            textSticker.cornerRadius = com.bumptech.glide.d_2.k(activity, cornerRadius);
            textSticker.shadow = stored.shadow;
            int colorValue = textSticker.textColor = stored.textColor;
            textSticker.textAlpha = stored.textAlpha;
            textSticker.backgroundColor = stored.backgroundColor;
            textSticker.backgroundAlpha = stored.backgroundAlpha;
            textSticker.hasBackground = stored.hasBackground;
            textSticker.textColor = colorValue;
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + stored.fontName);
            textSticker.textPaint.setTypeface(typeface);
            textSticker.applyAlignment(stored.textAlign);
            BitmapShader shader = stored.shader;
            textSticker.textPaint.setShader(shader);
            textSticker.updateLayout();
            activity.binding.photoEditorView.replace(sticker);
            activity.binding.photoEditorView.invalidate();
            PhotoEditorView view = activity.binding.photoEditorView;
            Sticker selected = view.currentSticker;
            if (selected != null && !selected.visible) {
                selected.visible = true;
                view.invalidate();
            }
        }
    }

    @Override
    public final void reset() {
        // Only restores visibility of the current sticker; the sticker's style is left as it is.
        EditImageActivity activity = (EditImageActivity) this.owner.target;
        PhotoEditorView view = activity.binding.photoEditorView;
        Sticker selected = view.currentSticker;
        if (selected != null && !selected.visible) {
            selected.visible = true;
            view.invalidate();
        }
    }
}
