/*
 * Applies seek bar movements in the text editor to the preview text and to the fragment's
 * textStyle together. Each bar gets its own instance, and type chooses the attribute: 0 corner
 * radius, 1 text alpha, 2 horizontal padding, 3 vertical padding, 4 background alpha, and any
 * other value text size. Background changes build a new GradientDrawable from the stored color,
 * alpha and radius, the same mix ColorPagerListener builds. Whichever control moved last, the
 * preview therefore shows all three current values.
 */
package app.editor;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;
import android.widget.TextView;

import sticker.TextStickerConfig;

public final class TextAttributeSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Selects which attribute a progress value updates; the cases in onProgressChanged list the
     * mapping.
     */
    public final int type;
    /**
     * Editor whose previewText and textStyle receive the progress values.
     */
    public final TextEditorDialogFragment fragment;

    public TextAttributeSeekListener(TextEditorDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    private final void onCornerRadiusTouchStart(SeekBar bar) {
    }

    private final void onTextAlphaTouchStart(SeekBar bar) {
    }

    private final void onHorizontalPaddingTouchStart(SeekBar bar) {
    }

    private final void onVerticalPaddingTouchStart(SeekBar bar) {
    }

    private final void onBackgroundAlphaTouchStart(SeekBar bar) {
    }

    private final void onTextSizeTouchStart(SeekBar bar) {
    }

    private final void onCornerRadiusTouchStop(SeekBar bar) {
    }

    private final void onTextAlphaTouchStop(SeekBar bar) {
    }

    private final void onHorizontalPaddingTouchStop(SeekBar bar) {
    }

    private final void onVerticalPaddingTouchStop(SeekBar bar) {
    }

    private final void onBackgroundAlphaTouchStop(SeekBar bar) {
    }

    private final void onTextSizeTouchStop(SeekBar bar) {
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        switch (this.type) {
            case 0:
                // The radius is stored even with no background, so a background turned on later
                // through the color pager picks it up.
                this.fragment.textStyle.cornerRadius = progress;
                if (this.fragment.textStyle.hasBackground) {
                    // The stored color's own alpha is ignored; only its RGB is combined with
                    // backgroundAlpha.
                    GradientDrawable background = new GradientDrawable();
                    background.setCornerRadius(com.bumptech.glide.d_2.k(this.fragment.requireContext(), progress));
                    int alpha = this.fragment.textStyle.backgroundAlpha;
                    TextStickerConfig style = this.fragment.textStyle;
                    int iRed = Color.red(style.backgroundColor);
                    int iGreen = Color.green(this.fragment.textStyle.backgroundColor);
                    int iBlue = Color.blue(this.fragment.textStyle.backgroundColor);
                    background.setColor(Color.argb(alpha, iRed, iGreen, iBlue));
                    this.fragment.previewText.setBackground(background);
                }
                break;
            case 1:
                // The bar runs towards transparency, so the alpha is inverted.
                int textAlpha = 255 - progress;
                TextStickerConfig style2 = this.fragment.textStyle;
                // RGB comes from the last solid color chosen in the color pager; e.g. progress 55
                // gives alpha 200 on that color.
                int iRed2 = Color.red(style2.textColor);
                int iGreen2 = Color.green(this.fragment.textStyle.textColor);
                int iBlue2 = Color.blue(this.fragment.textStyle.textColor);
                TextStickerConfig style3 = this.fragment.textStyle;
                style3.textAlpha = textAlpha;
                this.fragment.previewText.setTextColor(Color.argb(textAlpha, iRed2, iGreen2, iBlue2));
                break;
            case 2:
                // Left and right get the same value while top and bottom are kept, and
                // paddingWidth stores the raw progress rather than the d_2.k result.
                this.fragment.previewText.setPadding(com.bumptech.glide.d_2.k(this.fragment.requireContext(), progress), this.fragment.previewText.getPaddingTop(), com.bumptech.glide.d_2.k(this.fragment.requireContext(), progress), this.fragment.previewText.getPaddingBottom());
                this.fragment.textStyle.paddingWidth = progress;
                break;
            case 3:
                TextView textView = this.fragment.previewText;
                // Same as case 2 on the vertical axis, with the raw progress stored in
                // paddingHeight.
                textView.setPadding(textView.getPaddingLeft(), com.bumptech.glide.d_2.k(this.fragment.requireContext(), progress), this.fragment.previewText.getPaddingRight(), com.bumptech.glide.d_2.k(this.fragment.requireContext(), progress));
                this.fragment.textStyle.paddingHeight = progress;
                break;
            case 4:
                // Inverted like the text alpha: progress 0 gives an opaque background and 255 a
                // fully transparent one. The value is stored even without a background, so the
                // color pager uses it later.
                this.fragment.textStyle.backgroundAlpha = 255 - progress;
                if (this.fragment.textStyle.hasBackground) {
                    TextStickerConfig style4 = this.fragment.textStyle;
                    int iRed3 = Color.red(style4.backgroundColor);
                    int iGreen3 = Color.green(this.fragment.textStyle.backgroundColor);
                    int iBlue3 = Color.blue(this.fragment.textStyle.backgroundColor);
                    GradientDrawable background = new GradientDrawable();
                    background.setColor(Color.argb(this.fragment.textStyle.backgroundAlpha, iRed3, iGreen3, iBlue3));
                    background.setCornerRadius(com.bumptech.glide.d_2.k(this.fragment.requireContext(), this.fragment.textStyle.cornerRadius));
                    this.fragment.previewText.setBackground(background);
                }
                break;
            default:
                // Size never goes below 15: progress 8 gives 15 and progress 30 gives 30;
                // setTextSize(float) reads the value in scaled pixels.
                this.fragment.textStyle.textSize = Math.max(progress, 15);
                this.fragment.previewText.setTextSize(Math.max(progress, 15));
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            default:
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            default:
        }
    }
}
