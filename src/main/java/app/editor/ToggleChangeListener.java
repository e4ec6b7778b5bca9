/*
 * Handles two switches in the text editor, chosen by action code. Code 0 turns the preview text's
 * background on or off, and any other code toggles full-width preview text. Both branches keep
 * textStyle in step with what the preview shows.
 */
package app.editor;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

public final class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final TextEditorDialogFragment fragment;

    public ToggleChangeListener(TextEditorDialogFragment textEditorDialogFragment, int action) {
        this.action = action;
        this.fragment = textEditorDialogFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.action) {
            case 0:
                TextEditorDialogFragment textEditorDialogFragment = this.fragment;
                if (!checked) {
                    // Turning the switch off clears the background drawable and shrinks the
                    // preview back to wrap-content in both directions.
                    textEditorDialogFragment.textStyle.hasBackground = false;
                    textEditorDialogFragment.previewText.setBackgroundResource(0);
                    textEditorDialogFragment.previewText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                    return;
                } else if (textEditorDialogFragment.backgroundSwitch.isPressed() || textEditorDialogFragment.textStyle.hasBackground) {
                    textEditorDialogFragment.textStyle.hasBackground = true;
                    textEditorDialogFragment.applyTextStyle();
                    return;
                } else {
                    // Checked programmatically without a background set: undo it
                    textEditorDialogFragment.backgroundSwitch.setChecked(false);
                    textEditorDialogFragment.textStyle.hasBackground = false;
                    textEditorDialogFragment.applyTextStyle();
                    return;
                }
            default:
                TextEditorDialogFragment textEditorDialogFragment2 = this.fragment;
                if (checked) {
                    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. When checked, the preview
                    // stretches across its parent; when unchecked, it sizes to its text.
                    textEditorDialogFragment2.previewText.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                } else {
                    textEditorDialogFragment2.previewText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                }
                textEditorDialogFragment2.textStyle.fullWidth = checked;
                return;
        }
    }
}
