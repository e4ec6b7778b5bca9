/*
 * Reads images and videos from the platform media store and registers new videos there, all
 * through the context's ContentResolver, so context must be set before any method runs. getAlbums
 * hands back open cursors, newest first, which the caller reads and closes. countAlbumMedia and
 * getMediaInAlbum query per bucket and close their own cursors, getMediaFromUri resolves a single
 * Uri, and toMedia turns a row into a Media for the reading methods. Images and videos are read
 * from the external volume.
 */
package app.config;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;

import types.MediaType;

import java.io.File;
import java.util.ArrayList;

/**
 * Media store queries and inserts. Created once by ContentResolverInitializer, which sets the
 * context.
 */
public final class MediaQuery {
    public static MediaQuery instance;
    public static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * A second name for imageUri; both hold the same Uri object.
     */
    public static final Uri IMAGE_URI = imageUri;
    public static final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * The columns AlbumLoadTask.buildAlbums groups into albums; a video cursor adds duration.
     */
    private static final String[] ALBUM_COLUMNS = {"bucket_id", "bucket_display_name", "_data", "_id", "date_modified", "_size"};
    public Context context;

    /**
     * Closes only an open cursor, so null or already closed cursors are skipped and a second call
     * does nothing.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * One cursor over every image and one over every video, one row per file. A table whose
     * query fails is left out.
     */
    public final ArrayList<Cursor> getAlbums() {
        // Images come first, so the list holds at most two cursors, images then videos. They stay
        // open after return; the caller closes them.
        ArrayList<Cursor> cursors = getImageAlbums();
        cursors.addAll(getVideoAlbums());
        return cursors;
    }

    public final ArrayList<Cursor> getImageAlbums() {
        return queryAlbumRows(imageUri, ALBUM_COLUMNS);
    }

    public final ArrayList<Cursor> getVideoAlbums() {
        // Copies the six shared columns and appends duration as the seventh.
        String[] columns = new String[ALBUM_COLUMNS.length + 1];
        System.arraycopy(ALBUM_COLUMNS, 0, columns, 0, ALBUM_COLUMNS.length);
        columns[ALBUM_COLUMNS.length] = "duration";
        return queryAlbumRows(videoUri, columns);
    }

    private ArrayList<Cursor> queryAlbumRows(Uri uri, String[] columns) {
        ArrayList<Cursor> cursors = new ArrayList<>();
        // No selection, so every row of the table comes back, one per file, newest modification
        // first; a null cursor adds nothing and leaves the list empty.
        Cursor cursor = context.getContentResolver().query(uri, columns, null, null, "date_modified DESC");
        if (cursor != null) {
            cursors.add(cursor);
        }
        return cursors;
    }

    /**
     * Images and videos of the album's bucket and of the buckets merged into it.
     */
    public final int countAlbumMedia(Album album) {
        ArrayList<String> bucketIds = new ArrayList<>();
        // The album's own bucket is always counted first; a null getIds adds nothing.
        bucketIds.add(album.getId());
        if (album.getIds() != null) {
            bucketIds.addAll(album.getIds());
        }
        int count = 0;
        // One query per bucket and table: an album with two merged ids costs three times two, six
        // queries. A repeated id is counted again.
        for (String bucketId : bucketIds) {
            for (Uri uri : new Uri[]{imageUri, videoUri}) {
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id"}, "bucket_id =?", new String[]{bucketId}, null);
                // A null cursor adds nothing to the count.
                if (cursor != null) {
                    count += cursor.getCount();
                }
                closeCursor(cursor);
            }
        }
        return count;
    }

    /**
     * The bucket's photos, newest first, followed by its videos, newest first.
     */
    public final ArrayList<Media> getMediaInAlbum(String bucketId) {
        ArrayList<Media> list = new ArrayList<>();
        for (Uri uri : new Uri[]{imageUri, videoUri}) {
            // A null projection fetches every column, so toMedia fills width, height and the rest
            // wherever the table has them.
            Cursor cursor = context.getContentResolver().query(uri, null, "bucket_id =?", new String[]{bucketId}, "date_modified DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The type comes from the table queried, not from the row's mime type.
                    list.add(toMedia(cursor, uri == videoUri ? MediaType.VIDEO : MediaType.PHOTO));
                }
            }
            closeCursor(cursor);
        }
        return list;
    }

    /**
     * The media a content Uri points at, or, for a file Uri, the media store row of that path.
     * Null when nothing matches or the provider cannot be queried.
     */
    public final Media getMediaFromUri(Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // A file Uri is matched by its path against the _data column of the external Files
            // table, which spans images and videos.
            if ("file".equals(uri.getScheme())) {
                cursor = resolver.query(MediaStore.Files.getContentUri("external"), null, "_data =?", new String[]{uri.getPath()}, null);
            } else {
                cursor = resolver.query(uri, null, null, null, null);
            }
            // Only the first row is read; an empty result gives null.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int mimeColumn = cursor.getColumnIndex("mime_type");
            // Prefers the row's mime_type, else asks the resolver for the Uri's type. A type
            // starting with video, such as video/mp4, gives VIDEO; anything else, null included,
            // gives PHOTO.
            String mimeType = mimeColumn != -1 ? cursor.getString(mimeColumn) : resolver.getType(uri);
            return toMedia(cursor, mimeType != null && mimeType.startsWith("video") ? MediaType.VIDEO : MediaType.PHOTO);
        } catch (Exception e) {
            // Any exception, such as a SecurityException, gives null; the finally block still
            // closes the cursor.
            return null;
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * Registers a video written by the app, such as a trimmed copy of media, in the media store.
     */
    public final Uri insertVideo(Uri uri, Media media) {
        // Only the Uri's path is used, and the file's length at this moment becomes _size.
        File file = new File(uri.getPath());
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/mp4");
        values.put("_size", file.length());
        // The two date columns are in seconds while datetaken is in milliseconds: at now = 5,500
        // ms they hold 5 and datetaken holds 5,500.
        values.put("date_added", now / 1000);
        values.put("date_modified", now / 1000);
        values.put("datetaken", now);
        values.put("width", media.getWidth());
        values.put("height", media.getHeight());
        // Returns the new row's Uri, or null when the provider refuses the insert.
        return context.getContentResolver().insert(videoUri, values);
    }

    /**
     * Builds a Media from the row's columns that exist; the rest keep their defaults.
     */
    private static Media toMedia(Cursor cursor, MediaType mediaType) {
        Media media = new Media();
        // The media type is the caller's choice, never read from the row.
        media.setMediaType(mediaType);
        int column;
        // Each getColumnIndex of -1 skips that setter, so a field missing from the projection
        // keeps Media's default. The _id is read as a number and stored as its decimal string, so
        // 42 becomes "42".
        if ((column = cursor.getColumnIndex("_id")) != -1) media.setId(String.valueOf(cursor.getLong(column)));
        if ((column = cursor.getColumnIndex("_data")) != -1) media.setPath(cursor.getString(column));
        if ((column = cursor.getColumnIndex("_display_name")) != -1) media.setName(cursor.getString(column));
        if ((column = cursor.getColumnIndex("date_modified")) != -1) media.setDateModified(cursor.getLong(column));
        if ((column = cursor.getColumnIndex("datetaken")) != -1) media.setDateTaken(cursor.getLong(column));
        if ((column = cursor.getColumnIndex("_size")) != -1) media.setSize(cursor.getLong(column));
        if ((column = cursor.getColumnIndex("bucket_id")) != -1) media.setIdAlbum(cursor.getString(column));
        if ((column = cursor.getColumnIndex("width")) != -1) media.setWidth(cursor.getInt(column));
        if ((column = cursor.getColumnIndex("height")) != -1) media.setHeight(cursor.getInt(column));
        if ((column = cursor.getColumnIndex("mime_type")) != -1) media.setMimeType(cursor.getString(column));
        if ((column = cursor.getColumnIndex("orientation")) != -1) media.setOrientation(cursor.getInt(column));
        if ((column = cursor.getColumnIndex("duration")) != -1) media.setDuration(cursor.getLong(column));
        return media;
    }
}
