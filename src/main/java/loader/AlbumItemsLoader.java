package loader;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.lanbetec.photography.manager.android.Model.Album;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

import app.album.AlbumLoadTask;
import app.album.AlbumScanner;

/**
 * Static helpers: the app language, an album's items and a file's checksum.
 */
public final class AlbumItemsLoader {
    private AlbumItemsLoader() {
    }

    /**
     * Puts the language chosen on the language screen (PREF_LANGUAGE_CODE in "MyPref") in effect
     * for the activity and as the default locale. With no choice saved, the device language stays.
     */
    public static void attach(Activity activity) {
        String code = activity.getSharedPreferences("MyPref", 0).getString("PREF_LANGUAGE_CODE", "");
        if (code.isEmpty()) {
            return;
        }
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The media of an album, merged buckets included, as the album screens load them.
     */
    public static ArrayList loadItems(Context context, Album album) {
        ArrayList media = new AlbumLoadTask(AlbumScanner.instance, album.getId(), album, 0).loadAlbumMedia(album);
        return media != null ? media : new ArrayList();
    }

    /**
     * The MD5 digest of a file's content, as 32 lowercase hex digits.
     */
    public static String getMd5Checksum(String filePath) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(filePath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
