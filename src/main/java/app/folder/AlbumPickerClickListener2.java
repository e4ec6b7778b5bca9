/*
 * Click handler for a popup entry on the album detail screen. It closes the popup, then starts
 * AlbumPickerActivity through the fragment's second result launcher, so the picked album comes
 * back to the callback registered with that launcher. The mode fixed at construction decides only
 * which picker action code goes into the extra; both branches build the same subtitle.
 */
package app.folder;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.lanbetec.photography.manager.android.Activity.AlbumPickerActivity;

import app.dialog.SelectionState;

/**
 * Opens the album picker for the selected items; mode 0 starts picker action 1, other modes action 2.
 */
public final class AlbumPickerClickListener2 implements View.OnClickListener {

    /**
     * Only 0 is matched in onClick; any other value takes the default branch with action 2.
     */
    public final int mode;
    public final AlbumDetailFragment owner;
    public final PopupWindow popupWindow;

    public AlbumPickerClickListener2(AlbumDetailFragment owner, PopupWindow popupWindow, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AlbumDetailFragment owner = this.owner;
                // The popup is dismissed before the launch in both branches, so it is not still
                // open behind the picker.
                this.popupWindow.dismiss();
                Intent intent = new Intent(owner.requireActivity(), AlbumPickerActivity.class);
                intent.putExtra("extra_action_picker", 1);
                // The count is read from the shared SelectionState list at click time and joined
                // with a space to a string resource, so with 3 selected entries the subtitle is "3
                // " followed by that string.
                int selectedCount = SelectionState.entries.size();
                intent.putExtra("sub_title", selectedCount + " " + owner.getString(2131886295));
                owner.launcherSecond.launch(intent);
                break;
            }
            default: {
                AlbumDetailFragment owner = this.owner;
                this.popupWindow.dismiss();
                Intent intent = new Intent(owner.requireActivity(), AlbumPickerActivity.class);
                intent.putExtra("extra_action_picker", 2);
                int selectedCount = SelectionState.entries.size();
                intent.putExtra("sub_title", selectedCount + " " + owner.getString(2131886295));
                owner.launcherSecond.launch(intent);
                break;
            }
        }
    }
}
