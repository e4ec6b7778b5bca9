/*
 * Handles taps on an editor tool row: it reads the tapped item's mode from the SectionAdapter,
 * stores it on the EditImageActivity held as the adapter's context, and acts on the mode's ordinal
 * from LogPolicy. Ordinal 1 opens the text dialog, 2 the crop dialog, 3 the edit panel, and 4
 * starts an EditImageTask; any other ordinal only stores the mode. Every path ends by clearing the
 * editor's handling sticker.
 */
package app.gallery.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import app.policy.LogPolicy;
import app.editor.CropDialogFragment;
import app.ui2.SectionAdapter;

import com.lanbetec.photography.manager.android.Activity.EditImageActivity;
import com.lanbetec.photography.manager.android.Activity.EditImageTask;
import com.lanbetec.photography.manager.android.Activity.EditImageUiRunnable;
import com.lanbetec.photography.manager.android.EditPhoto.Utils.PhotoEditorView;

public final class ToolClickListener implements View.OnClickListener {

    public final ToolViewHolder holder;

    public ToolClickListener(ToolViewHolder toolViewHolder) {
        this.holder = toolViewHolder;
    }

    @Override
    public void onClick(View view) {
        ToolViewHolder toolViewHolder = this.holder;
        SectionAdapter sectionAdapter = toolViewHolder.adapter;
        EditImageActivity editImageActivity = (EditImageActivity) sectionAdapter.context;
        // The layout position is read at click time, so the item matches where the row is now.
        editImageActivity.editMode = ((SectionItem) sectionAdapter.items.get(toolViewHolder.getLayoutPosition())).mode;
        switch (LogPolicy.ordinal(editImageActivity.editMode)) {
            case 1:
                editImageActivity.binding.photoEditorView.setHandlingSticker(null);
                PhotoEditorView photoEditorView = editImageActivity.binding.photoEditorView;
                // Turning off the circle point and invalidating redraws the editor without it
                // before the text dialog opens.
                photoEditorView.drawCirclePoint = false;
                photoEditorView.invalidate();
                editImageActivity.showTextDialog();
                EditImageActivity.hidePanel(editImageActivity.binding.toolPanel);
                editImageActivity.binding.optionsView.setVisibility(8);
                // EditImageUiRunnable with code 0 runs about 200 ms later on the thread that
                // created this Handler.
                new Handler().postDelayed(new EditImageUiRunnable(editImageActivity, 0), 200);
                break;
            case 2:
                // The crop dialog is built and shown only while the activity is not finishing; it
                // gets the editor's current bitmap and the activity.
                if (!editImageActivity.isFinishing()) {
                    Bitmap currentBitmap = editImageActivity.binding.photoEditorView.getCurrentBitmap();
                    CropDialogFragment cropDialogFragment = new CropDialogFragment();
                    cropDialogFragment.bitmap = currentBitmap;
                    cropDialogFragment.activity = editImageActivity;
                    cropDialogFragment.show(editImageActivity.getSupportFragmentManager(), "CropDialogFragment");
                    break;
                }
                break;
            case 3:
                PhotoEditorView photoEditorView2 = editImageActivity.binding.photoEditorView;
                photoEditorView2.drawCirclePoint = false;
                photoEditorView2.invalidate();
                // The toolbar becomes invisible but keeps its space, while the options view is
                // removed from layout; the panel title takes the first tool name.
                editImageActivity.binding.toolbarView.setVisibility(4);
                EditImageActivity.hidePanel(editImageActivity.binding.toolPanel);
                EditImageActivity.showPanel(editImageActivity.binding.editPanel);
                editImageActivity.binding.editPanel.setVisibility(0);
                editImageActivity.binding.editPanelHeader.setVisibility(0);
                editImageActivity.binding.editPanelBody.setVisibility(0);
                editImageActivity.binding.editPanelFooter.setVisibility(0);
                editImageActivity.binding.optionsView.setVisibility(8);
                editImageActivity.binding.titleView.setText(editImageActivity.toolNames[0]);
                break;
            case 4:
                new EditImageTask(editImageActivity, 2).execute(new Void[0]);
                break;
        }
        // Runs after every case, including ordinal 1 where the sticker was already cleared.
        editImageActivity.binding.photoEditorView.setHandlingSticker(null);
    }
}
