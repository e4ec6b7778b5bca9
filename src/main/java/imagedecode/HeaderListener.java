package imagedecode;

import android.graphics.ImageDecoder;
import android.util.Size;

import app.cache.option.Options;

/**
 * Once ImageDecoder knows the image size, scales the decode down to fit width x height, keeping
 * the aspect ratio; Integer.MIN_VALUE in either means the original size. The decode is done in
 * software memory, so the result can be drawn on any canvas.
 */
public final class HeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    private final int width;
    private final int height;
    private final Options options;

    public HeaderListener(int width, int height, Options options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        Size size = info.getSize();
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE) {
            return;
        }
        float scale = Math.min(1f, Math.min(width / (float) size.getWidth(), height / (float) size.getHeight()));
        decoder.setTargetSize(Math.max(1, Math.round(size.getWidth() * scale)), Math.max(1, Math.round(size.getHeight() * scale)));
    }
}
