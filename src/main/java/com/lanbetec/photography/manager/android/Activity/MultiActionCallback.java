package com.lanbetec.photography.manager.android.Activity;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lanbetec.photography.manager.android.Model.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.callback.ActionCallback;
import app.dialog.DialogHelper;

/**
 * Confirms the rename dialog of an album on the home screen (kind 9): the album's folder takes the
 * typed name, unless the name is empty or already used in the same place. The media store is told
 * about every moved file, and once it has seen them all ActivityActionHandler clears the selection
 * and reloads the albums of fragment.
 */
public final class MultiActionCallback implements ActionCallback {
    public final Object fragment;
    public final Item item;
    public final FragmentActivity activity;
    public final int kind;

    public MultiActionCallback(Object fragment, Item item, FragmentActivity activity, int kind) {
        this.fragment = fragment;
        this.item = item;
        this.activity = activity;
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
        ArrayList<String> paths = new ArrayList<>();
        String[] names = renamed.list();
        if (names != null) {
            for (String file : names) {
                paths.add(new File(folder, file).getAbsolutePath());
                paths.add(new File(renamed, file).getAbsolutePath());
            }
        }
        final ActivityActionHandler done = new ActivityActionHandler(this, kind);
        if (paths.isEmpty()) {
            done.onAlbumsChanged(new ArrayList());
            return;
        }
        final AtomicInteger pending = new AtomicInteger(paths.size());
        MediaScannerConnection.scanFile(activity, paths.toArray(new String[0]), null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        if (pending.decrementAndGet() == 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    done.onAlbumsChanged(new ArrayList());
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public final void onNegative() {
    }
}
