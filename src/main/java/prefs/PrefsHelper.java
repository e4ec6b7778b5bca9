package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static access to the app's "MyPref" preferences: layout, sort, lock, trash and refresh flags,
 * cached place names of photos and widget settings. Missing keys read as false, 0 or "".
 */
public final class PrefsHelper {
    public static final String PREFS_NAME = "MyPref";

    private PrefsHelper() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences preferences(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences prefs(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences.Editor edit(Context context) {
        return getPreferences(context).edit();
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return edit(context);
    }

    public static SharedPreferences.Editor editor(Context context) {
        return edit(context);
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static boolean getBooleanPref(Context context, String key) {
        return getBoolean(context, key);
    }

    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static int getIntPref(Context context, String key) {
        return getInt(context, key);
    }

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void putInt(Context context, int value, String key) {
        edit(context).putInt(key, value).apply();
    }

    public static void setInt(Context context, int value, String key) {
        putInt(context, value, key);
    }

    public static void putString(Context context, String key, String value) {
        edit(context).putString(key, value).apply();
    }

    public static void save(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    /**
     * The place name found for a photo path, or "" when none was stored yet.
     */
    public static String getAddress(Context context, String path) {
        return getPreferences(context).getString(path, "");
    }

    /**
     * A null address removes the entry, so the next scan looks the place up again.
     */
    public static void setAddress(Context context, String path, String address) {
        putString(context, path, address);
    }

    /**
     * The recycle bin ("KEY_PREF_TRASH") is on unless the user turned it off in the settings.
     */
    public static boolean isTrashEnabled(Context context) {
        return getPreferences(context).getBoolean("KEY_PREF_TRASH", true);
    }

    public static boolean isLimited(Context context) {
        return isTrashEnabled(context);
    }

    public static boolean isRecycleBinVisible(Context context) {
        return isTrashEnabled(context);
    }

    public static boolean isEnabled(Context context) {
        return isTrashEnabled(context);
    }

    /**
     * A fresh copy of the colour palette offered for text and brush colours, as "#RRGGBB".
     */
    public static ArrayList<String> getColorList() {
        return new ArrayList<>(Arrays.asList("#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0",
                "#673AB7", "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50",
                "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800", "#FF5722", "#795548",
                "#9E9E9E", "#607D8B"));
    }

    /**
     * Throws the error a coroutine was resumed with; a plain result passes.
     */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
