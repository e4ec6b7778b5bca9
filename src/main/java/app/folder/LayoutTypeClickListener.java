/*
 * Handles the two rows of the folder layout popup built by PopupOpenClickListener. Mode 0 stores
 * layout type 0 and any other mode stores 1 in KEY_PREF_FOLDER_LAYOUT_TYPE. Each then updates the
 * two check marks, reloads the fragment and closes the popup it was given. If the layout type was
 * 0 when the popup opened, the thumbnail column count is reset to 3 first.
 */
package app.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import layout.AlbumBinding;
import prefs.PrefsHelper;

public final class LayoutTypeClickListener implements View.OnClickListener {
    public final int mode;
    public final FolderFragment owner;
    /**
     * Holds the layout type read when the popup opened, not the type this listener writes.
     */
    public final int layoutType;
    public final PopupWindow popupWindow;
    public final FragmentActivity host;
    public final AlbumBinding layoutBinding;

    public LayoutTypeClickListener(FolderFragment owner, int layoutType, FragmentActivity host, AlbumBinding layoutBinding, PopupWindow popupWindow, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.layoutType = layoutType;
        this.host = host;
        this.layoutBinding = layoutBinding;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                FolderFragment folderFragment3 = owner;
                // If the popup was opened under type 0, the column count becomes 3 whichever row
                // is tapped. Under a stored type of 1, the column count is left untouched.
                if (layoutType == 0) {
                    PrefsHelper.setInt(host, 3, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                }
                PrefsHelper.setInt(host, 0, "KEY_PREF_FOLDER_LAYOUT_TYPE");
                ((ImageView) layoutBinding.optionTwoCheck).setVisibility(View.VISIBLE);
                ((ImageView) layoutBinding.optionOneCheck).setVisibility(View.INVISIBLE);
                folderFragment3.reloadAfterAction("");
                // This is the local popup handed over by PopupOpenClickListener. It is never
                // stored in the fragment's popupWindow field, so dismissing that field would not
                // close it.
                popupWindow.dismiss();
                return;
            }

            default: {
                FolderFragment folderFragment2 = owner;
                if (layoutType == 0) {
                    PrefsHelper.setInt(host, 3, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                }
                PrefsHelper.setInt(host, 1, "KEY_PREF_FOLDER_LAYOUT_TYPE");
                ((ImageView) layoutBinding.optionTwoCheck).setVisibility(View.INVISIBLE);
                ((ImageView) layoutBinding.optionOneCheck).setVisibility(View.VISIBLE);
                // Same steps as mode 0, except it stores type 1 and swaps which check mark shows.
                folderFragment2.reloadAfterAction("");
                popupWindow.dismiss();
            }
        }
    }
}
