/*
 * Runs one of three editor jobs off the UI thread, chosen by mode. Mode 0 saves the editor's
 * current bitmap as a JPEG, mode 1 waits for a bitmap delivered through the sticker controller,
 * and any other mode blurs the current bitmap. onPreExecute shows the loading state for mode 0 and
 * for the blur. doInBackground produces a path or a bitmap, and onPostExecute passes that result
 * to the activity on the UI thread. Each step reads the activity's binding at the moment it runs.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import app.editor.ImageEditorFragment;
import task.DelayedCall;
import app.dialog.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public final class EditImageTask extends AsyncTask {
    /**
     * Chooses the branch in all three lifecycle methods, so the same value must stand for the same
     * job in each.
     */
    public final int mode;
    public final EditImageActivity activity;

    public EditImageTask(EditImageActivity editImageActivity, int mode) {
        this.mode = mode;
        this.activity = editImageActivity;
    }

    private final void reset() {
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                {
                    // Saves the edited bitmap as a JPEG next to the original and returns its path
                    EditImageActivity editImageActivity = this.activity;
                    // A missing or recycled bitmap skips the write and returns null.
                    Bitmap currentBitmap = editImageActivity.binding.photoEditorView.getCurrentBitmap();
                    if (currentBitmap != null && !currentBitmap.isRecycled()) {
                        Uri uriFromFile = Uri.fromFile(FileUtils.withExtension(new File(editImageActivity.media.getPath()), ".jpg"));
                        if (uriFromFile != null && uriFromFile.getPath() != null) {
                            String path = uriFromFile.getPath();
                            OutputStream outputStream = null;
                            try {
                                outputStream = FileUtils.openOutputStream(editImageActivity, new File(path));
                                // Quality 100 is the highest JPEG setting. The path is returned
                                // only after compress returns, and the finally block closes the
                                // stream whether the write succeeded or failed.
                                currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                return path;
                            } catch (Exception e) {
                            } finally {
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (IOException e) {
                                    }
                                }
                            }
                        }
                    }
                    // Reached when there is no usable bitmap, when the path is null or when
                    // opening or writing the file threw; onPostExecute then receives null.
                    return null;
                }
            case 1:
                {
                    // A one-element array gives the posted callback a slot it can fill, because a
                    // captured local variable cannot be reassigned.
                    final Bitmap[] bitmaps = {null};
                    while (true) {
                        Bitmap bitmap = bitmaps[0];
                        if (bitmap != null) {
                            return bitmap;
                        }
                        try {
                            // The slot is handed to a callback posted through
                            // stickerController.runOnUi, and this background thread polls it every
                            // 100 ms until the callback stores a bitmap.
                            this.activity.stickerController.runOnUi(new androidx.core.app.n_2(bitmaps, 6));
                            // Wait until the callback has delivered the bitmap
                            while (bitmaps[0] == null) {
                                try {
                                    Thread.sleep(100L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            default:
                {
                    EditImageActivity editImageActivity = this.activity;
                    Bitmap currentBitmap = editImageActivity.binding.photoEditorView.getCurrentBitmap();
                    // Blurs with RenderScript's ScriptIntrinsicBlur on the current bitmap, using
                    // the application context.
                    RenderScript renderScript = RenderScript.create(editImageActivity.getApplicationContext());
                    Allocation inputAllocation = Allocation.createFromBitmap(renderScript, currentBitmap);
                    // The output has the same size as the source and uses ARGB_8888, which matches
                    // the four 8-bit channels of Element.U8_4.
                    Bitmap blurredBitmap = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Allocation outputAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap);
                    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                    // A radius of 5 is within ScriptIntrinsicBlur's accepted range of above 0 up
                    // to 25.
                    blur.setRadius(5.0f);
                    blur.setInput(inputAllocation);
                    blur.forEach(outputAllocation);
                    outputAllocation.copyTo(blurredBitmap);
                    // The allocations, script and context are destroyed only after copyTo has
                    // filled blurredBitmap, so the returned bitmap no longer depends on them.
                    inputAllocation.destroy();
                    outputAllocation.destroy();
                    blur.destroy();
                    renderScript.destroy();
                    return blurredBitmap;
                }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        EditImageActivity editImageActivity = this.activity;
        switch (this.mode) {
            case 0:
                {
                    String path = (String) result;
                    // The path, which is null if the save failed, is passed on the UI thread to a
                    // DelayedCall with code 16.
                    editImageActivity.runOnUiThread(new DelayedCall(this, path, 16, false));
                    return;
                }
            case 1:
                {
                    Bitmap bitmap = (Bitmap) result;
                    // The delivered bitmap becomes the new editor image and the old stickers are
                    // cleared before delayedInit runs.
                    editImageActivity.binding.photoEditorView.setImageSource(bitmap);
                    editImageActivity.binding.photoEditorView.getStickers().clear();
                    editImageActivity.delayedInit();
                    return;
                }
            default:
                {
                    Bitmap bitmap = (Bitmap) result;
                    try {
                        int defaultMode = EditImageActivity.DEFAULT_MODE;
                        // Loading is hidden before the finishing check, so it is cleared even when
                        // no dialog is shown.
                        editImageActivity.showLoading(false);
                        if (!editImageActivity.isFinishing()) {
                            Bitmap currentBitmap = editImageActivity.binding.photoEditorView.getCurrentBitmap();
                            // The static fields are set before the fragment is created:
                            // dialogShownCount gets the current sticker count and appContext gets
                            // the activity.
                            ImageEditorFragment.dialogShownCount = editImageActivity.binding.photoEditorView.getStickers().size();
                            ImageEditorFragment.appContext = editImageActivity;
                            ImageEditorFragment imageEditorFragment = new ImageEditorFragment();
                            // The fragment receives both the unblurred current bitmap and the
                            // blurred result.
                            imageEditorFragment.sourceBitmap = currentBitmap;
                            imageEditorFragment.resultBitmap = bitmap;
                            imageEditorFragment.adapter = editImageActivity;
                            imageEditorFragment.show(editImageActivity.getSupportFragmentManager(), "InstaDialog");
                        }
                    } catch (Exception e) {
                    }
                    return;
                }
        }
    }

    @Override
    public final void onPreExecute() {
        EditImageActivity editImageActivity = this.activity;
        switch (this.mode) {
            case 0:
                {
                    int defaultMode = EditImageActivity.DEFAULT_MODE;
                    editImageActivity.showLoading(true);
                    return;
                }
            case 1:
                // Mode 1 shows no loading indicator.
                break;
            default:
                {
                    int defaultMode = EditImageActivity.DEFAULT_MODE;
                    editImageActivity.showLoading(true);
                    break;
                }
        }
    }
}
