/*
 * Opens the album picker screen from a popup menu entry. A click dismisses the popup and builds an
 * intent for AlbumPickerActivity that carries a picker action code and a subtitle with the current
 * selection count. It launches the intent through the fragment's pickMediaLauncher, so the result
 * arrives in that launcher's callback.
 */
package app.folder;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.lanbetec.photography.manager.android.Activity.AlbumPickerActivity;
import com.lanbetec.photography.manager.android.R;

import app.dialog.SelectionState;

public final class AlbumPickerClickListener implements View.OnClickListener {
    public final AlbumFragment fragment;
    public final PopupWindow popupWindow;
    /**
     * Selects the picker action: 0 sends action code 1, and any other value sends action code 2.
     */
    public final int mode;

    public AlbumPickerClickListener(AlbumFragment albumFragment, PopupWindow popupWindow, int i) {
        this.mode = i;
        this.fragment = albumFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        AlbumFragment albumFragment;
        switch (this.mode) {
            case 0:
                albumFragment = this.fragment;
                albumFragment.getClass();
                this.popupWindow.dismiss();
                Intent intent = new Intent(albumFragment.requireActivity(), AlbumPickerActivity.class);
                intent.putExtra("extra_action_picker", 1);
                // The subtitle is the number of selected entries, a space, then the selected
                // string resource; with 3 entries it starts with "3 ".
                intent.putExtra("sub_title", SelectionState.entries.size() + " " + albumFragment.getString(R.string.selected));
                albumFragment.pickMediaLauncher.launch(intent);
                return;
            default:
                albumFragment = this.fragment;
                albumFragment.getClass();
                this.popupWindow.dismiss();
                Intent intent2 = new Intent(albumFragment.requireActivity(), AlbumPickerActivity.class);
                intent2.putExtra("extra_action_picker", 2);
                intent2.putExtra("sub_title", SelectionState.entries.size() + " " + albumFragment.getString(R.string.selected));
                albumFragment.pickMediaLauncher.launch(intent2);
                return;
        }
    }
}
