/*
 * Runs one of three UI actions on an EditImageActivity, picked by the mode given at construction.
 * Mode 0 makes the top and bottom panels visible. Mode 1 starts a new EditImageTask with argument
 * 0. Every other mode resizes the image view to fit the current bitmap and then hides the loading
 * indicator.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.widget.RelativeLayout;

public final class EditImageUiRunnable implements Runnable {
    public final EditImageActivity activity;
    public final int mode;

    public EditImageUiRunnable(EditImageActivity editImageActivity, int i) {
        this.mode = i;
        this.activity = editImageActivity;
    }

    @Override
    public final void run() {
        EditImageActivity editImageActivity = this.activity;
        switch (this.mode) {
            case 0:
                editImageActivity.binding.topPanel.setVisibility(0);
                editImageActivity.binding.bottomPanel.setVisibility(0);
                return;
            case 1:
                int i = EditImageActivity.DEFAULT_MODE;
                editImageActivity.getClass();
                new EditImageTask(editImageActivity, 0).execute(new Void[0]);
                return;
            default:
                int i2 = EditImageActivity.DEFAULT_MODE;
                editImageActivity.getClass();
                try {
                    // The width available to the image is the full display width, while the height
                    // is the image container's current height.
                    Display defaultDisplay = editImageActivity.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    int width = point.x;
                    int height = editImageActivity.binding.imageContainer.getHeight();
                    Bitmap currentBitmap = editImageActivity.binding.imageView.getCurrentBitmap();
                    // With no bitmap, nothing is resized and the loading indicator is left as it
                    // is.
                    if (currentBitmap != null) {
                        // Checks whether the bitmap, scaled to full width, fits the container
                        // height. For example, width 1080 with a 2000x1000 bitmap gives 540, which
                        // fits a 1500 container, so the view spans the width with wrapped height,
                        // centered by rule 13 (CENTER_IN_PARENT).
                        if (((int) ((((float) width) * ((float) currentBitmap.getHeight())) / ((float) currentBitmap.getWidth()))) <= height) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                            layoutParams.addRule(13);
                            editImageActivity.binding.imageView.setLayoutParams(layoutParams);
                            editImageActivity.binding.imageView.setVisibility(0);
                        } else {
                            // Too tall, so the width is scaled from the container height instead.
                            // For example, height 1000 with a 1000x3000 bitmap gives width 333 at
                            // full height, also centered.
                            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) ((((float) height) * ((float) currentBitmap.getWidth())) / ((float) currentBitmap.getHeight())), -1);
                            layoutParams2.addRule(13);
                            editImageActivity.binding.imageView.setLayoutParams(layoutParams2);
                            editImageActivity.binding.imageView.setVisibility(0);
                        }
                        editImageActivity.showLoading(false);
                    }
                    return;
                } catch (Exception unused) {
                    editImageActivity.showLoading(false);
                    return;
                }
        }
    }
}
