/*
 * Print adapter that prints one bitmap as a single page for ImagePagerResultHandler2. onLayout
 * records the attributes the print framework chose and reports a one-page document. onWrite hands
 * those attributes, the bitmap and the callback to a PdfWriteTask, which renders in the
 * background. scaleMode is fixed at 2, which makes PdfWriteTask scale the bitmap to cover the
 * whole content area.
 */
package app.print;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.lanbetec.photography.manager.android.Activity.ImagePagerResultHandler2;

public final class BitmapPrintAdapter extends PrintDocumentAdapter {
    public final int scaleMode;
    public final String title;
    public final Bitmap bitmap;
    public final ImagePagerResultHandler2 owner;
    /**
     * Set by onLayout and read by onWrite, so a write depends on a layout having run first.
     */
    public PrintAttributes currentAttributes;

    public BitmapPrintAdapter(ImagePagerResultHandler2 owner, String title, Bitmap bitmap) {
        super();
        this.owner = owner;
        this.title = title;
        this.scaleMode = 2;
        this.bitmap = bitmap;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        this.currentAttributes = newAttributes;
        // The second argument tells the framework that the layout changed only when the new
        // attributes differ from the old ones.
        callback.onLayoutFinished(new PrintDocumentInfo.Builder(title).setContentType(1).setPageCount(1).build(), !newAttributes.equals(oldAttributes));
    }

    @Override
    public final void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        PrintAttributes attributes = this.currentAttributes;
        ImagePagerResultHandler2 owner = this.owner;
        owner.getClass();
        // The requested page ranges are not passed on. The task draws its one page and reports all
        // pages as written.
        new PdfWriteTask(owner, cancellationSignal, attributes, this.bitmap, attributes, this.scaleMode, destination, callback).execute(new Void[0]);
    }
}
