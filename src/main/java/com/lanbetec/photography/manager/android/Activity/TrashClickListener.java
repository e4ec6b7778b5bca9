/*
 * Click handler for the trash screen: mode 0 selects every media item in the trash and asks for
 * confirmation, and any other mode goes back.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.view.View;

import app.dialog.SelectionState;

import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;

import java.util.Iterator;

public final class TrashClickListener implements View.OnClickListener {
    public final int mode;
    public final TrashActivity activity;

    public TrashClickListener(TrashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TrashActivity activity = this.activity;
        switch (mode) {
            case 0: {
                activity.popupWindow.dismiss();
                // The shared selection is cleared first, so only trash items are selected, each
                // stored under its id.
                SelectionState.entries.clear();
                Iterator iterator = activity.mediaList.iterator();
                while (iterator.hasNext()) {
                    Item item = (Media) iterator.next();
                    SelectionState.entries.put(item.getId(), item);
                }
                // The confirmation dialog is shown after the selection is filled, so it acts on
                // the whole trash list.
                activity.showConfirmDialog(activity.getString(2131886222));
                return;
            }
            default: {
                int defaultMode = TrashActivity.DEFAULT_MODE;
                // Going through the back dispatcher runs any registered back callbacks before the
                // screen closes.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
