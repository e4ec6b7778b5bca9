package app.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanbetec.photography.manager.android.Model.Media;

import app.model.ItemType;
import types.MediaType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's own SQLite tables, all keyed by "_id": hideTb (albums hidden from the gallery list,
 * with their path), pinnedTb (pinned albums, pin time in seconds), recoverTb (recovered files),
 * trashTb (media in the recycle bin: trash file, original path, time trashed in seconds) and
 * favoriteTb (favourite media). DbHelperInitializer opens it once and keeps the handle in database.
 */
public final class MediaDatabase extends SQLiteOpenHelper {
    public static MediaDatabase instance;
    /**
     * Columns of trashTb and favoriteTb. In favoriteTb _path is the media's own path, _orgPath is
     * empty and _date is the media's date modified.
     */
    public static final String[] COLUMNS = {"_id", "_path", "_orgPath", "_name", "_mediaType", "_size", "_duration", "_date"};
    public static final String[] hiddenColumns = {"_id", "_orgPath"};
    public static final String[] pinnedColumns = {"_id", "datePinned"};
    public SQLiteDatabase database;

    public MediaDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS hideTb (_id TEXT PRIMARY KEY, _orgPath TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS pinnedTb (_id TEXT PRIMARY KEY, datePinned INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS recoverTb (_id TEXT PRIMARY KEY, _orgPath TEXT)");
        for (String table : new String[]{"trashTb", "favoriteTb"}) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id TEXT PRIMARY KEY, _path TEXT, _orgPath TEXT, _name TEXT,"
                    + " _mediaType TEXT, _size INTEGER, _duration INTEGER, _date INTEGER)");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is created only when missing, so rows of older versions stay.
        onCreate(db);
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Records media moved to the recycle bin at trashPath; trashing the same id again replaces
     * its row.
     */
    public final void insertTrash(Media media, String trashPath) {
        ContentValues values = toValues(media);
        values.put("_path", trashPath);
        values.put("_orgPath", media.getPath());
        values.put("_date", System.currentTimeMillis() / 1000);
        database.insertWithOnConflict("trashTb", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public final void moveToTrash(Media media, String trashPath) {
        insertTrash(media, trashPath);
    }

    public final void deleteTrash(String id) {
        database.delete("trashTb", " _id =? ", new String[]{id});
    }

    public final void removeFromTrash(String id) {
        deleteTrash(id);
    }

    /**
     * The recycle bin, newest first: each Media has the trash file as its path, the original path
     * as getPathOrg, the time it was trashed as its date modified, and ItemType TRASH.
     */
    public final ArrayList<Media> getTrash() {
        ArrayList<Media> list = readMedia("trashTb");
        for (Media media : list) {
            media.setItemType(ItemType.TRASH);
        }
        return list;
    }

    public final void addFavorite(Media media) {
        ContentValues values = toValues(media);
        values.put("_path", media.getPath());
        values.put("_date", media.mDateModified);
        database.insertWithOnConflict("favoriteTb", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public final void removeFavorite(String id) {
        database.delete("favoriteTb", " _id =? ", new String[]{id});
    }

    public final boolean isFavorite(String id) {
        Cursor cursor = database.query("favoriteTb", new String[]{"_id"}, " _id =? ", new String[]{id}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * Favourite media, most recently modified first.
     */
    public final ArrayList<Media> getFavorites() {
        return readMedia("favoriteTb");
    }

    /**
     * Album id to album path for every hidden album.
     */
    public final HashMap<String, String> getHiddenAlbums() {
        HashMap<String, String> hidden = new HashMap<>();
        Cursor cursor = database.query("hideTb", hiddenColumns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            hidden.put(cursor.getString(0), cursor.getString(1));
        }
        closeCursor(cursor);
        return hidden;
    }

    private static ContentValues toValues(Media media) {
        ContentValues values = new ContentValues();
        values.put("_id", media.getId());
        values.put("_name", media.getName());
        values.put("_mediaType", media.getMediaType().toString());
        values.put("_size", media.getSize());
        values.put("_duration", media.getDuration());
        return values;
    }

    private ArrayList<Media> readMedia(String table) {
        ArrayList<Media> list = new ArrayList<>();
        Cursor cursor = database.query(table, COLUMNS, null, null, null, null, "_date DESC");
        while (cursor.moveToNext()) {
            Media media = new Media();
            media.setId(cursor.getString(0));
            media.setPath(cursor.getString(1));
            media.setPathOrg(cursor.getString(2));
            media.setName(cursor.getString(3));
            media.setMediaType(MediaType.valueOf(cursor.getString(4)));
            media.setSize(cursor.getLong(5));
            media.setDuration(cursor.getLong(6));
            media.setDateModified(cursor.getLong(7));
            list.add(media);
        }
        closeCursor(cursor);
        return list;
    }
}
