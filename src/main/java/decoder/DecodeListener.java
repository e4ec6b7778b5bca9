package decoder;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Told when a bitmap decode has finished; bitmap is null when nothing was decoded.
 */
public interface DecodeListener {
    void onDecoded(BitmapPool pool, Bitmap bitmap) throws java.io.IOException;
}
