package files;

import android.content.Context;
import android.net.Uri;

/**
 * Where the sticker picker reads a sticker's picture from.
 */
public final class AlbumFiles {
    private AlbumFiles() {
    }

    /** The file URI of assetPath in the app's assets, which Glide reads through the asset manager. */
    public static Uri getFile(Context context, String assetPath) {
        return Uri.parse("file:///android_asset/" + assetPath);
    }
}
