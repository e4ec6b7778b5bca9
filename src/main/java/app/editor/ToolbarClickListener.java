/*
 * Handles the image editor's tab and action buttons by an action code fixed at construction. Codes
 * 0 to 2 switch among the ratio list, the sticker list and the color panel, code 3 dismisses the
 * editor, and any other code confirms. Confirming saves at once, or, when
 * ImageEditorFragment.dialogShownCount is positive, first shows a non-cancelable dialog built on
 * the static appContext.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import app.dialog.DismissClickListener;

import androidx.core.content.ContextCompat;

import app.click.ClickAction;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final ImageEditorFragment fragment;

    public ToolbarClickListener(ImageEditorFragment imageEditorFragment, int action) {
        this.action = action;
        this.fragment = imageEditorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            // Each tab case shows exactly one of the three panels and highlights only its own tab,
            // clearing the other two tabs' backgrounds.
            case 0: {
                ImageEditorFragment editor = this.fragment;
                editor.ratioList.setVisibility(View.VISIBLE);
                editor.stickerList.setVisibility(View.GONE);
                editor.colorPanel.setVisibility(View.GONE);
                editor.ratioTab.setBackground(ContextCompat.getDrawable(editor.requireActivity(), 2131230954));
                editor.tabColor.setBackgroundResource(0);
                editor.colorTab.setBackgroundResource(0);
                return;
            }
            case 1: {
                ImageEditorFragment editor = this.fragment;
                editor.ratioList.setVisibility(View.GONE);
                editor.stickerList.setVisibility(View.VISIBLE);
                editor.colorPanel.setVisibility(View.GONE);
                // The field tabColor holds the sticker tab view, so this line highlights the
                // sticker tab; colorTab is the color tab.
                editor.tabColor.setBackground(ContextCompat.getDrawable(editor.requireActivity(), 2131230954));
                editor.ratioTab.setBackgroundResource(0);
                editor.colorTab.setBackgroundResource(0);
                return;
            }
            case 2: {
                ImageEditorFragment editor = this.fragment;
                editor.colorPanel.setVisibility(View.VISIBLE);
                editor.ratioList.setVisibility(View.GONE);
                editor.stickerList.setVisibility(View.GONE);
                editor.colorTab.setBackground(ContextCompat.getDrawable(editor.requireActivity(), 2131230954));
                editor.tabColor.setBackgroundResource(0);
                editor.ratioTab.setBackgroundResource(0);
                return;
            }
            case 3:
                this.fragment.dismiss();
                return;
            default: {
                // A count of 0 skips the dialog and saves the canvas directly, while a count of 1
                // or more asks first.
                int shownCount = ImageEditorFragment.dialogShownCount;
                ImageEditorFragment editor = this.fragment;
                if (shownCount > 0) {
                    Dialog dialog = new Dialog(ImageEditorFragment.appContext);
                    if (dialog.getWindow() != null) {
                        // Feature 1 removes the window title and must be requested before
                        // setContentView. The transparent ColorDrawable lets the layout's own
                        // background show.
                        dialog.getWindow().requestFeature(1);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    }
                    dialog.setContentView(2131558497);
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setLayout(-1, -2);
                    }
                    dialog.setCancelable(false);
                    ((TextView) dialog.findViewById(2131362734)).setText(ImageEditorFragment.appContext.getString(2131886156));
                    ((TextView) dialog.findViewById(2131362722)).setText(ImageEditorFragment.appContext.getString(2131886601));
                    // The button whose text was just set gets a ClickAction that holds the editor
                    // and this dialog. A third view gets a DismissClickListener for the same
                    // dialog.
                    dialog.findViewById(2131362722).setOnClickListener(new ClickAction(6, editor, dialog));
                    dialog.findViewById(2131362724).setOnClickListener(new DismissClickListener(dialog, 9));
                    // The dialog is shown only while the editor is attached to an activity that is
                    // not finishing; otherwise it is built but never shown.
                    if (editor.isAdded() && editor.getActivity() != null && !editor.getActivity().isFinishing()) {
                        dialog.show();
                    }
                } else {
                    editor.saveCanvasImage();
                }
                return;
            }
        }
    }
}
