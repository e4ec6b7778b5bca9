package app.compat;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Content queries that take their selection and sort order as a Bundle of query arguments
 * (API 26 and later).
 */
public final class CursorCompat {
    private CursorCompat() {
    }

    public static Cursor queryWithArgs(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs) {
        return resolver.query(uri, projection, queryArgs, null);
    }
}
