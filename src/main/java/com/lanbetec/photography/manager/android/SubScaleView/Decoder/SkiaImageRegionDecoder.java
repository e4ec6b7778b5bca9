/*
 * Wraps one BitmapRegionDecoder. init opens the source through openStream, builds the decoder and
 * returns its unrotated size, decodeRegion reads sampled rectangles in file coordinates, and
 * recycle frees it. All three instance methods are synchronized on this object, so recycle cannot
 * run in the middle of a decode.
 */
package com.lanbetec.photography.manager.android.SubScaleView.Decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;

import com.lanbetec.photography.manager.android.SubScaleView.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.crypto.media.EncryptedFileManager;
import app.photo.ImageSource;

/**
 * Decodes rectangles of one image file with the platform's BitmapRegionDecoder. Callers lock on
 * this object around every use of regionDecoder, since recycle may run on another thread.
 */
public final class SkiaImageRegionDecoder {
    public BitmapRegionDecoder regionDecoder;

    /**
     * Opens the source, decrypting a vault file on the fly, and returns the image's size in file
     * pixels.
     */
    public final synchronized Point init(ImageSource source) throws IOException {
        // The stream is closed in finally whether newInstance succeeds or throws.
        InputStream stream = openStream(source);
        try {
            regionDecoder = BitmapRegionDecoder.newInstance(stream, false);
        } finally {
            stream.close();
        }
        // newInstance gives null for data it cannot decode, which becomes an IOException here.
        if (regionDecoder == null) {
            throw new IOException("Cannot decode " + source.path);
        }
        return new Point(regionDecoder.getWidth(), regionDecoder.getHeight());
    }

    public static InputStream openStream(ImageSource source) throws IOException {
        if (source.encrypted) {
            InputStream stream = EncryptedFileManager.getInstance().openDecryptingStream(new File(source.path));
            if (stream == null) {
                throw new IOException("Cannot open " + source.path);
            }
            return stream;
        }
        return new FileInputStream(source.path);
    }

    public final synchronized Bitmap decodeRegion(int sampleSize, Rect fileRect) {
        // A decoder that was never initialised or is already recycled throws
        // IllegalStateException, so callers must expect it.
        if (regionDecoder == null || regionDecoder.isRecycled()) {
            throw new IllegalStateException("Decoder was recycled");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // fileRect is in full-resolution file pixels; a sample size of 4 turns a 1024-pixel-wide
        // rectangle into a 256-pixel-wide bitmap.
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = SubsamplingScaleImageView.getPreferredBitmapConfig();
        Bitmap bitmap = regionDecoder.decodeRegion(fileRect, options);
        if (bitmap == null) {
            throw new IllegalStateException("Region decoder returned a null bitmap");
        }
        return bitmap;
    }

    public final synchronized void recycle() {
        if (regionDecoder != null) {
            regionDecoder.recycle();
            // Clearing the field makes a second recycle do nothing.
            regionDecoder = null;
        }
    }
}
