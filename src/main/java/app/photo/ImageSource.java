package app.photo;

import java.io.File;

/**
 * Where a SubsamplingScaleImageView reads its image. A source made from a File is a vault file,
 * whose bytes are read through the vault's cipher; a source made from a path is a plain file.
 */
public final class ImageSource {
    public final String path;
    public final boolean encrypted;

    public ImageSource(File file) {
        this(file.getAbsolutePath(), true);
    }

    private ImageSource(String path, boolean encrypted) {
        this.path = path;
        this.encrypted = encrypted;
    }

    public static ImageSource fromPath(String path) {
        return new ImageSource(path, false);
    }
}
