package app.click;

import android.app.Dialog;
import android.view.View;

import android.os.AsyncTask;

import com.lanbetec.photography.manager.android.Activity.EditImageActivity;
import com.lanbetec.photography.manager.android.Activity.SettingActivity;

import dialog.InfoDialogFragment;
import com.lanbetec.photography.manager.android.Activity.TrashActivity;

import java.io.File;
import java.util.LinkedHashMap;

import app.callback.ActionCallback;
import app.dialog.DialogHelper;
import app.dialog.MediaDeleteTask;
import app.dialog.SelectionState;
import app.editor.ImageEditorFragment;

/**
 * Click listener of a dialog's action; kind picks the owner. 1: the cancel button of
 * DialogHelper's progress dialog, which closes it and tells the running task through the
 * ActionCallback kept in settingsSource. 2: the editor's leave-without-saving confirm, which
 * closes the editor. 3: the confirm row of the settings' clear-cache dialog, which empties the
 * internal and external cache folders and shows the new size. 4: the recycle bin's confirm, which
 * deletes the selected items for good. 5: the allow button of InfoDialogFragment's explanation,
 * which opens the storage access screen. 6: the image editor dialog's confirm, which saves the
 * canvas.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Dialog dialog;

    public ClickAction(int kind, Object owner, Dialog dialog) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                DialogHelper helper = (DialogHelper) owner;
                ActionCallback callback = (ActionCallback) helper.settingsSource;
                helper.dismiss2();
                if (callback != null) {
                    callback.onNegative();
                }
                return;
            }
            case 2: {
                dialog.dismiss();
                ((EditImageActivity) owner).finish();
                return;
            }
            case 4: {
                dialog.dismiss();
                TrashActivity trash = (TrashActivity) owner;
                new MediaDeleteTask(trash, new LinkedHashMap(SelectionState.entries), trash)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            }
            case 6: {
                dialog.dismiss();
                ((ImageEditorFragment) owner).saveCanvasImage();
                return;
            }
            case 5: {
                // The allow button of the storage access explanation.
                dialog.dismiss();
                ((InfoDialogFragment) owner).openRelatedScreen();
                return;
            }
            default: {
                SettingActivity activity = (SettingActivity) owner;
                deleteContents(activity.getCacheDir());
                deleteContents(activity.getExternalCacheDir());
                dialog.dismiss();
                activity.updateCacheSize();
            }
        }
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
