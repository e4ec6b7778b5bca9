package app.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The start part of a text field as its accessibility delegate reads it: the prefix text that
 * labels the field and the start icon that the field follows otherwise.
 */
public final class MediaScanTask {
    public final View labelView;
    public final View anchorView;

    public MediaScanTask(TextInputLayout layout) {
        labelView = layout.getPrefixTextView();
        anchorView = layout.findViewById(com.google.android.material.R.id.text_input_start_icon);
    }
}
