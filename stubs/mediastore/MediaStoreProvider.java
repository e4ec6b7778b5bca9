// Stand-in for Android's MediaProvider, the content provider of the "media" authority that
// Robolectric does not have. It serves the photos and videos under the external storage directory
// from an in-memory SQLite table that mirrors that folder: every call first rescans it, as the
// device's media scanner would after a file changes, so files the app writes, moves or deletes
// directly show up on the next query. Folders holding a .nomedia file, hidden files and folders and
// the apps' own folders (Android/data, Android/obb) are left out, as on a device.
// Uris: content://media/<volume>/images/media[/id], .../video/media[/id] and .../file[/id].
// Selections, their arguments and sort orders are run as given on the table; insert registers a
// file (making an empty one where only a name and relative path are given, for the app to write),
// an update that changes _data, _display_name or relative_path moves the file, and delete removes
// the file with its row. bucket_id is the hash code of the lower-cased parent folder path, as on
// Android. A start or test registers it under the "media" authority.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "files";
    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE_VIDEO = 3;

    /** The folder whose media the provider serves. */
    private File root;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        root = Environment.getExternalStorageDirectory();
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, title TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, datetaken INTEGER, bucket_id INTEGER,"
                + " bucket_display_name TEXT, relative_path TEXT, width INTEGER, height INTEGER,"
                + " orientation INTEGER, duration INTEGER, latitude REAL, longitude REAL)");
        return true;
    }

    /**
     * Brings the table in line with the folder: a new file gets a row, a file whose size or date
     * changed gets its values again, and the row of a file that is gone is dropped. Observers of
     * the image and video tables hear of any change.
     */
    public synchronized void rescan() {
        HashMap<String, long[]> known = new HashMap<>();
        try (Cursor cursor = db.query(TABLE, new String[]{"_data", "_id", "_size", "date_modified"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                known.put(cursor.getString(0), new long[]{cursor.getLong(1), cursor.getLong(2), cursor.getLong(3)});
            }
        }
        boolean changed = scanFolder(root, known);
        for (long[] gone : known.values()) {
            db.delete(TABLE, "_id = ?", new String[]{String.valueOf(gone[0])});
            changed = true;
        }
        if (changed) {
            notifyChange();
        }
    }

    private boolean scanFolder(File folder, HashMap<String, long[]> known) {
        File[] files = folder.listFiles();
        if (files == null || new File(folder, ".nomedia").exists()) {
            return false;
        }
        // In name order, so files of one time keep one order on every file system.
        java.util.Arrays.sort(files);
        boolean changed = false;
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                // Apps' own folders (Android/data, Android/obb) are not scanned, as on Android 11 and up.
                if (!file.getParent().equals(root.getPath() + "/Android") || !file.getName().matches("data|obb")) {
                    changed |= scanFolder(file, known);
                }
                continue;
            }
            if (mimeType(file.getName()) == null) {
                continue;
            }
            long[] row = known.remove(file.getPath());
            if (row == null) {
                ContentValues values = describe(file);
                values.put("date_added", System.currentTimeMillis() / 1000);
                db.insert(TABLE, null, values);
                changed = true;
            } else if (row[1] != file.length() || row[2] != file.lastModified() / 1000) {
                db.update(TABLE, describe(file), "_id = ?", new String[]{String.valueOf(row[0])});
                changed = true;
            }
        }
        return changed;
    }

    /** An image or video mime type for the file name, or null for any other file. */
    private static String mimeType(String name) {
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null && (type.startsWith("image/") || type.startsWith("video/")) ? type : null;
    }

    /** The row values a scan reads from the file: its path, names, dates, bucket and media header. */
    private ContentValues describe(File file) {
        String name = file.getName();
        String mimeType = mimeType(name);
        File parent = file.getParentFile();
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", name);
        values.put("title", name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put("mime_type", mimeType);
        values.put("_size", file.length());
        values.put("date_modified", file.lastModified() / 1000);
        values.put("datetaken", file.lastModified());
        values.put("bucket_id", parent.getPath().toLowerCase().hashCode());
        values.put("bucket_display_name", parent.getName());
        values.put("relative_path", parent.getPath().startsWith(root.getPath() + "/") ? parent.getPath().substring(root.getPath().length() + 1) + "/" : "");
        values.put("orientation", 0);
        values.put("width", 0);
        values.put("height", 0);
        if (mimeType != null && mimeType.startsWith("video/")) {
            values.put("media_type", MEDIA_TYPE_VIDEO);
            values.put("duration", 0);
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                readMp4Boxes(in, 0, in.length(), values);
            } catch (IOException ignored) {
                // Not an MP4 the reader knows: size and duration stay 0.
            }
        } else {
            values.put("media_type", MEDIA_TYPE_IMAGE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            if (file.length() > 0) {
                BitmapFactory.decodeFile(file.getPath(), options);
                values.put("width", Math.max(options.outWidth, 0));
                values.put("height", Math.max(options.outHeight, 0));
            }
            try {
                ExifInterface exif = new ExifInterface(file.getPath());
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                values.put("orientation", orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
                String taken = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
                if (taken != null) {
                    values.put("datetaken", new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(taken).getTime());
                }
            } catch (Exception ignored) {
                // No readable EXIF: upright, taken when last modified.
            }
        }
        return values;
    }

    /**
     * Reads an MP4's boxes between start and end: moov and trak hold the others, mvhd gives the
     * duration and a tkhd with a frame size (its last 8 bytes, 16.16 fixed point) width and height.
     */
    private static void readMp4Boxes(RandomAccessFile in, long start, long end, ContentValues values) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            in.readFully(type);
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) {
                return;
            }
            String box = new String(type, "US-ASCII");
            if (box.equals("moov") || box.equals("trak")) {
                readMp4Boxes(in, pos + header, pos + size, values);
            } else if (box.equals("mvhd")) {
                int version = in.readUnsignedByte();
                in.skipBytes(3 + (version == 1 ? 16 : 8));
                long timescale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                values.put("duration", timescale > 0 ? duration * 1000 / timescale : 0);
            } else if (box.equals("tkhd")) {
                in.seek(pos + size - 8);
                int width = in.readInt() >>> 16;
                int height = in.readInt() >>> 16;
                if (width > 0 && height > 0) {
                    values.put("width", width);
                    values.put("height", height);
                }
            }
            pos += size;
        }
    }

    /** The rows the Uri picks (its table and the id at its end) that also match the selection. */
    private Cursor select(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = uri.getPathSegments().get(1);
        ArrayList<String> clauses = new ArrayList<>();
        ArrayList<String> args = new ArrayList<>();
        if (table.equals("images") || table.equals("video")) {
            clauses.add("media_type = " + (table.equals("images") ? MEDIA_TYPE_IMAGE : MEDIA_TYPE_VIDEO));
        }
        if (TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
            clauses.add("_id = ?");
            args.add(uri.getLastPathSegment());
        }
        if (!TextUtils.isEmpty(selection)) {
            clauses.add("(" + selection + ")");
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
        }
        return db.query(TABLE, projection, TextUtils.join(" AND ", clauses), args.toArray(new String[0]), null, null, sortOrder);
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        getContext().getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        getContext().getContentResolver().notifyChange(MediaStore.Files.getContentUri("external"), null);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        rescan();
        return select(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return TextUtils.isDigitsOnly(uri.getLastPathSegment()) && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * The file of one row. A table Uri has none: that answers ExifInterface's request for a file's
     * original format (sent to the files table), which then reads the file as it is.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
            throw new FileNotFoundException(uri.toString());
        }
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /**
     * Registers the file at _data, or, without _data, makes an empty file named _display_name in
     * relative_path (Pictures or Movies by default) for the app to write. What the file says goes
     * over the given values, as a scan would set it.
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        rescan();
        String path = values.getAsString("_data");
        if (path == null) {
            String folder = values.getAsString("relative_path");
            if (folder == null) {
                folder = uri.getPathSegments().get(1).equals("video") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
            }
            File file = new File(new File(root, folder), values.getAsString("_display_name"));
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
            path = file.getPath();
        }
        File file = new File(path);
        if (mimeType(file.getName()) == null) {
            return null;
        }
        ContentValues row = new ContentValues(values);
        row.putAll(describe(file));
        long id;
        try (Cursor cursor = db.query(TABLE, new String[]{"_id"}, "_data = ?", new String[]{path}, null, null, null)) {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(0);
                db.update(TABLE, row, "_id = ?", new String[]{String.valueOf(id)});
            } else {
                if (!row.containsKey("date_added")) {
                    row.put("date_added", System.currentTimeMillis() / 1000);
                }
                id = db.insert(TABLE, null, row);
            }
        }
        notifyChange();
        return ContentUris.withAppendedId(uri, id);
    }

    /**
     * Updates the selected rows. A new _data, _display_name or relative_path moves the file first
     * (a display name without the file's extension keeps it, as the device does); a row whose file
     * cannot move, or whose target exists, is left as it is.
     */
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        rescan();
        int count = 0;
        try (Cursor cursor = select(uri, new String[]{"_id", "_data"}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                File from = new File(cursor.getString(1));
                File to = target(from, values);
                ContentValues row = new ContentValues(values);
                if (!to.equals(from)) {
                    to.getParentFile().mkdirs();
                    if (to.exists() || !from.renameTo(to)) {
                        continue;
                    }
                    row.putAll(describe(to));
                }
                count += db.update(TABLE, row, "_id = ?", new String[]{cursor.getString(0)});
            }
        }
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    private File target(File from, ContentValues values) {
        if (values.containsKey("_data")) {
            return new File(values.getAsString("_data"));
        }
        String name = values.containsKey("_display_name") ? values.getAsString("_display_name") : from.getName();
        String extension = from.getName().lastIndexOf('.') > 0 ? from.getName().substring(from.getName().lastIndexOf('.')) : "";
        if (!name.toLowerCase(Locale.ROOT).endsWith(extension.toLowerCase(Locale.ROOT))) {
            name += extension;
        }
        String folder = values.getAsString("relative_path");
        return new File(folder != null ? new File(root, folder) : from.getParentFile(), name);
    }

    /** Deletes the selected rows with their files. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        rescan();
        int count = 0;
        try (Cursor cursor = select(uri, new String[]{"_id", "_data"}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(1));
                if (file.delete() || !file.exists()) {
                    count += db.delete(TABLE, "_id = ?", new String[]{cursor.getString(0)});
                }
            }
        }
        if (count > 0) {
            notifyChange();
        }
        return count;
    }
}
