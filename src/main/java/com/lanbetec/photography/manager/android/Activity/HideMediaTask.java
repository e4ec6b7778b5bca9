/*
 * Runs as a background task in three steps: onPreExecute shows a loading dialog; doInBackground
 * streams the file returned by an editor through AES/CTR into a hidden location derived from the
 * current media's path, writes side files, moves a companion file and deletes the source;
 * onPostExecute dismisses the dialog and passes the hidden file to the activity. The fields
 * sourceFile, hiddenFile and hideCompleted carry results from the worker step to the main-thread
 * step, so onPostExecute must run after doInBackground has returned.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import androidx.activity.result.ActivityResult;

import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import app.crypto.media.EncryptedFileManager;
import app.dialog.DialogHelper;
import app.dialog.FileUtils;
import app.task.BackgroundTask;

// Encrypts an edited video into the hidden folder and removes the plain copy
public final class HideMediaTask implements BackgroundTask {
    public final ImagePagerHideActivity activity;

    public final ActivityResult result;

    public final Media media;

    /**
     * Built from the path of the URI in the returned intent; this is the file removed at the end
     * of doInBackground.
     */
    public File sourceFile;

    /**
     * The target comes from the gallery item's own path, not from the returned file, so the
     * encrypted copy lands wherever FileUtils.getHiddenFile maps the original item.
     */
    public File hiddenFile;

    /**
     * Written on the worker thread and read in onPostExecute; volatile makes the write visible
     * across threads. It turns true as soon as both streams close, before the side files are
     * written, so a failure in those later steps still lets the file be added.
     */
    private volatile boolean hideCompleted;

    public HideMediaTask(ImagePagerHideActivity activity, ActivityResult activityResult, Media mediaModel) {
        this.activity = activity;
        this.result = activityResult;
        this.media = mediaModel;
    }

    @Override
    public final void onPreExecute() {
        DialogHelper helper = DialogHelper.getInstance();
        helper.getClass();
        helper.showLoadingDialog(this.activity, this.activity.getString(R.string.hiding), null);
    }

    @Override
    public final void onPostExecute(Object obj) {
        // hiddenFile is assigned before encryption starts, so it is handed on here only when
        // encryption finished.
        DialogHelper.getInstance().dismiss2();
        File hidden = this.hiddenFile;
        if (this.hideCompleted) {
            this.activity.addMediaFile(hidden);
        }
    }

    @Override
    public final Object doInBackground() {
        this.sourceFile = new File(this.result.getData().getData().getPath());
        File file = new File(this.media.getPath());
        this.hiddenFile = FileUtils.getHiddenFile(file, FileUtils.getExtension(file.getName()));
        EncryptedFileManager manager = EncryptedFileManager.getInstance();
        File src = this.sourceFile;
        File hidden = this.hiddenFile;
        Context context = manager.context;
        boolean encrypted = false;
        CipherOutputStream outputCipher = null;
        BufferedInputStream inputStream = null;
        try {
            // Without a key or an IV no output is written and encrypted stays false, but the
            // method still reaches the source deletion at the end.
            if (manager.key != null && manager.iv != null) {
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                // Mode 1 is Cipher.ENCRYPT_MODE. CTR with no padding keeps the output exactly as
                // long as the input, and every file uses the manager's shared key and IV.
                cipher.init(1, manager.key, manager.iv);
                outputCipher = new CipherOutputStream(new BufferedOutputStream(FileUtils.openOutputStream(context, hidden)), cipher);
                byte[] bytes = new byte[8096];
                inputStream = new BufferedInputStream(new FileInputStream(src));
                while (true) {
                    int len = inputStream.read(bytes);
                    if (len == -1) {
                        // Closing the cipher stream flushes its last bytes, so this must happen
                        // before the hide is marked complete.
                        outputCipher.close();
                        inputStream.close();
                        this.hideCompleted = true;
                        // Side files keep the original name, path and duration
                        FileUtils.writeBytes(context, FileUtils.getNameFile(hidden.getAbsolutePath()), EncryptedFileManager.decryptBytes(src.getName()));
                        File pathFile = FileUtils.getPathFile(hidden.getAbsolutePath());
                        File durationFile = FileUtils.getDurationFile(hidden.getAbsolutePath());
                        FileUtils.writeBytes(context, pathFile, manager.encryptBytes(src.getPath().getBytes()));
                        String absolutePath = src.getAbsolutePath();
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(absolutePath);
                            // Key 9 is the duration metadata key. If it yields null, getBytes
                            // throws, the catch below runs and encrypted stays false.
                            FileUtils.writeBytes(context, durationFile, retriever.extractMetadata(9).getBytes());
                        } finally {
                            retriever.release();
                        }
                        encrypted = true;
                        break;
                    }
                    // Cancellation is checked once per 8096-byte chunk. The partial output is
                    // deleted and the flag is reset, so the next task does not stop at once.
                    if (manager.cancelled) {
                        FileUtils.closeQuietly(outputCipher);
                        FileUtils.closeQuietly(inputStream);
                        FileUtils.deleteFile(context, hidden);
                        manager.cancelled = false;
                        break;
                    }
                    outputCipher.write(bytes, 0, len);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Covers the exception path; on the normal path both streams are already closed by
            // this point.
            FileUtils.closeQuietly(outputCipher);
            FileUtils.closeQuietly(inputStream);
        }
        if (encrypted) {
            try {
                File companion = FileUtils.getCompanionFile(src.getAbsolutePath());
                String ext = FileUtils.getExtension(companion.getName());
                String withoutExt = FileUtils.removeExtension(hidden.getName());
                // The new companion name is the hidden file's name without its extension plus the
                // companion's extension, in the hidden file's folder. Any old file at that path is
                // removed first.
                File newCompanion = new File(hidden.getParent(), withoutExt + ext);
                FileUtils.deleteFile(context, newCompanion);
                // The plain companion is removed only when encryptFile reports success; any error
                // in this block is ignored.
                if (manager.encryptFile(companion, newCompanion, false, null)) {
                    FileUtils.deleteFile(context, companion);
                }
            } catch (Exception e) {
            }
        }
        File sourceFile = this.sourceFile;
        // Reached on every outcome, including cancel, a missing key and exceptions, so the
        // returned file is gone afterwards either way.
        FileUtils.deleteFile(this.activity, sourceFile);
        return null;
    }
}
