/*
 * Builds photo albums named after places from the device's camera folder, and coordinates
 * asynchronous album loads per cache key. loadAlbums queries MediaStore for images in the camera
 * bucket and resolves each file's place name, either from a stored preference or from EXIF GPS
 * plus reverse geocoding. It then groups the photos into one album per place and registers each
 * new album's media list in AlbumCache. requestLoad, completeLoad and cancelLoad share
 * listenersByKey and tasksByKey: the first request for a key starts an AlbumLoadTask, later
 * requests only queue their listener, and completion or cancellation clears both entries before
 * notifying the queued listeners. The static helpers classify files by name and convert EXIF GPS
 * strings to decimal degrees.
 */
package app.album;

import cache.AlbumCache;

import android.content.Context;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import prefs.PrefsHelper;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;

import types.MediaType;

import app.crypto.media.EncryptedFileManager;

import java.io.File;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import callback.LoadListener;

public final class AlbumScanner {
    public static AlbumScanner instance;
    /**
     * When the check returns true, the real orientation column is selected; otherwise a constant
     * SQL expression, 0 aliased under the same column name, stands in for it.
     */
    public final static String orientationColumn = com.bumptech.glide.d_2.t() ? MediaStore.Images.Media.ORIENTATION : "0 AS " + MediaStore.Images.Media.ORIENTATION;
    public Context context;
    /**
     * Maps each cache key to the ArrayList of LoadListener objects waiting on it. A key is present
     * from its first requestLoad until completeLoad removes it.
     */
    public HashMap listenersByKey;
    /**
     * Maps each cache key to its running AlbumLoadTask so cancelLoad can reach it. completeLoad
     * clears it together with listenersByKey.
     */
    public HashMap tasksByKey;

    /**
     * Converts an EXIF rational triple into decimal degrees as first + second/60 + third/3600. For
     * example, "10/1,30/1,3600/100" gives 10 + 0.5 + 0.01 = 10.51. The sign comes from the caller
     * using the reference tag. Too few parts or non-numeric pieces throw, and loadAlbums catches
     * that.
     */
    public static Float parseGpsCoordinate(String gpsString) {
        String[] parts = gpsString.split(",", 3);
        String[] sec0 = parts[0].split("/", 2);
        double seconds = Double.parseDouble(sec0[0]) / Double.parseDouble(sec0[1]);
        String[] minute0 = parts[1].split("/", 2);
        double minutes = seconds + (Double.parseDouble(minute0[0]) / Double.parseDouble(minute0[1])) / 60;
        String[] second0 = parts[2].split("/", 2);
        return new Float(minutes + ((new Double(second0[0]).doubleValue() / new Double(second0[1]).doubleValue()) / 3600));
    }

    /**
     * Decides only from the file name's extension, using the JDK's content-type table, without
     * reading the file. For example, "x.png" maps to image/png and returns true, while an unknown
     * extension yields null and returns false.
     */
    public static boolean isImageFile(String filepath) {
        try {
            String mimeType = URLConnection.guessContentTypeFromName(filepath);
            if (mimeType == null) return false;
            if (mimeType.startsWith("image")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Looks exactly one directory level below galleryDir, so files sitting directly in galleryDir
     * and anything in deeper folders are not examined. Returns true at the first file whose name
     * looks like an image or a video. A missing or unreadable directory makes listFiles return
     * null, which counts as empty.
     */
    public static boolean hasMediaInStorage() {
        File fileDirs[] = EncryptedFileManager.galleryDir.listFiles();
        if (fileDirs != null) {
            for (File dir : fileDirs) {
                if (dir.isDirectory()) {
                    File files[] = dir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (isImageFile(file.getAbsolutePath()) || isVideoFile(file.getAbsolutePath())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same name-only check as isImageFile, but matching video MIME types.
     */
    public static boolean isVideoFile(String filepath) {
        try {
            String mimeType = URLConnection.guessContentTypeFromName(filepath);
            if (mimeType == null) return false;
            if (mimeType.startsWith("video")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reverse-geocodes a point to a short place name, preferring sub-locality, then locality, then
     * admin area, then country. Returns null when the geocoder returns null, throws, or no field
     * is set.
     */
    public final String lookupAddress(double lat, double lon) {
        String addressName, locale, region, country;
        try {
            addressName = locale = region = country = null;
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            // Rounds both coordinates to at most three decimals before the lookup, so 48.858372
            // becomes 48.858. US symbols keep '.' as the separator, so parseDouble accepts the
            // text whatever the default locale is.
            DecimalFormat decimalFormat = new DecimalFormat("0.###", new DecimalFormatSymbols(Locale.US));
            decimalFormat.setMaximumFractionDigits(3);
            // getFromLocation blocks until the geocoder answers, and at most one result is
            // requested.
            List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(decimalFormat.format(lat)), Double.parseDouble(decimalFormat.format(lon)), 1);
            if(addresses == null) {
                return null; // No address was found for the given lat,lon
            }
            // If the list is empty, get(0) throws here, and the catch below turns that into a null
            // result.
            addressName = addresses.get(0).getAddressLine(0);
            locale = addresses.get(0).getLocality();
            region = addresses.get(0).getAdminArea();
            country = addresses.get(0).getCountryName();

            if (!addresses.isEmpty()) {
                addressName = addresses.get(0).getSubLocality();

            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return (addressName != null ? addressName : (locale != null ? locale : (region != null ? region : country)));
    }

    /**
     * Rebuilds the album list from scratch: AlbumCache is reset first, then each existing camera
     * image is placed in the album named after its place, and images with no resolvable place are
     * left out. Rows arrive newest first, so each album's id and first media come from its newest
     * photo, and albums are ordered by their newest photo.
     */
    public final ArrayList loadAlbums() {
        Album album;
        Media media;
        AlbumCache.getInstance().reset();
        String path, albumName, address;
        Float latitude, longitude;

        ArrayList<Album> listAlbums = new ArrayList<Album>();
        ArrayList<String> lastAlbumNames = new ArrayList<String>();
        // Selects the camera bucket by hashing the lower-cased camera folder path, for example
        // "/storage/emulated/0/dcim/camera".hashCode(). The query returns only rows whose
        // bucket_id equals that number.
        int systemAlbumId = (Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera").toLowerCase().hashCode();
        String selectionArgs[] = {String.valueOf(systemAlbumId)};
        // Every column read below goes through getColumnIndexOrThrow, so a column left out of this
        // projection would throw during the scan.
        String[] PROJECTION = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, "bucket_id = ?", selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        try {
        // A null or empty cursor skips the loop and yields an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Get the path
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // Rows whose file no longer exists on disk are skipped entirely.
                if (new File(path).exists()) {
                    // Get the address
                    address = PrefsHelper.getAddress(context, path);
                    if (address.equalsIgnoreCase("")) {
                        address = null;
                        latitude = null;
                        longitude = null;
                        try {
                            ExifInterface exif = new ExifInterface(path);
                            String latitudeString = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE), latitudeRefString = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF), longitudeString = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE), longitudeRefString = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
                            if (latitudeString != null && latitudeRefString != null && longitudeString != null && longitudeRefString != null) {
                                // Any reference other than "N" or "E" negates the value. For
                                // example, ref "S" with "33/1,52/1,0/1" gives about -33.867.
                                latitude = latitudeRefString.equals("N") ? parseGpsCoordinate(latitudeString) : 0 - parseGpsCoordinate(latitudeString);
                                longitude = longitudeRefString.equals("E") ? parseGpsCoordinate(longitudeString) : 0 - parseGpsCoordinate(longitudeString);
                            }
                            // Only latitude is checked, because the two coordinates are always set
                            // together.
                            if (latitude != null) {
                                address = lookupAddress(latitude, longitude);
                            }
                        } catch (Exception e) {
                            // got exception, no address associated with this file.
                        }
                        // The outcome is written back under the path even when it is null, so
                        // later scans read the stored value instead of resolving again.
                        PrefsHelper.setAddress(context, path, address);
                        // Update address for the path
                    }

                    // Assign to the album
                    if (address != null && address.length() > 0) {
                        // For a place already seen, a linear scan of listAlbums finds the album by
                        // name; the photo is appended and the count is refreshed from the list
                        // size.
                        if (lastAlbumNames.contains(address)) {
                            albumName = address;
                            album = null;
                            int index = 0;
                            for (int i = 0; i < listAlbums.size(); i++) {
                                if (listAlbums.get(i).getName().equals(albumName)) {
                                    album = listAlbums.get(i);
                                    index = i;
                                    break;
                                }
                            }
                            if (album != null) {
                                ArrayList<Media> listMedias = album.getDisplayMedias();
                                media = new Media();
                                media.setId(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))));
                                media.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                                media.setDateModified(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)));
                                media.setDateTaken(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)));
                                media.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
                                media.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
                                media.setIdAlbum(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)));
                                media.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)));
                                media.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)));
                                media.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)));
                                media.setOrientation(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION)));
                                media.setMediaType(MediaType.PHOTO);
                                listMedias.add(media);
                                album.setDisplayMedias(listMedias);
                                album.setNumber(album.getDisplayMedias().size());

                                listAlbums.set(index, album);
                                // In a do-while, continue jumps straight to moveToNext, so the
                                // new-album code below is skipped.
                                continue;
                            }
                            break;
                        }
                        // The first photo with a given place name starts a new album holding just
                        // that photo.
                        ArrayList<Media> listMedias = new ArrayList<Media>();
                        media = new Media();
                        media.setId(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))));
                        media.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                        media.setDateModified(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)));
                        media.setDateTaken(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)));
                        media.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
                        media.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
                        media.setIdAlbum(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)));
                        media.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)));
                        media.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)));
                        media.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)));
                        media.setOrientation(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION)));
                        media.setMediaType(MediaType.PHOTO);
                        listMedias.add(media);

                        album = new Album();
                        albumName = address;
                        album.setName(albumName);
                        // The album id is the MediaStore id of its first, newest photo, and it is
                        // also the album's AlbumCache key.
                        album.setId(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))));
                        // The album path is the folder that contains the first photo.
                        album.setPath(new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))).getAbsoluteFile().getParent());
                        album.setDisplayMedias(listMedias);
                        album.setNumber(1);
                        AlbumCache.getInstance().put(album.getId(), album.getDisplayMedias());
                        listAlbums.add(album);
                        // Recording the name lets later photos with the same place join this
                        // album.
                        lastAlbumNames.add(albumName);

                    }
                }
            } while (cursor.moveToNext());
        }
        } finally {
            // The cursor is closed even if a row throws partway through the scan.
            if (cursor != null) cursor.close();
        }

        return listAlbums;
    }

    /**
     * Delivers albums, or null after a cancel, to every listener queued under cacheKey. Both map
     * entries are removed before any callback runs, so a listener that calls requestLoad for the
     * same key from onLoaded starts a fresh task. A key that is not present is ignored.
     */
    public final void completeLoad(String cacheKey, ArrayList<Album> albums) {
        // Ignore results not in the listeners list
        if (listenersByKey.containsKey(cacheKey)) {

            // Cleanup pending items running
            ArrayList<LoadListener> listeners = (ArrayList<LoadListener>) listenersByKey.get(cacheKey);
            listenersByKey.remove(cacheKey);
            tasksByKey.remove(cacheKey);

            // Return result to all callback listeners for the task
            for (LoadListener listener : listeners) {
                listener.onLoaded(albums);
            }
        }
    }

    /**
     * Coalesces requests per cache key. If two views ask for key "A" before it finishes, the first
     * creates the listener list and starts a task, the second is only appended to that list, and
     * both receive the same single onLoaded result.
     */
    public final void requestLoad(String cacheKey, Album thumbnailItem, int thumbnailSize, LoadListener listener) {
        // Setup listener
        listener.showLoading();

        // Add to listener list of pending request callbacks
        if (listenersByKey.containsKey(cacheKey)) {
            ArrayList<LoadListener> listeners = (ArrayList<LoadListener>) listenersByKey.get(cacheKey);
            listeners.add(listener);
            return;
        } else {
            ArrayList<LoadListener> listeners = new ArrayList<LoadListener>();
            listeners.add(listener);
            listenersByKey.put(cacheKey, listeners);
        }

        // Start a load task for this key
        AlbumLoadTask item = new AlbumLoadTask(this, cacheKey, thumbnailItem, thumbnailSize);
        tasksByKey.put(cacheKey, item);
        // The thread pool executor lets tasks for different keys run in parallel instead of on
        // AsyncTask's serial default.
        item.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * cancel(true) may interrupt the worker thread. completeLoad with null then notifies the
     * waiting listeners at once and clears both entries for the key. Keys that are not being
     * tracked are ignored.
     */
    public final void cancelLoad(String cacheKey) {

        // If it is running then cancel the task
        if (tasksByKey.containsKey(cacheKey)) {
            AlbumLoadTask item = (AlbumLoadTask) tasksByKey.get(cacheKey);
            item.cancel(true);
            completeLoad(cacheKey, null);
        }
    }
}
