package pathio;

import java.io.File;

/**
 * A file system path, kept as its text.
 */
public final class FilePath {
    public static final String SEPARATOR = File.separator;
    public final String path;

    public FilePath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
