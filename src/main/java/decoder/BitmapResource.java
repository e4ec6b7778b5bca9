/*
 * Wraps a bitmap for Glide's resource handling: get hands out the bitmap, getSize reports its
 * memory, and recycle returns it to the pool.
 */
package decoder;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A decoded bitmap that goes back to the pool once nothing uses it.
 */
public final class BitmapResource implements Resource<Bitmap> {
    private final BitmapPool pool;
    private final Bitmap bitmap;

    public BitmapResource(BitmapPool pool, Bitmap bitmap) {
        this.pool = pool;
        this.bitmap = bitmap;
    }

    @NonNull
    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @NonNull
    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        // Counts the whole allocated buffer, which for a reused bitmap can be larger than its
        // current pixels need.
        return bitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        // After this the pool may hand the bitmap to another decode, so nobody should keep using
        // the value from get.
        pool.put(bitmap);
    }
}
