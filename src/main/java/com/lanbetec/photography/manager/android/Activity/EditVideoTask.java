/*
 * Decrypts the activity's video into a temporary file off the main thread, then either opens a
 * VideoTrimFragment on that file or closes the screen. onPreExecute shows a loading dialog.
 * doInBackground decrypts and stores the resulting path in outputPath, which onPostExecute reads,
 * since the returned result is always null. The temporary file is also recorded on the activity as
 * tempFile.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanbetec.photography.manager.android.R;

import app.task.BackgroundTask;
import app.crypto.media.EncryptedFileManager;
import app.folder.VideoTrimFragment;
import app.dialog.DialogHelper;
import app.dialog.FileUtils;

import java.io.File;

public final class EditVideoTask implements BackgroundTask {
    /**
     * Holds the absolute path of the decrypted copy, or null when decryption threw or the activity
     * was destroyed during it.
     */
    public String outputPath;
    public final EditVideoActivity activity;

    public EditVideoTask(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        DialogHelper.getInstance().showLoadingDialog(activity, activity.getString(2131886546), null);
    }

    @Override
    public final void onPostExecute(Object result) {
        EditVideoActivity activity = this.activity;
        try {
            // The dialog is dismissed before branching, so it closes both when the trimmer opens
            // and when the screen finishes.
            DialogHelper.getInstance().dismiss2();
            // outputPath stays null if decryption threw; the trimmer is then not opened and the
            // screen closes.
            String outPath = this.outputPath;
            if (outPath == null) {
                activity.finish();
                return;
            }
            VideoTrimFragment videoTrimFragment = new VideoTrimFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_media", null);
            bundle.putString("arg_path", outPath);
            videoTrimFragment.setArguments(bundle);
            activity.trimmerFragment = videoTrimFragment;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, activity.trimmerFragment,null);
            // Unlike commit(), this does not throw if the activity has already saved its state, at
            // the cost of the change possibly not being restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public final Object doInBackground() {
        Object result = null;
        EditVideoActivity context = this.activity;
        try {
            File videoFile = new File(context.media.getPath());
            File filterVideoDecrypt = FileUtils.getTempFile(videoFile);
            // The temp file is recorded before decryption starts, so the activity holds it even if
            // decryption then throws.
            context.tempFile = filterVideoDecrypt;
            this.outputPath = EncryptedFileManager.getInstance().decryptFileSimple(videoFile, filterVideoDecrypt).getAbsolutePath();
            // If the screen was destroyed while decrypting, the copy is deleted and the path
            // cleared, so onPostExecute finishes instead of attaching a fragment.
            if (context.isDestroyed()) {
                filterVideoDecrypt.delete();
                this.outputPath = null;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return result;
    }
}
