/*
 * Drives the text editor's live preview, and the image editor's tool label, from pager callbacks.
 * One class serves several pagers: the type fixed at construction picks a branch, and target is
 * cast to the matching owner. That owner is a TextEditorDialogFragment for types 0 to 2 and an
 * EditImageActivity otherwise. While a text pager is dragged, onPageScrolled rounds the fractional
 * position to the nearest page. It writes that entry's solid color, texture shader or background
 * color into both the preview view and the fragment's textStyle, so the stored style follows the
 * preview. Only onPageSelected acts for the activity case.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.lanbetec.photography.manager.android.Activity.EditImageActivity;
import app.pager.PageCallback;

public final class ColorPagerListener implements PageCallback {
    /**
     * Chooses the branch in each callback: 0 is text color, 1 is texture, 2 is background color,
     * and any other value is the tool name.
     */
    public final int type;
    /**
     * Owner whose views and style are updated; its runtime class must match type, or the casts
     * throw ClassCastException.
     */
    public final Object target;

    public ColorPagerListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void onTextColorScrollStateChanged(int position) {
    }

    private final void onTextureScrollStateChanged(int position) {
    }

    private final void onBackgroundColorScrollStateChanged(int position) {
    }

    private final void onToolScrollStateChanged(int position) {
    }

    private final void onToolPageScrolled(int position, float positionOffset) {
    }

    private final void onTextColorPageSelected(int position) {
    }

    private final void onTexturePageSelected(int position) {
    }

    private final void onBackgroundColorPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (this.type) {
            default:
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Only mid-drag offsets act; with an offset of exactly 0 nothing is rewritten.
                if (positionOffset > 0.0f) {
                    TextEditorDialogFragment fragment = (TextEditorDialogFragment) obj;
                    // Solid color and texture exclude each other: the color panel replaces the
                    // gradient panel, and the shader is cleared so the plain color shows instead
                    // of the texture.
                    fragment.solidColorPanel.setVisibility(View.VISIBLE);
                    fragment.gradientPanel.setVisibility(View.GONE);
                    fragment.previewText.getPaint().setShader(null);
                    // Rounds to the nearest page, e.g. position 2 with offset 0.6 gives 3, and
                    // with offset 0.4 gives 2.
                    int colorRounded = Math.round(position + positionOffset);
                    int color = Color.BLACK;
                    // An index past the end of the list falls back to black instead of reading the
                    // list.
                    if (colorRounded < fragment.colorList.size()) {
                        color = Color.parseColor(fragment.colorList.get(colorRounded).getColor());
                    }
                    fragment.previewText.setTextColor(color);
                    fragment.textStyle.textColorIndex = colorRounded;
                    fragment.textStyle.textColor = color;
                    fragment.textStyle.shader = null;
                }
                break;
            case 1:
                if (positionOffset > 0.0f) {
                    TextEditorDialogFragment fragment2 = (TextEditorDialogFragment) obj;
                    fragment2.gradientPanel.setVisibility(View.VISIBLE);
                    fragment2.solidColorPanel.setVisibility(View.GONE);
                    int position2 = Math.round(position + positionOffset);
                    Bitmap bmp = fragment2.textureList.get(position2).getBitmap();
                    Shader.TileMode tm = Shader.TileMode.MIRROR;
                    // The texture bitmap is tiled with MIRROR on both axes across the text glyphs.
                    BitmapShader sh = new BitmapShader(bmp, tm, tm);
                    // Layer type 1 is View.LAYER_TYPE_SOFTWARE.
                    fragment2.previewText.setLayerType(1, null);
                    fragment2.previewText.getPaint().setShader(sh);
                    fragment2.textStyle.shader = sh;
                    fragment2.textStyle.textureIndex = position2;
                }
                break;
            case 2:
                if (positionOffset > 0.0f) {
                    TextEditorDialogFragment fragment3 = (TextEditorDialogFragment) obj;
                    fragment3.separatorView.setVisibility(View.VISIBLE);
                    // Picking a background color turns the background on, and ticks the switch
                    // only if it is not ticked yet.
                    fragment3.textStyle.hasBackground = true;
                    if (!fragment3.backgroundSwitch.isChecked()) {
                        fragment3.backgroundSwitch.setChecked(true);
                    }
                    int rounded = Math.round(position + positionOffset);
                    // Keep the index inside the color list.
                    int clampedIndex = rounded >= fragment3.colorList.size()
                            ? fragment3.colorList.size() - 1
                            : rounded < 0 ? 0 : rounded;
                    int gradientColor = Color.parseColor(fragment3.colorList.get(clampedIndex).getColor());
                    // Only the RGB channels are kept; alpha comes from textStyle.backgroundAlpha,
                    // set by TextAttributeSeekListener, and the radius from textStyle.cornerRadius
                    // passed through d_2.k.
                    int red = Color.red(gradientColor);
                    int green = Color.green(gradientColor);
                    int blue = Color.blue(gradientColor);

                    GradientDrawable bg = new GradientDrawable();
                    bg.setColor(Color.argb(fragment3.textStyle.backgroundAlpha, red, green, blue));
                    bg.setCornerRadius(com.bumptech.glide.d_2.k(fragment3.requireContext(), fragment3.textStyle.cornerRadius));
                    fragment3.previewText.setBackground(bg);
                    fragment3.textStyle.backgroundColor = gradientColor;
                    fragment3.textStyle.backgroundColorIndex = rounded;
                    // The radius bar is enabled once a background exists.
                    fragment3.cornerRadiusSeekBar.setEnabled(true);
                }
                break;
            default:
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                // Any type outside 0 to 2 treats target as EditImageActivity and shows
                // toolNames[position], so that array needs an entry for every page.
                EditImageActivity editImageActivity = (EditImageActivity) this.target;
                editImageActivity.binding.toolNameView.setText(editImageActivity.toolNames[position]);
                break;
        }
    }
}
