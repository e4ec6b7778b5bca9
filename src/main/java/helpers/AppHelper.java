package helpers;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import app.files.AlbumFiles;

/**
 * The storage access the gallery needs: all files on Android 11 and later, read and write access
 * to external storage before.
 */
public final class AppHelper {
    public static final int REQUEST_STORAGE = 111;

    private AppHelper() {
    }

    /**
     * Opens the screen that grants the access: the app's all-files-access settings on Android 11
     * and later (the general list when that page is missing), the permission request before.
     */
    public static void openScreen(FragmentActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    /**
     * True once the access is granted, so the dialog asking for it can go.
     */
    public static boolean shouldDismiss(Context context) {
        return AlbumFiles.hasAccess(context);
    }
}
