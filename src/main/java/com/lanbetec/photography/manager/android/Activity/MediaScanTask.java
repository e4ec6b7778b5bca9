/*
 * Background scan that fills the recover-media screen's recoveredMedia list. It walks the scan
 * roots, then the external storage root, then the app data folder. In the two tree walks, a file
 * counts only when BitmapFactory can read its size and it sits under the Android/media path or in
 * a hidden file or folder; app-data files count when AlbumScanner calls them images. onPreExecute
 * swaps the content for a progress panel. Each find publishes a running count into countText, and
 * onPostExecute shows a toast and saves the list.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.album.AlbumScanner;
import app.dialog.FileUtils;
import app.crypto.media.EncryptedFileManager;

public final class MediaScanTask extends AsyncTask<Void, Object, Void> {
    public final RecoverMediaActivity activity;
    /**
     * Number of files accepted so far; written on the background thread and sent to the UI through
     * publishProgress.
     */
    public int progress = 0;

    public MediaScanTask(RecoverMediaActivity activity) {
        this.activity = activity;
    }

    /**
     * Depth-first recursive walk. A null array is ignored, and the activity's loadTask is checked
     * before each entry so a cancel stops the walk partway.
     */
    public final void scanFiles(File[] files) {
        int i;
        RecoverMediaActivity activity = this.activity;
        if (!activity.loadTask.isCancelled() && files != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads the image size without loading pixels, which is enough to
            // tell a readable image from any other file.
            options.inJustDecodeBounds = true;
            for (File file : files) {
                if (activity.loadTask.isCancelled()) {
                    return;
                }
                if (file.isDirectory()) {
                    // Folders whose parent is the recovered folder are not entered; null or empty
                    // listings are not recursed into.
                    if (!file.getParentFile().toString().equals(EncryptedFileManager.recoveredDir.getAbsolutePath())) {
                        File[] children = FileUtils.listFilesIn(file.getPath());
                        if (children != null && children.length > 0) {
                            scanFiles(children);
                        }
                    }
                } else {
                    // The options object is shared across the loop, so both sizes are reset to -1
                    // first; otherwise a non-image would keep the previous image's size and pass
                    // the check.
                    options.outWidth = -1;
                    options.outHeight = -1;
                    BitmapFactory.decodeFile(file.getPath(), options);
                    if (options.outWidth != -1 && options.outHeight != -1) {
                        String parent = file.getParent();
                        if (parent != null) {
                            // i is the acceptance flag: 1 when the parent path contains the
                            // Android/media prefix as a substring, or when the hidden-ancestor
                            // search below succeeds, else 0.
                            if (parent.contains("/storage/emulated/0/Android/media")) {
                                i = 1;
                            } else {
                                // Accept the file when it or one of its parent folders is hidden.
                                File current = new File(file.getAbsolutePath());
                                // Climbs from the file to the filesystem root; for
                                // /storage/emulated/0/DCIM/.cache/a.jpg the .cache folder is
                                // hidden, so i becomes 1 before the root is reached.
                                while (true) {
                                    if (current != null) {
                                        if (current.isHidden()) {
                                            i = 1;
                                            break;
                                        }
                                        current = current.getParentFile();
                                    } else {
                                        i = 0;
                                        break;
                                    }
                                }
                            }
                            // Even accepted files are dropped when they sit in the thumbnails
                            // folder or directly in the recovered folder.
                            boolean notRecoveredDir = (parent.contains("/storage/emulated/0/Pictures/.thumbnails") || parent.equals(EncryptedFileManager.recoveredDir.getAbsolutePath())) ? false : true;
                            if (i != 0 && notRecoveredDir) {
                                activity.recoveredMedia.add(RecoverMediaActivity.buildMedia(activity, file));
                                int i2 = this.progress + 1;
                                this.progress = i2;
                                // publishProgress hands the new count to onProgressUpdate on the
                                // UI thread.
                                publishProgress(Integer.valueOf(i2));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Void doInBackground(Void[] params) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        RecoverMediaActivity activity = this.activity;
        try {
            String[] scanRootPaths = FileUtils.getScanRoots(activity);
            // Any exception in these steps ends the scan early; doInBackground still returns
            // normally, so onPostExecute runs with whatever was found.
            if (scanRootPaths.length > 0) {
                for (String rootPathString : scanRootPaths) {
                    File rootPathFile = new File(rootPathString);
                    if (rootPathFile.exists()) {
                        scanFiles(rootPathFile.listFiles());
                    }
                }
            }
            scanFiles(FileUtils.listFilesIn(rootPath));
            File[] appDataFiles = new File(FileUtils.getAppDataPath()).listFiles();
            // Only direct children of the app data folder are checked. The loop has its own cancel
            // check because it does not go through scanFiles.
            if (appDataFiles != null) {
                for (File file : appDataFiles) {
                    if (activity.loadTask.isCancelled()) {
                        return null;
                    }
                    if (AlbumScanner.isImageFile(file.getAbsolutePath())) {
                        activity.recoveredMedia.add(RecoverMediaActivity.buildMedia(activity, file));
                        int i = this.progress + 1;
                        this.progress = i;
                        publishProgress(Integer.valueOf(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        RecoverMediaActivity activity = this.activity;
        // A short toast (0 is Toast.LENGTH_SHORT), then the collected list is saved.
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(2131886602), 0).show();
        RecoverMediaActivity.saveRecoverList(activity);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        RecoverMediaActivity activity = this.activity;
        // Runs on the UI thread before doInBackground, hiding the content and showing a GIF in the
        // thumbnail view together with the progress panel.
        activity.binding.contentView.setVisibility(View.GONE);
        com.bumptech.glide.Glide.with(activity.getApplicationContext()).asGif().load(2131231288).into(activity.binding.thumbnailView);
        activity.binding.progressPanel.setVisibility(View.VISIBLE);
        this.progress = 0;
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
        Object value = values[0];
        // Only Integer values reach the count text.
        if (value instanceof Integer) {
            this.activity.binding.countText.setText("" + value);
        }
    }
}
