/*
 * Applies colors from a color picker to a TextEditorDialogFragment, with the branch chosen by the
 * action code given at construction. Action 0 makes the picked color the preview text's solid
 * foreground color. Any other action makes it the preview's rounded background. Both paths write
 * the color into the fragment's textStyle, so the on-screen preview and the stored style stay in
 * step. The class also implements the window-inset callback, which works on the same fragment's
 * dialog.
 */
package app.editor;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import colorpicker.ColorChangeListener;

import com.bumptech.glide.d_2;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class ColorSelectListener implements ColorChangeListener, OnApplyWindowInsetsListener {
    /**
     * Chooses the branch in onColorChanged: 0 sets the text color, and every other value sets the
     * background color.
     */
    public final int action;
    public final TextEditorDialogFragment fragment;

    public ColorSelectListener(TextEditorDialogFragment textEditorDialogFragment, int action) {
        this.action = action;
        this.fragment = textEditorDialogFragment;
    }

    @Override // colorpicker.ColorChangeListener
    public void onColorChanged(int color) {
        switch (this.action) {
            case 0:
                TextEditorDialogFragment textEditorDialogFragment = this.fragment;
                textEditorDialogFragment.solidColorPanel.setVisibility(View.VISIBLE);
                textEditorDialogFragment.gradientPanel.setVisibility(View.GONE);
                // The shader is cleared before the color is set because a shader on the paint
                // takes over from the plain text color, so a leftover gradient would keep being
                // drawn.
                textEditorDialogFragment.previewText.getPaint().setShader(null);
                textEditorDialogFragment.previewText.setTextColor(color);
                textEditorDialogFragment.textStyle.textColor = color;
                textEditorDialogFragment.textStyle.shader = null;
                return;
            default:
                TextEditorDialogFragment textEditorDialogFragment2 = this.fragment;
                textEditorDialogFragment2.separatorView.setVisibility(View.VISIBLE);
                textEditorDialogFragment2.textStyle.hasBackground = true;
                // hasBackground is set before the switch is checked, so any check-change handling
                // that reads it already sees the background as on.
                if (!textEditorDialogFragment2.backgroundSwitch.isChecked()) {
                    textEditorDialogFragment2.backgroundSwitch.setChecked(true);
                }
                // The picked color's own alpha is dropped. Only its RGB channels are kept, and
                // they are recombined with textStyle.backgroundAlpha: a picked 0xFF2050A0 with
                // backgroundAlpha 128 is drawn as 0x802050A0.
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.argb(textEditorDialogFragment2.textStyle.backgroundAlpha, red, green, blue));
                gradientDrawable.setCornerRadius(d_2.k(textEditorDialogFragment2.requireContext(), textEditorDialogFragment2.textStyle.cornerRadius));
                textEditorDialogFragment2.previewText.setBackground(gradientDrawable);
                // The stored backgroundColor keeps the full picked value, alpha included, while
                // the drawable uses backgroundAlpha instead.
                textEditorDialogFragment2.textStyle.backgroundColor = color;
                textEditorDialogFragment2.cornerRadiusSeekBar.setEnabled(true);
                return;
        }
    }

    @Override // insets.InsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Drop the top inset and pass the rest to the dialog's decor view
        return ViewCompat.onApplyWindowInsets(this.fragment.requireDialog().getWindow().getDecorView(), windowInsets.replaceSystemWindowInsets(windowInsets.getSystemWindowInsetLeft(), 0, windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom()));
    }
}
