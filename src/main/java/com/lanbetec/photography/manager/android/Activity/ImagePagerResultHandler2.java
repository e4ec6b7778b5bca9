/*
 * Handles the result for ImagePagerActivity. On success, it opens HideAlbumPickerActivity through
 * the activity's videoEditLauncher for a single item. It also provides a static grayscale
 * conversion and a helper that sends a bitmap to the system print service through
 * BitmapPrintAdapter.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.print.PrintAttributes;
import android.print.PrintManager;

import androidx.activity.result.ActivityResult;

import app.print.BitmapPrintAdapter;

public final class ImagePagerResultHandler2 implements androidx.activity.result.ActivityResultCallback {
    public final ImagePagerActivity activity;

    public ImagePagerResultHandler2(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    /**
     * Only mode 1 converts the image; any other mode returns the same bitmap instance unchanged.
     */
    public static Bitmap toGrayscale(Bitmap bitmap, int i2) {
        if (i2 != 1) {
            return bitmap;
        }
        // The source is drawn into a new ARGB_8888 bitmap of the same size through a
        // zero-saturation colour matrix.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        // Detaches the canvas so the returned bitmap is no longer its drawing target.
        canvas.setBitmap(null);
        return createBitmap;
    }

    public void printBitmap(String str, Bitmap bitmap) {
        PrintAttributes.MediaSize mediaSize;
        // A null bitmap sends nothing to the print service.
        if (bitmap != null) {
            PrintManager printManager = (PrintManager) activity.getSystemService("print");
            // Orientation follows the bitmap's shape: 1200x800 prints landscape, while 800x1200
            // and square images such as 800x800 print portrait.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                mediaSize = PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE;
            } else {
                mediaSize = PrintAttributes.MediaSize.UNKNOWN_PORTRAIT;
            }
            // The same string serves as the print job name and is passed to the adapter.
            printManager.print(str, new BitmapPrintAdapter(this, str, bitmap), new PrintAttributes.Builder().setMediaSize(mediaSize).setColorMode(2).build());
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // Only a RESULT_OK (-1) result opens the picker, with action 8 and a subtitle counting one
        // item.
        if (activityResult.getResultCode() == -1) {
            Intent intent = new Intent(activity, HideAlbumPickerActivity.class);
            intent.putExtra("extra_action_picker", 8);
            intent.putExtra("sub_title", "1 " + activity.getString(2131886295));
            activity.videoEditLauncher.launch(intent);
        }
    }
}
