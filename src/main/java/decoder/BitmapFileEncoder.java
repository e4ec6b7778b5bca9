/*
 * Compresses a decoded bitmap into a file and returns whether the file could be opened and
 * written.
 */
package decoder;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.cache.option.Options;

/**
 * Writes a bitmap to a cache file: PNG when it has transparency, else JPEG at quality 90.
 */
public final class BitmapFileEncoder {
    public boolean encode(Resource<Bitmap> resource, File file, Options options) {
        Bitmap bitmap = resource.get();
        // Alpha decides the format because JPEG keeps no transparency. PNG is lossless, so the
        // quality value 90 only affects JPEG output.
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(format, 90, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
