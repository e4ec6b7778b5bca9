/*
 * Handles the three rows of the thumbnail-column popup built by PopupOpenClickListener. Mode 0
 * stores 2, mode 1 stores 3 and any other mode stores 4 in KEY_PREF_FOLDER_THUMBNAIL_COLUMN. Each
 * then shows only the matching check, reloads the fragment and dismisses the fragment's
 * popupWindow. That dismiss works because PopupOpenClickListener stored this popup in that field.
 */
package app.folder;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import binding.FragmentVideoBinding;
import prefs.PrefsHelper;

public final class ThumbnailColumnClickListener implements View.OnClickListener {
    /**
     * Holds the popup's views, inflated by PopupOpenClickListener, which sets the first mark from
     * the same preference.
     */
    public final FragmentVideoBinding binding;
    public final int mode;
    public final FolderFragment owner;
    public final FragmentActivity host;

    public ThumbnailColumnClickListener(FolderFragment owner, FragmentActivity host, FragmentVideoBinding binding, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.host = host;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Two thumbnail columns
                FolderFragment folderFragment2 = owner;
                // Stored values map to marks the same way PopupOpenClickListener reads them: 2 to
                // checkOne, 3 to checkTwo and 4 to checkThree. Reopening the popup therefore marks
                // the same row.
                PrefsHelper.setInt(host, 2, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                ((ImageView) binding.checkOne).setVisibility(View.VISIBLE);
                ((ImageView) binding.checkTwo).setVisibility(View.INVISIBLE);
                ((ImageView) binding.checkThree).setVisibility(View.INVISIBLE);
                // The list reloads with the new count before the popup closes.
                folderFragment2.reloadAfterAction("");
                folderFragment2.popupWindow.dismiss();
                return;
            }

            case 1: {
                // Three thumbnail columns
                FolderFragment folderFragment3 = owner;
                PrefsHelper.setInt(host, 3, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                ((ImageView) binding.checkOne).setVisibility(View.INVISIBLE);
                ((ImageView) binding.checkTwo).setVisibility(View.VISIBLE);
                ((ImageView) binding.checkThree).setVisibility(View.INVISIBLE);
                folderFragment3.reloadAfterAction("");
                folderFragment3.popupWindow.dismiss();
                return;
            }

            default: {
                // Four thumbnail columns
                FolderFragment folderFragment4 = owner;
                PrefsHelper.setInt(host, 4, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                ((ImageView) binding.checkOne).setVisibility(View.INVISIBLE);
                ((ImageView) binding.checkTwo).setVisibility(View.INVISIBLE);
                ((ImageView) binding.checkThree).setVisibility(View.VISIBLE);
                folderFragment4.reloadAfterAction("");
                folderFragment4.popupWindow.dismiss();
            }
        }
    }
}
