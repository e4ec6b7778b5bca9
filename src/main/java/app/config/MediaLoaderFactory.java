package app.config;

import android.content.Context;

/**
 * The sort order of an album's media, kept in the "MyPref" preferences: 1 by name, 2 by date
 * modified (newest first, also the order private albums always use), 3 by date taken (newest
 * first). Created once by SettingHelperInitializer.
 */
public final class MediaLoaderFactory {
    public static MediaLoaderFactory instance;
    public Context context;

    public final int getSortType() {
        return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("KEY_PREF_MEDIA_SORT_TYPE", 2);
    }

    public final void setSortType(int sortType) {
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("KEY_PREF_MEDIA_SORT_TYPE", sortType).apply();
    }
}
