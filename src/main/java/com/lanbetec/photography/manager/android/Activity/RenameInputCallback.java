package com.lanbetec.photography.manager.android.Activity;

import android.text.TextUtils;

import com.lanbetec.photography.manager.android.Model.Media;

import java.io.File;

import app.callback.ActionCallback;
import app.dialog.DialogHelper;
import app.dialog.MediaManager;

/**
 * Confirms the viewer's rename dialog: the typed name plus the file's extension becomes the media's
 * new name, and the viewer shows it.
 */
public final class RenameInputCallback implements ActionCallback {
    public final ImagePagerActivity activity;
    public final String extension;
    public final Media media;
    public final int kind;

    public RenameInputCallback(ImagePagerActivity activity, String extension, Media media, int kind) {
        this.activity = activity;
        this.extension = extension;
        this.media = media;
        this.kind = kind;
    }

    @Override
    public final void onPositive() {
        String name = DialogHelper.getInstance().getInputText().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // renameMedia takes the name without its extension and keeps the file's own.
        String newName = name + extension;
        if (MediaManager.renameMedia(activity, media, name)) {
            media.setName(newName);
            media.setPath(new File(new File(media.getPath()).getParent(), newName).getAbsolutePath());
            activity.refreshMediaInfo(media);
            activity.markRefreshFlags();
        }
    }

    @Override
    public final void onNegative() {
    }
}
