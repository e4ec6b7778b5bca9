package app.action;

import android.text.TextUtils;

import com.lanbetec.photography.manager.android.Activity.AlbumPickerActivity;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Storage;

import java.io.File;
import java.util.ArrayList;

import app.callback.ActionCallback;
import app.crypto.media.EncryptedFileManager;
import app.dialog.DialogHelper;
import app.dialog.FileUtils;
import app.dialog.MediaManager;
import app.dialog.MediaMoveTask;
import app.dialog.MediaMoveTask2;
import app.dialog.MediaTransferTask;
import app.dialog.MediaTransferTask3;
import app.listener.CopyProgressListener;

/**
 * Cancel action and progress listener of a running media task; kind picks the task. As the
 * progress dialog's cancel action (onNegative): 5 stops a MediaTransferTask3, 6 a MediaMoveTask,
 * 7 a MediaMoveTask2 and 9 a MediaTransferTask, each reporting what was done so far. As a copy
 * listener (onProgress): 10 forwards bytes to a MediaMoveTask2. As the album picker's storage
 * dialog action (onPositive): 29 makes the new album that the picker then returns.
 */
public final class DialogAction implements ActionCallback, CopyProgressListener {
    public final int kind;
    public final Object task;

    public DialogAction(Object task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void onPositive() {
        if (kind == 29) {
            // The album picker's storage dialog: the typed name becomes a new album on the chosen
            // storage, and the picker takes it as the picked album.
            AlbumPickerActivity picker = (AlbumPickerActivity) task;
            String name = DialogHelper.getInstance().getInputText().trim();
            if (TextUtils.isEmpty(name)) {
                return;
            }
            Storage storage = DialogHelper.getInstance().getSelectedStorage();
            File folder = new File(FileUtils.resolvePath(name, storage == null ? null : storage.getPath()));
            folder.mkdirs();
            Album album = new Album();
            album.setId(String.valueOf(folder.getAbsolutePath().toLowerCase().hashCode()));
            album.setName(folder.getName());
            album.setPath(folder.getAbsolutePath());
            picker.onAlbumSelected(album);
        }
    }

    @Override
    public void onNegative() {
        // Tasks check the shared flags between files; the running copy stops at its next block.
        MediaManager.getInstance().cancelled = true;
        EncryptedFileManager.getInstance().cancelled = true;
        switch (kind) {
            case 5: {
                MediaTransferTask3 transfer = (MediaTransferTask3) task;
                transfer.cancel(true);
                transfer.showResult();
                transfer.resultCallback.onAlbumsChanged(transfer.processedMedia);
                return;
            }
            case 6: {
                MediaMoveTask move = (MediaMoveTask) task;
                move.cancel(true);
                move.showResult();
                move.callback.onDataChanged();
                return;
            }
            case 7: {
                MediaMoveTask2 move = (MediaMoveTask2) task;
                move.cancel(true);
                move.showSummary();
                move.callback.onAlbumsChanged(new ArrayList(move.selected));
                return;
            }
            default: {
                MediaTransferTask transfer = (MediaTransferTask) task;
                transfer.cancel(true);
                transfer.showResultMessage();
                ((app.listener.AlbumsChangedListener) transfer.host).onAlbumsChanged(transfer.selectedMedia);
            }
        }
    }

    @Override
    public void onProgress(long bytes) {
        MediaMoveTask2.publishExportProgress((MediaMoveTask2) task, new Object[]{bytes});
    }
}
