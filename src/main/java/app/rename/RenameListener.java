package app.rename;

import android.text.TextUtils;

import com.lanbetec.photography.manager.android.Model.Item;

import java.io.File;

import app.callback.ActionCallback;
import app.dialog.DialogHelper;
import app.folder.HideFolderFragment;

/**
 * Confirms the rename dialog of a vault album: its folder takes the typed name, unless the name is
 * empty or already used in the same place, and the album list is loaded again.
 */
public final class RenameListener implements ActionCallback {
    public final HideFolderFragment fragment;
    public final Item item;
    public final int kind;

    public RenameListener(HideFolderFragment fragment, Item item, int kind, boolean unused) {
        this.fragment = fragment;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onPositive() {
        String name = DialogHelper.getInstance().getInputText().trim();
        File folder = new File(item.getPath());
        File renamed = new File(folder.getParentFile(), name);
        if (TextUtils.isEmpty(name) || renamed.exists() || !folder.renameTo(renamed)) {
            return;
        }
        fragment.onDataChanged();
    }

    @Override
    public final void onNegative() {
    }
}
