/*
 * Background task that renders one bitmap into a single-page PDF and streams it to the print
 * framework's file descriptor. doInBackground builds the page on a worker thread and returns null,
 * or the Throwable that stopped it. onPostExecute then turns that result into the cancelled,
 * finished or failed callback. Cancellation is checked before the document is created, before
 * drawing and before writing. A cancel at any of these points returns null, and onPostExecute
 * tells it apart from success by checking the signal again.
 */
package app.print;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.pdf.PrintedPdfDocument;

import com.lanbetec.photography.manager.android.Activity.ImagePagerResultHandler2;

import java.io.FileOutputStream;
import java.io.IOException;

public final class PdfWriteTask extends AsyncTask {
    public final PrintAttributes attributes;
    public final CancellationSignal cancellationSignal;
    public final PrintDocumentAdapter.WriteResultCallback callback;
    public final ParcelFileDescriptor descriptor;
    public final Bitmap bitmap;
    public final int scaleMode;
    public final ImagePagerResultHandler2 owner;

    public PdfWriteTask(ImagePagerResultHandler2 owner, CancellationSignal cancellationSignal, PrintAttributes attributes, Bitmap bitmap, PrintAttributes printAttributes, int scaleMode, ParcelFileDescriptor descriptor, PrintDocumentAdapter.WriteResultCallback callback) {
        super();
        this.owner = owner;
        this.cancellationSignal = cancellationSignal;
        this.attributes = attributes;
        this.bitmap = bitmap;
        this.scaleMode = scaleMode;
        this.descriptor = descriptor;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Throwable error;
        PdfWriteTask task = this;
        Void[] voidParams = (Void[]) params;
        PrintAttributes attributes = task.attributes;
        CancellationSignal cancellationSignal = task.cancellationSignal;
        ParcelFileDescriptor descriptor = task.descriptor;
        Bitmap bitmap = task.bitmap;
        try {
            boolean canceled = cancellationSignal.isCanceled();
            error = null;
            // If the signal is already cancelled, everything is skipped and null is returned.
            if (!canceled) {
                PrintedPdfDocument printedPdfDocument = new PrintedPdfDocument(task.owner.activity, attributes);
                // toGrayscale may return a different bitmap depending on the colour mode. Later
                // cleanup recycles it only when it is not the caller's bitmap.
                Bitmap printBitmap = ImagePagerResultHandler2.toGrayscale(bitmap, attributes.getColorMode());
                if (!cancellationSignal.isCanceled()) {
                    try {
                        PdfDocument.Page startPage = printedPdfDocument.startPage(1);
                        // Sizes and offsets below are worked out in this content area of the
                        // single page.
                        RectF contentFrame = new RectF(startPage.getInfo().getContentRect());
                        int width = printBitmap.getWidth();
                        int height = printBitmap.getHeight();
                        int scaleMode = task.scaleMode;
                        Matrix matrix = new Matrix();
                        float max = contentFrame.width() / (float) width;
                        // Mode 2 takes the larger of the width and height ratios, so the bitmap
                        // covers the whole area and overflows one side. Other modes take the
                        // smaller ratio, so the bitmap fits inside. Example: a 500 by 700 area and
                        // a 1000 by 1000 bitmap give ratios 0.5 and 0.7. Mode 2 scales to 700 by
                        // 700, and the other modes scale to 500 by 500.
                        float min = scaleMode == 2 ? Math.max(max, contentFrame.height() / ((float) height)) : Math.min(max, contentFrame.height() / ((float) height));
                        matrix.postScale(min, min);
                        // The offsets centre the scaled bitmap. With the numbers above, mode 2
                        // shifts it by (500 − 700) / 2 = −100 across and 0 down, and the fitting
                        // mode shifts it by 0 across and (700 − 500) / 2 = 100 down.
                        matrix.postTranslate((contentFrame.width() - (((float) width) * min)) / 2.0f, (contentFrame.height() - (min * ((float) height))) / 2.0f);
                        startPage.getCanvas().drawBitmap(printBitmap, matrix, null);
                        // The page must be finished before writeTo so that it is part of the
                        // written document.
                        printedPdfDocument.finishPage(startPage);
                        if (!cancellationSignal.isCanceled()) {
                            // A cancel after drawing skips the write but still falls through to
                            // closing the document and descriptor.
                            printedPdfDocument.writeTo(new FileOutputStream(descriptor.getFileDescriptor()));
                        }
                        printedPdfDocument.close();
                        if (descriptor != null) {
                            try {
                                // Errors from closing the descriptor are ignored so they cannot
                                // replace the task's result.
                                descriptor.close();
                            } catch (IOException ioException) {
                            }
                        }
                    } catch (Throwable throwable) {
                        // On any error while drawing or writing, the document, the descriptor and
                        // the converted bitmap are released before the error is rethrown. The
                        // outer catch then returns it as the result.
                        printedPdfDocument.close();
                        if (descriptor != null) {
                            try {
                                descriptor.close();
                            } catch (IOException ioException2) {
                            }
                        }
                        // Only a distinct converted bitmap is recycled, which keeps the caller's
                        // bitmap usable.
                        if (printBitmap != bitmap) {
                            printBitmap.recycle();
                        }
                        throw throwable;
                    }
                    if (printBitmap != bitmap) {
                        printBitmap.recycle();
                    }
                    return error;
                }
                // This path is a cancel after the greyscale step: nothing is drawn, the resources
                // are released and null is returned.
                printedPdfDocument.close();
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (IOException ioException3) {
                    }
                }
                if (printBitmap != bitmap) {
                    printBitmap.recycle();
                }
            }
            return error;
        } catch (Throwable e) {
            return e;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Throwable th = (Throwable) obj;
        // Cancellation is checked first, so a cancelled job reports cancelled even if it also
        // failed.
        boolean isCanceled = cancellationSignal.isCanceled();
        PrintDocumentAdapter.WriteResultCallback callback = this.callback;
        if (isCanceled) {
            callback.onWriteCancelled();
        } else if (th == null) {
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } else {
            // Failure passes null as the message, so the Throwable's details do not reach the
            // framework.
            callback.onWriteFailed(null);
        }
    }
}
