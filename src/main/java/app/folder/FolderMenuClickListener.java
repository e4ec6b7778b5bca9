/*
 * Runs five FolderFragment popup-menu actions, chosen by mode, and each closes the fragment's
 * popupWindow. Mode 0 opens a storage dialog. Mode 1 opens the trash dialog for the selection.
 * Mode 2 hands a Dispatcher to the hosting BaseActivity. Mode 3 hides the selected folders, first
 * showing a warning unless the user accepted it before. Any other mode renames the first selected
 * album through an input dialog. Dialog answers go to WarningDialogCallback, DeleteResultCallback
 * or MultiActionCallback.
 */
package app.folder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanbetec.photography.manager.android.Activity.BaseActivity;
import com.lanbetec.photography.manager.android.Activity.MultiActionCallback;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;

import java.util.LinkedHashMap;

import app.dialog.DialogHelper;
import app.dialog.MediaManager;
import prefs.PrefsHelper;
import app.ui.util.Dispatcher;

public final class FolderMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final FolderFragment owner;
    public final FragmentActivity host;

    public FolderMenuClickListener(FolderFragment owner, FragmentActivity host, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: { // storage selection
                FolderFragment folderFragment = owner;
                // The dialog's positive button is answered by WarningDialogCallback in mode 1,
                // which reads the entered text and the chosen storage.
                DialogHelper.getInstance().showStorageDialog(host, folderFragment.getString(2131886197), folderFragment.getString(2131886194), new WarningDialogCallback(folderFragment, host, 1));
                folderFragment.popupWindow.dismiss();
                return;
            }

            case 1: { // album delete
                FolderFragment folderFragment2 = owner;
                folderFragment2.popupWindow.dismiss();
                // DeleteResultCallback is passed in mode 2. Its onDataChanged clears the selection
                // and reloads the list.
                MediaManager.getInstance().showTrashDialog(host, folderFragment2.selectedAlbums, new DeleteResultCallback(folderFragment2, 2), false);
                return;
            }

            case 2: {
                FolderFragment folderFragment3 = owner;
                // The hosting activity must be a BaseActivity. It receives the perform method of a
                // Dispatcher built with code 29, the fragment and the host.
                folderFragment3.popupWindow.dismiss();
                ((BaseActivity) folderFragment3.requireActivity()).runAction(new Dispatcher(29, folderFragment3, host)::perform);
                return;
            }

            case 3: { // hide folders
                FolderFragment folderFragment4 = owner;
                folderFragment4.popupWindow.dismiss();
                // WarningDialogCallback mode 0 writes this flag as true when the warning is
                // accepted. After the first acceptance, hiding happens at once with no dialog.
                if (PrefsHelper.getBoolean(host, "KEY_PREF_HIDE_WARNING_DIALOG")) {
                    folderFragment4.hideSelectedFolder();
                    return;
                }
                // A string resource is wrapped in single quotes and formatted into the message
                // resource.
                StringBuilder message = new StringBuilder()
                        .append("'")
                        .append(folderFragment4.getString(2131886424))
                        .append("'");
                DialogHelper.getInstance().showDefaultConfirmDialog(host, folderFragment4.getString(2131886325), folderFragment4.getString(2131886407, message.toString()), folderFragment4.getString(2131886517), false, new WarningDialogCallback(folderFragment4, host, 0));
                return;
            }

            default: { // rename album
                FolderFragment folderFragment5 = owner;
                folderFragment5.popupWindow.dismiss();
                LinkedHashMap<String, Item> selection = folderFragment5.selectedAlbums;
                // Rename works on the first selected entry in insertion order. An empty selection
                // does nothing. A first entry that is not an Album throws ClassCastException.
                if (!selection.isEmpty()) {
                    Object selectedValue = selection.values().toArray()[0];
                    Item selectedItem = (Album) selectedValue;
                    String itemName = selectedItem.getName();
                    FragmentActivity activity = host;
                    // The input dialog is prefilled with the current name. Its answer goes to a
                    // MultiActionCallback built from the fragment, the item, the activity and code
                    // 9.
                    DialogHelper.getInstance().showInputDialog(activity, folderFragment5.getString(2131886584), itemName, folderFragment5.getString(2131886601), new MultiActionCallback(folderFragment5, selectedItem, activity, 9));
                }
                return;
            }
        }
    }
}
