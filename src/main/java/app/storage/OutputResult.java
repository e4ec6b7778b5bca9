package app.storage;

import android.net.Uri;

/**
 * A file created through the storage access framework: uri is the document to write to.
 */
public final class OutputResult {
    public final Uri uri;

    public OutputResult(Uri uri) {
        this.uri = uri;
    }
}
