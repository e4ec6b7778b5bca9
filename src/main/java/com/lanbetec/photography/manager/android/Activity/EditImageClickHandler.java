/*
 * Click handler for the edit screen whose mode picks the action: 0 saves, 1 goes back, 2 opens the
 * tool panel and any other value opens the text dialog.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.os.Handler;
import android.view.View;

public final class EditImageClickHandler implements View.OnClickListener {
    public final int mode;
    public final EditImageActivity activity;

    public EditImageClickHandler(EditImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditImageActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // The selected sticker is released before EditImageTask starts, and
                // EditImageUiRunnable runs 200 ms later through a handler on the current thread's
                // looper.
                activity.binding.photoEditorView.setHandlingSticker(null);
                new EditImageTask(activity, 1).execute(new Void[0]);
                new Handler().postDelayed(new EditImageUiRunnable(activity, 1), 200L);
                return;
            }
            case 1: {
                int defaultMode = EditImageActivity.DEFAULT_MODE;
                // Goes through the back dispatcher so any registered back callbacks run as for the
                // system back key.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 2: {
                // 8 is View.GONE and 0 is View.VISIBLE: the main tools are hidden and the panel
                // with its header shown.
                activity.binding.mainToolsLayout.setVisibility(8);
                activity.binding.panelLayout.setVisibility(0);
                activity.binding.panelHeader.setVisibility(0);
                EditImageActivity.showPanel(activity.binding.panelLayout);
                return;
            }
            default: {
                activity.binding.photoEditorView.setHandlingSticker(null);
                activity.showTextDialog();
                return;
            }
        }
    }
}
