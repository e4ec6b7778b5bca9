/*
 * Answers the positive button of two FolderFragment dialogs, chosen by mode; the negative button
 * does nothing. Mode 0 answers the hide warning by storing KEY_PREF_HIDE_WARNING_DIALOG as true
 * and then hiding the selected folders. Any other mode answers the storage dialog. It reads the
 * typed text and the chosen storage from DialogHelper, resolves a path and starts
 * AlbumPickerActivity with picker action 6.
 */
package app.folder;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lanbetec.photography.manager.android.Activity.AlbumPickerActivity;
import com.lanbetec.photography.manager.android.Model.Storage;

import app.callback.ActionCallback;
import app.dialog.DialogHelper;
import app.dialog.FileUtils;
import prefs.PrefsHelper;

public final class WarningDialogCallback implements ActionCallback {
    public final int mode;
    public final FolderFragment owner;
    public final FragmentActivity host;

    public WarningDialogCallback(FolderFragment owner, FragmentActivity host, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final void onPositive() {
        switch (mode) {
            case 0: {
                // The flag is stored before hiding. From then on, FolderMenuClickListener hides
                // folders directly without this warning.
                PrefsHelper.getEditor(host).putBoolean("KEY_PREF_HIDE_WARNING_DIALOG", true).apply();
                owner.hideSelectedFolder();
                return;
            }

            default: {
                String customPath = DialogHelper.getInstance().getInputText();
                Storage selectedStorage = DialogHelper.getInstance().getSelectedStorage();
                // With no storage selected, null goes to resolvePath as the base path.
                String path = selectedStorage == null ? null : selectedStorage.getPath();
                // Null or empty input starts nothing, since TextUtils.isEmpty treats both alike.
                if (!TextUtils.isEmpty(customPath)) {
                    String resolvedPath = FileUtils.resolvePath(customPath, path);
                    Intent intent = new Intent(host, AlbumPickerActivity.class);
                    intent.putExtra("extra_action_picker", 6);
                    // Picker action 6 is always set. The destination path extra is added only when
                    // resolution yields a non-empty path.
                    if (!TextUtils.isEmpty(resolvedPath)) {
                        intent.putExtra("extra_path_dst_album", resolvedPath);
                    }
                    owner.startActivity(intent);
                }
            }
        }
    }

    @Override
    public final void onNegative() {

    }

    private void resetSecondState() {
    }

    private void resetFirstState() {
    }
}
