/*
 * Loads, on a background thread, either a list of albums or the media of one album, and hands the
 * list back to the AlbumScanner on the main thread. doInBackground chooses a branch by loadType.
 * The branches draw on MediaStore queries (grouped into albums by buildAlbums, or read per bucket
 * by queryPhotos and queryVideos), on folder listings of the hidden gallery directories
 * (listFolderFiles), or on MediaDatabase favorites and trash. The list is kept in mediaResult, and
 * onPostExecute passes it with albumId to scanner.completeLoad. Several branches also write to the
 * shared AlbumCache, and long loops check isCancelled so that a cancelled load stops early.
 */
package app.album;

import cache.AlbumCache;

import app.compat.CursorCompat;

import app.files.AlbumFiles;

import app.config.MediaDatabase;
import app.config.MediaLoaderFactory;
import app.config.MediaQuery;

import app.crypto.media.EncryptedFileManager;

import app.dialog.FileComparator;
import app.dialog.FileUtils;
import app.dialog.LongKeyExtractor;

import app.fragment.FragmentUtils;

import prefs.PrefsHelper;

import com.bumptech.glide.d_2;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.MyApplication;

import app.model.ItemType;
import types.MediaType;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * AsyncTask lets an instance execute only once, so each load request needs a new task built with
 * its own scanner, id, album and load type.
 */
public final class AlbumLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Read only by load types 2 to 5, 9, 12 and 13. The album-list types and the gallery-wide
     * types 6 and 7 do not touch it, so it may be null for those.
     */
    public final Album album;
    /**
     * Picks the branch in doInBackground; values outside 0 to 14 leave mediaResult unset.
     * buildAlbums also reads it to decide whether stale pins may be deleted.
     */
    public final int loadType;
    /**
     * Not used to query anything; it is only passed back to completeLoad so the scanner can match
     * the result to its request.
     */
    public final String albumId;
    /**
     * Raw list holding Album objects for the album-list types and Media objects for the others. It
     * stays null if storage is not mounted or the type is unknown, and is set to null when type 1
     * is cancelled.
     */
    public ArrayList mediaResult;
    /**
     * Supplies the Context for content and preference queries, the album list used by types 8 and
     * 9, and the completeLoad callback.
     */
    public final AlbumScanner scanner;

    public AlbumLoadTask(AlbumScanner scanner, String albumId, Album album, int loadType) {
        this.scanner = scanner;
        this.albumId = albumId;
        this.loadType = loadType;
        this.album = album;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Builds MediaStore albums from the cursors of one MediaQuery call: 0 for all albums, 1 for
     * image albums, 2 for video albums. Any other value returns an empty list. The albums are then
     * ordered by the sort preference. The result is null when buildAlbums received no cursors.
     */
    public final ArrayList loadSortedMedia(int listType) {
        ArrayList arrayList = new ArrayList();
        try {
            if (listType == 0) {
                arrayList = buildAlbums(MediaQuery.instance.getAlbums());
            } else if (listType == 1) {
                arrayList = buildAlbums(MediaQuery.instance.getImageAlbums());
            } else if (listType == 2) {
                arrayList = buildAlbums(MediaQuery.instance.getVideoAlbums());
            }

            // The preference holds a name string that parseEnumName turns back into the integer
            // code tested below. When the key is unset, the default name is the one
            // getEnumNameOrDefault gives for code 5.
            int prefsSortType = FragmentUtils.parseEnumName(PrefsHelper.getPrefs(scanner.context).getString(
                    "KEY_PREF_SORT_TYPE",
                    FragmentUtils.getEnumNameOrDefault(5)
            ));

            // buildAlbums returns null when it gets no cursors, and sorting an empty list has
            // nothing to do, so both cases skip straight to the return.
            if (arrayList != null && !arrayList.isEmpty()) {
                if (prefsSortType == 1) {
                    d_2.B(arrayList);
                } else if (prefsSortType == 4) {
                    d_2.C(arrayList);
                } else if (prefsSortType == 2) {
                    d_2.G(arrayList);
                } else if (prefsSortType == 5) {
                    d_2.H(arrayList);
                } else if (prefsSortType == 6) {
                    d_2.D(arrayList);
                } else if (prefsSortType == 7) {
                    d_2.E(arrayList);
                } else {
                    d_2.B(arrayList);
                }

                // Applied to every non-empty list after the sort chosen above, whatever the code.
                d_2.J(arrayList);
            }
        } catch (Exception ignored) {}
        return arrayList;
    }

    /**
     * Lists only the immediate children of the root directory, without descending into subfolders.
     * Each image or video file becomes a Media whose id and path are both its absolute path. If
     * listFiles returns null, the result is an empty list.
     */
    public final ArrayList scanFolderMedia() {
        ArrayList arrayList = new ArrayList();
        File[] files = new File(FileUtils.getRootDirectory()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (AlbumScanner.isImageFile(file.getAbsolutePath())) {
                    Media media = new Media();
                    media.setName(file.getName());
                    media.setId(file.getAbsolutePath());
                    media.setPath(file.getAbsolutePath());
                    media.setItemType(ItemType.NORMAL);
                    media.setSize(file.length());
                    media.setMediaType(MediaType.PHOTO);
                    arrayList.add(media);
                }

                if (AlbumScanner.isVideoFile(file.getAbsolutePath())) {
                    Media media2 = new Media();
                    media2.setName(file.getName());
                    media2.setId(file.getAbsolutePath());
                    media2.setPath(file.getAbsolutePath());
                    media2.setItemType(ItemType.NORMAL);
                    media2.setSize(file.length());
                    media2.setMediaType(MediaType.VIDEO);
                    arrayList.add(media2);
                }
            }
        }
        return arrayList;
    }

    /**
     * An album carrying extra ids (buildAlbums sets these on the gallery folder album) queries its
     * own bucket first and appends each listed bucket, then re-sorts the combined list by
     * MediaLoaderFactory's sort type. A single-bucket album keeps the order the queries returned.
     * A non-null result is stored in AlbumCache under the album id.
     */
    public final ArrayList loadAlbumMedia(Album album2) {
        ArrayList queryBucketMedia;
        if (album2.getIds() == null || album2.getIds().isEmpty()) {
            queryBucketMedia = queryBucketMedia(album2.getId());
        } else {
            ArrayList queryBucketMedia2 = queryBucketMedia(album2.getId());
            queryBucketMedia = queryBucketMedia2;
            // queryBucketMedia returns null only for an empty id. In that case the extra ids are
            // never queried, and the method returns null without caching.
            if (queryBucketMedia2 != null) {
                for (int i = 0; i < album2.getIds().size(); i++) {
                    ArrayList queryBucketMedia3 = queryBucketMedia(album2.getIds().get(i));
                    if (queryBucketMedia3 != null) {
                        queryBucketMedia.addAll(queryBucketMedia3);
                    }
                }
                int sortType = MediaLoaderFactory.instance.getSortType();
                // Same mapping as load types 12 and 13: code 1 and code 3 each get their own
                // ordering, and every other code uses F.
                if (sortType == 1) {
                    d_2.B(queryBucketMedia);
                } else if (sortType == 3) {
                    d_2.A(queryBucketMedia);
                } else {
                    d_2.F(queryBucketMedia);
                }
            }
        }
        if (queryBucketMedia != null) {
            // The two aggregate ids cover whole media sets, so the entire cache is emptied before
            // the new list is stored, not just the entry for this id.
            if (album2.getId().equals("albumPictureID") || album2.getId().equals("videoID")) {
                AlbumCache.getInstance().clear();
            }
            AlbumCache.getInstance().put(album2.getId(), queryBucketMedia);
        }
        return queryBucketMedia;
    }

    /**
     * Routes an id to the right queries. "albumPictureID" gets photos only and "videoID" gets
     * videos only. Any other bucket gets its photos followed by its videos, appended rather than
     * interleaved. A null sub-result, which happens when the task is cancelled, is skipped, so the
     * list can be partial. An empty or null id returns null.
     */
    public final ArrayList queryBucketMedia(String albumId) {
        if (TextUtils.isEmpty(albumId)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        if (albumId.equals("albumPictureID")) {
            ArrayList queryPhotos = queryPhotos(albumId);
            if (queryPhotos != null) {
                arrayList.addAll(queryPhotos);
            }
        } else if (albumId.equals("videoID")) {
            ArrayList queryVideo = queryVideos(albumId);
            if (queryVideo != null) {
                arrayList.addAll(queryVideo);
            }
        } else {
            ArrayList queryPhotos2 = queryPhotos(albumId);
            ArrayList queryVideos = queryVideos(albumId);
            if (queryPhotos2 != null) {
                arrayList.addAll(queryPhotos2);
            }
            if (queryVideos != null) {
                arrayList.addAll(queryVideos);
            }
        }
        return arrayList;
    }

    @Override // android.os.AsyncTask
    public final Void doInBackground(Void... voidArr) {
        // When external storage is not mounted, no branch runs and mediaResult keeps its previous
        // value, which is null on a fresh task.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            final int i = this.loadType;
            // Type 0 gives all MediaStore albums. Types 10 and 11 below give the image-only and
            // video-only album lists.
            if (i == 0) {
                this.mediaResult = loadSortedMedia(0);
            } else if (i == 1) {
                ArrayList arrayList = new ArrayList();
                String[] storagePaths = FileUtils.getStoragePaths(scanner.context);
                ArrayList arrayList2 = new ArrayList();
                if (storagePaths != null) {
                    for (String str : storagePaths) {
                        arrayList2.add(new File(str, ".MyGallery"));
                    }
                } else {
                    arrayList2.add(EncryptedFileManager.galleryDir);
                }

                for (int i11 = 0; i11 < arrayList2.size(); i11++) {
                    File[] listFiles = ((File) arrayList2.get(i11)).listFiles();
                    if (listFiles != null && listFiles.length > 0) {
                        // The preference is read again for each root folder. Codes 1, 4, 6 and 7
                        // select FileComparator(1), (2), (3) and (0). Code 2 compares a long key
                        // from LongKeyExtractor(5), code 5 uses I, and any other code uses
                        // FileComparator(1). For codes 2, 6 and 7 a sort failure is only printed,
                        // and the listing continues in the array's current order.
                        int sortTypeFromName = FragmentUtils.parseEnumName(PrefsHelper.getPrefs(scanner.context).getString(
                                "KEY_PREF_SORT_TYPE",
                                FragmentUtils.getEnumNameOrDefault(5)));

                        if (sortTypeFromName == 1) {
                            if (listFiles.length > 0) {
                                Arrays.sort(listFiles, new FileComparator(1));
                            }
                        } else if (sortTypeFromName == 4) {
                            if (listFiles.length > 0) {
                                Arrays.sort(listFiles, new FileComparator(2));
                            }
                        } else if (sortTypeFromName == 2) {
                            if (listFiles.length > 0) {
                                try {
                                    Arrays.sort(listFiles, Comparator.comparingLong(new LongKeyExtractor(5)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (sortTypeFromName == 5) {
                            d_2.I(listFiles);
                        } else if (sortTypeFromName == 6) {
                            if (listFiles.length > 0) {
                                try {
                                    Arrays.sort(listFiles, new FileComparator(3));
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        } else if (sortTypeFromName == 7) {
                            if (listFiles.length > 0) {
                                try {
                                    Arrays.sort(listFiles, new FileComparator(0));
                                } catch (Exception er) {
                                    er.printStackTrace();
                                }
                            }
                        } else if (listFiles.length > 0) {
                            Arrays.sort(listFiles, new FileComparator(1));
                        }

                        for (int i12 = 0; i12 < listFiles.length; i12++) {
                            // Cancellation throws away albums already collected from earlier root
                            // folders as well, and reports null instead of a partial list.
                            if (isCancelled()) {
                                this.mediaResult = null;
                                return null;
                            } else if (listFiles[i12].isDirectory()) {
                                File file = listFiles[i12];
                                Album album2 = new Album();
                                album2.setName(file.getName());
                                album2.setPath(file.getAbsolutePath());
                                album2.setDateModified(file.lastModified());
                                album2.setDisplayMedias(new ArrayList());
                                album2.setAlbumDateModified(file.lastModified());
                                album2.setId(file.getAbsolutePath());
                                album2.setItemType(ItemType.PRIVACY);
                                // This runs for every subfolder before its contents are checked,
                                // so folders that later turn out to hold no media get the call
                                // too.
                                EncryptedFileManager.getInstance().createNoMediaFile(album2.getPath());
                                // A limit of 1 stops the listing at the first media file. That
                                // file becomes the album's cover and also shows the folder is
                                // non-empty; for example, a folder holding a.txt and b.jpg yields
                                // a one-item list with b.jpg.
                                ArrayList listFolderFiles = listFolderFiles(1, album2.getPath());
                                if (listFolderFiles != null && !listFolderFiles.isEmpty()) {
                                    album2.setDisplayMedias(listFolderFiles);
                                    arrayList.add(album2);
                                }
                            }
                        }
                    }
                }
                this.mediaResult = arrayList;
            } else if (i == 2) {
                // Type 2 stores a MediaStore count on the album and then loads its buckets through
                // loadAlbumMedia, which also updates the cache.
                album.setNumber(MediaQuery.instance.countAlbumMedia(album));
                this.mediaResult = loadAlbumMedia(album);
            } else if (i == 3) {
                // Type 3 is for folder-based albums. The count comes from AlbumFiles, and the
                // listing uses limit 0, which means every media file in the folder is returned.
                album.setNumber(AlbumFiles.countMediaInBucket(album.getPath()));
                this.mediaResult = listFolderFiles(0, album.getPath());
            } else if (i == 4) {
                // Type 4 handles the special ids. Favorites are returned without caching; trash
                // and the recover listing are cached under their ids. Any other id falls back to a
                // MediaStore bucket load, without refreshing the album's count the way type 2
                // does.
                if ("favoriteID".equals(album.getId())) {
                    this.mediaResult = MediaDatabase.instance.getFavorites();
                } else if ("trashID".equals(album.getId())) {
                    this.mediaResult = MediaDatabase.instance.getTrash();
                    AlbumCache.getInstance().put("trashID", this.mediaResult);
                } else if ("recoverID".equals(album.getId())) {
                    this.mediaResult = scanFolderMedia();
                    AlbumCache.getInstance().put("recoverID", this.mediaResult);
                } else {
                    this.mediaResult = loadAlbumMedia(album);
                }
            } else if (i == 5) {
                // Type 5 lists the whole folder, drops the album id from the media cache and
                // stores the listing in the folder cache. Both caches are used as WeakHashMaps,
                // which hold keys weakly, so an entry can disappear once its id string is no
                // longer strongly referenced elsewhere.
                this.mediaResult = listFolderFiles(0, album.getPath());
                AlbumCache cache = AlbumCache.getInstance();
                String id = album.getId();
                ((WeakHashMap) cache.mediaCache).remove(id);
                ((WeakHashMap) cache.folderCache).put(id, this.mediaResult);
            } else if (i == 6) {
                // Type 6 collects images exactly one level below galleryDir. Files lying directly
                // in galleryDir and deeper subfolders are ignored, and the result is ordered with
                // F.
                ArrayList arrayList3 = new ArrayList();
                File[] listFiles2 = EncryptedFileManager.galleryDir.listFiles();
                if (listFiles2 != null) {
                    for (File file2 : listFiles2) {
                        if (file2.isDirectory()) {
                            File[] listFiles3 = file2.listFiles();
                            if (listFiles3 != null) {
                                for (File file4 : listFiles3) {
                                    if (AlbumScanner.isImageFile(file4.getAbsolutePath())) {
                                        arrayList3.add(AlbumFiles.toMedia(file4));
                                    }
                                }
                            }
                        }
                    }
                }
                d_2.F(arrayList3);
                this.mediaResult = arrayList3;
            } else if (i == 7) {
                // Type 7 mirrors type 6 for videos, with an extra existence check on galleryDir
                // before listing it.
                ArrayList arrayList4 = new ArrayList();
                File galleryDir = EncryptedFileManager.galleryDir;
                if (galleryDir.exists()) {
                    File[] listFiles4 = galleryDir.listFiles();
                    if (listFiles4 != null) {
                        for (File file5 : listFiles4) {
                            if (file5.isDirectory()) {
                                File[] listFiles5 = file5.listFiles();
                                if (listFiles5 != null) {
                                    for (File file7 : listFiles5) {
                                        if (AlbumScanner.isVideoFile(file7.getAbsolutePath())) {
                                            arrayList4.add(AlbumFiles.toMedia(file7));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                d_2.F(arrayList4);
                this.mediaResult = arrayList4;
            } else if (i == 8) {
                // Type 8 returns whatever album list the scanner produces, unchanged.
                this.mediaResult = scanner.loadAlbums();
            } else if (i == 9) {
                String id = album.getId();

                // Type 9 prefers the cached list for the album id. An empty cached list counts as
                // a miss.
                ArrayList arrayList5 = AlbumCache.getInstance().get(id);
                if (arrayList5 == null || arrayList5.isEmpty()) {
                    // Fall back to the album list when nothing is cached
                    arrayList5 = new ArrayList();
                    Iterator it = scanner.loadAlbums().iterator();
                    while (it.hasNext()) {
                        Album album3 = (Album) it.next();
                        if (Objects.equals(album3.getId(), id)) {
                            // This can be null if the matching album has no display media. If no
                            // album matches, the fallback is the empty list created above.
                            arrayList5 = album3.getDisplayMedias();
                            break;
                        }
                    }
                }
                this.mediaResult = arrayList5;
            } else if (i == 10) {
                // Type 10 loads image albums only, and type 11 below loads video albums only.
                this.mediaResult = loadSortedMedia(1);
            } else if (i == 11) {
                this.mediaResult = loadSortedMedia(2);
            } else if (i == 12) {
                // Type 12 returns only the photos of the album's bucket. Unlike queryPhotos' own
                // ordering, it is re-sorted with the mapping used in loadAlbumMedia. Type 13 below
                // does the same for videos.
                ArrayList arrayList6 = new ArrayList();
                ArrayList queryPhotos3 = queryPhotos(album.getId());
                if (queryPhotos3 != null) {
                    arrayList6.addAll(queryPhotos3);
                }
                int sortType2 = MediaLoaderFactory.instance.getSortType();
                if (sortType2 == 1) {
                    d_2.B(arrayList6);
                } else if (sortType2 == 3) {
                    d_2.A(arrayList6);
                } else {
                    d_2.F(arrayList6);
                }
                this.mediaResult = arrayList6;
            } else if (i == 13) {
                ArrayList arrayList7 = new ArrayList();
                ArrayList queryVideos2 = queryVideos(album.getId());
                if (queryVideos2 != null) {
                    arrayList7.addAll(queryVideos2);
                }
                int sortType3 = MediaLoaderFactory.instance.getSortType();
                if (sortType3 == 1) {
                    d_2.B(arrayList7);
                } else if (sortType3 == 3) {
                    d_2.A(arrayList7);
                } else {
                    d_2.F(arrayList7);
                }
                this.mediaResult = arrayList7;
            } else if (i == 14) {
                // Type 14 rescans the root directory and returns the result without caching it.
                this.mediaResult = scanFolderMedia();
            }
        }
        // The result is delivered through mediaResult, not through this return value, which is
        // always null.
        return null;
    }

    /**
     * Reads MediaStore image rows for one bucket into PHOTO Media objects. The query is ordered by
     * date modified descending for sort type 2, by date taken descending for 3, and by display
     * name ascending otherwise. Both aggregate ids query all images with no selection. Returns
     * null only on cancellation, and an empty list when no rows match.
     */
    public final ArrayList queryPhotos(String bucketId) {
        ArrayList arrayList = new ArrayList();
        Cursor query = null;
        try {
            String[] imageProjection = new String[]{
                    "_id",
                    "_data",
                    "date_modified",
                    "datetaken",
                    "_display_name",
                    "_size",
                    "bucket_id",
                    "width",
                    "height",
                    "mime_type",
                    "orientation"
            };
            // Checked before the query so that a task already cancelled never touches the content
            // resolver.
            if (isCancelled()) {
                return null;
            }
            int sortType = MediaLoaderFactory.instance.getSortType();
            String sortOrder;
            if (sortType == 2) {
                sortOrder = "date_modified DESC";
            } else if (sortType == 3) {
                sortOrder = "datetaken DESC";
            } else {
                sortOrder = "_display_name ASC";
            }
            if ("albumPictureID".equals(bucketId) || "videoID".equals(bucketId)) {
                query = scanner.context.getContentResolver().query(MediaQuery.IMAGE_URI, imageProjection, null, null, sortOrder);
            } else if (d_2.s()) {
                String selection = " bucket_id = ? ";
                Bundle b = new Bundle();
                b.putString("android:query-arg-sql-selection", selection);
                b.putStringArray("android:query-arg-sql-selection-args", new String[]{bucketId});

                if (sortType == 2) {
                    b.putStringArray("android:query-arg-sort-columns", new String[]{"date_modified"});
                    b.putInt("android:query-arg-sort-direction", 1);
                } else if (sortType == 3) {
                    b.putStringArray("android:query-arg-sort-columns", new String[]{"datetaken"});
                    b.putInt("android:query-arg-sort-direction", 1);
                } else {
                    b.putStringArray("android:query-arg-sort-columns", new String[]{"_display_name"});
                    b.putInt("android:query-arg-sort-direction", 0);
                }
                query = CursorCompat.queryWithArgs(scanner.context.getContentResolver(), MediaQuery.IMAGE_URI, imageProjection, b);
            } else {
                String[] strArr2 = new String[]{bucketId};
                query = scanner.context.getContentResolver().query(MediaQuery.IMAGE_URI, imageProjection, "bucket_id =?", strArr2, sortOrder);
            }
            // Each row is read inside its own try, so a row whose column is missing
            // (getColumnIndexOrThrow throws) or unreadable is skipped without ending the loop.
            if (query != null && query.getCount() > 0) {
                while (query.moveToNext()) {
                    if (isCancelled()) {
                        return null;
                    }
                    try {
                        Media media = new Media();
                        media.setId(String.valueOf(query.getLong(query.getColumnIndexOrThrow("_id"))));
                        media.setPath(query.getString(query.getColumnIndexOrThrow("_data")));
                        media.setDateModified(query.getLong(query.getColumnIndexOrThrow("date_modified")));
                        media.setDateTaken(query.getLong(query.getColumnIndexOrThrow("datetaken")));
                        media.setName(query.getString(query.getColumnIndexOrThrow("_display_name")));
                        media.setSize(query.getLong(query.getColumnIndexOrThrow("_size")));
                        media.setIdAlbum(query.getString(query.getColumnIndexOrThrow("bucket_id")));
                        media.setWidth(query.getInt(query.getColumnIndexOrThrow("width")));
                        media.setHeight(query.getInt(query.getColumnIndexOrThrow("height")));
                        media.setMimeType(query.getString(query.getColumnIndexOrThrow("mime_type")));
                        media.setOrientation(query.getInt(query.getColumnIndexOrThrow("orientation")));
                        media.setMediaType(MediaType.PHOTO);
                        arrayList.add(media);
                    } catch (Exception e) {
                        // Ignored
                    }
                }
            }
            MediaQuery.closeCursor(query);
        } finally {
            // The finally block closes the cursor on every exit, including the early returns on
            // cancellation. There is no catch here, so an exception from the query call itself
            // reaches the caller.
            if (query != null) {
                query.close();
            }
        }
        return arrayList;
    }

    /**
     * Video counterpart of queryPhotos. It always orders by date modified descending, whatever the
     * sort preference, and adds duration to each Media. Both aggregate ids query all videos. Any
     * exception outside the per-row try is printed and returns the rows read so far. Cancellation
     * closes the cursor and returns null.
     */
    public final ArrayList queryVideos(String str) {
        ArrayList arrayList = new ArrayList();
        try {
            Cursor cursor2;
            String[] strArr = new String[]{
                    "_id",
                    "_data",
                    "date_modified",
                    "datetaken",
                    "_display_name",
                    "_size",
                    "duration",
                    "bucket_id",
                    "width",
                    "height",
                    "mime_type",
                    AlbumScanner.orientationColumn
            };

            if (isCancelled()) {
                return null;
            }
            if ("albumPictureID".equals(str) || "videoID".equals(str)) {
                cursor2 = scanner.context.getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        strArr,
                        null,
                        null,
                        "date_modified " + "DESC" + " ");
            } else {
                String str2 = "date_modified " + "DESC" + " ";
                String[] strArr2 = new String[]{
                        str
                };
                cursor2 = scanner.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, strArr, "bucket_id =?", strArr2, str2);
            }
            if (cursor2 != null && cursor2.getCount() > 0) {
                while (cursor2.moveToNext()) {
                    if (isCancelled()) {
                        cursor2.close();
                        return null;
                    }
                    try {
                        Media media = new Media();
                        media.setId(String.valueOf(cursor2.getLong(cursor2.getColumnIndexOrThrow("_id"))));
                        media.setPath(cursor2.getString(cursor2.getColumnIndexOrThrow("_data")));
                        media.setDateModified(cursor2.getLong(cursor2.getColumnIndexOrThrow("date_modified")));
                        media.setSize(cursor2.getLong(cursor2.getColumnIndexOrThrow("_size")));
                        media.setDuration(cursor2.getLong(cursor2.getColumnIndexOrThrow("duration")));
                        media.setIdAlbum(cursor2.getString(cursor2.getColumnIndexOrThrow("bucket_id")));
                        media.setWidth(cursor2.getInt(cursor2.getColumnIndexOrThrow("width")));
                        media.setHeight(cursor2.getInt(cursor2.getColumnIndexOrThrow("height")));
                        media.setMimeType(cursor2.getString(cursor2.getColumnIndexOrThrow("mime_type")));
                        media.setOrientation(cursor2.getInt(cursor2.getColumnIndexOrThrow("orientation")));
                        media.setDateTaken(cursor2.getLong(cursor2.getColumnIndexOrThrow("datetaken")));
                        media.setName(cursor2.getString(cursor2.getColumnIndexOrThrow("_display_name")));
                        media.setMediaType(MediaType.VIDEO);
                        arrayList.add(media);
                    } catch (Exception ignored) {
                    }
                }
            }

            MediaQuery.closeCursor(cursor2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Lists the media files directly inside a folder, ordered with I, and stops once limit files
     * have been added; a limit of 0 means no limit. An existing but empty folder returns null, and
     * so does cancellation. A path that cannot be listed makes requireNonNull throw, which the
     * catch turns into an empty list. Other files do not count toward the limit.
     */
    public final ArrayList listFolderFiles(int limit, String folderPath) {
        try {
            File file = new File(folderPath);
            ArrayList arrayList = new ArrayList();
            File[] listFiles = file.listFiles();
            Objects.requireNonNull(listFiles);
            if (listFiles.length == 0) {
                return null;
            }
            // The folder is listed a second time, and this second array is the one sorted and
            // walked, so files created between the two calls can still appear.
            File[] listFiles2 = file.listFiles();
            d_2.I(listFiles2);
            if (listFiles2 != null) {
                for (int index = 0; index < listFiles2.length; index++) {
                    if (isCancelled()) {
                        return null;
                    }
                    File file2 = listFiles2[index];
                    if (AlbumScanner.isImageFile(file2.getAbsolutePath()) || AlbumScanner.isVideoFile(file2.getAbsolutePath())) {
                        arrayList.add(AlbumFiles.toMedia(file2));
                        // A non-zero limit stops once that many media files have been added
                        if (limit != 0 && arrayList.size() >= limit) {
                            break;
                        }
                    }
                }
            }
            return arrayList;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /**
     * Groups MediaStore rows from every cursor into one Album per bucket id. The album's display
     * media is its newest row, and the order is: the gallery folder album first, then other
     * folders in the order first seen. Subfolders of the gallery folder are kept apart and merged
     * into the gallery album. Returns null for no cursors and an empty list on cancellation. On
     * other failures it returns the albums built so far. Each cursor is closed once it is read.
     */
    public final ArrayList buildAlbums(ArrayList<Cursor> cursorList) {
        ArrayList<Album> arrayList = new ArrayList<>();
        try {
            ArrayList<Album> arrayList2 = new ArrayList<>();
            if (cursorList == null || cursorList.size() <= 0) {
                return null;
            }
            HashMap<String, Album> prefixMap = new HashMap<>();
            ArrayList<Album> arrayList3 = new ArrayList<>();

            MediaDatabase instance = MediaDatabase.instance;

            HashMap<String, Long> pinTimes;

            // Maps bucket id to pin time from the pinned table. Entries are removed as their
            // buckets are found, so whatever is left afterwards has no matching bucket.
            pinTimes = new HashMap();
            Cursor rawQuery = null;
            try {
                rawQuery = instance.database.query("pinnedTb", MediaDatabase.pinnedColumns, null, null, null, null, null);
                if (rawQuery != null && rawQuery.getCount() > 0) {
                    while (rawQuery.moveToNext()) {
                        pinTimes.put(rawQuery.getString(0), rawQuery.getLong(1));
                    }
                }
            } catch (Exception ignore) {
            }
            MediaDatabase.closeCursor(rawQuery);

            Iterator<Cursor> it = cursorList.iterator();
            while (it.hasNext()) {
                try {
                    Cursor cursor = it.next();
                    while (cursor.moveToNext()) {
                        if (isCancelled()) {
                            MediaQuery.closeCursor(cursor);
                            while (it.hasNext()) {
                                MediaQuery.closeCursor(it.next());
                            }
                            // arrayList2 is never filled, so a cancelled build returns an empty
                            // list rather than the albums already grouped.
                            return arrayList2;
                        }
                        int columnIndex = cursor.getColumnIndex("bucket_id");
                        int columnIndex2 = cursor.getColumnIndex("bucket_display_name");
                        int columnIndex3 = cursor.getColumnIndex("_data");
                        int columnIndex4 = cursor.getColumnIndex("_id");
                        int columnIndex5 = cursor.getColumnIndex("date_modified");
                        int columnIndex6 = cursor.getColumnIndex("_size");
                        // A row is used only when all six columns exist, so a cursor lacking any
                        // of them contributes nothing.
                        if (columnIndex != -1 && columnIndex2 != -1 && columnIndex3 != -1 && columnIndex4 != -1 && columnIndex5 != -1 && columnIndex6 != -1) {
                            String bucketId = String.valueOf(cursor.getLong(columnIndex));
                            String bucketName = cursor.getString(columnIndex2);
                            String path = cursor.getString(columnIndex3);
                            String mediaId = String.valueOf(cursor.getLong(columnIndex4));
                            long dateModified = cursor.getLong(columnIndex5);
                            long size = cursor.getLong(columnIndex6);
                            if (TextUtils.isEmpty(bucketName)) {
                                // When MediaStore gives no display name, the bucket is named after
                                // the file's parent folder.
                                bucketName = new File(new File(path).getParent()).getName();
                            }

                            // prefixMap spans all cursors, so image rows and video rows sharing a
                            // bucket id merge into one album. For example, with dates 50, 80 and
                            // 60 for one bucket: 50 creates the album, 80 replaces the cover and
                            // the date, and 60 only adds to the counts, leaving a count of 3.
                            if (prefixMap.containsKey(bucketId) && prefixMap.get(bucketId).getDateModified() < dateModified) {
                                ArrayList<Media> arrayList4 = new ArrayList<>();
                                Media media = new Media();
                                media.setId(mediaId);
                                media.setPath(path);
                                media.setDateModified(dateModified);
                                media.setSize(size);
                                // A row is treated as a video whenever its cursor has a duration
                                // column, and as a photo otherwise.
                                int columnIndex7 = cursor.getColumnIndex("duration");
                                if (columnIndex7 != -1) {
                                    long durationMs = cursor.getLong(columnIndex7);
                                    media.setDuration(durationMs);
                                    media.setMediaType(MediaType.VIDEO);
                                } else {
                                    media.setMediaType(MediaType.PHOTO);
                                }

                                arrayList4.add(media);
                                prefixMap.get(bucketId).setDateModified(dateModified);

                                // Counts are kept only when t() holds. setSize receives this row's
                                // size.
                                if (d_2.t()) {
                                    prefixMap.get(bucketId).setNumber(prefixMap.get(bucketId).getNumber() + 1);
                                    prefixMap.get(bucketId).setSize(size);
                                    if (columnIndex7 != -1) {
                                        prefixMap.get(bucketId).setVideoCount(prefixMap.get(bucketId).getVideoCount() + 1);
                                    } else {
                                        prefixMap.get(bucketId).setPhotoCount(prefixMap.get(bucketId).getPhotoCount() + 1);
                                    }
                                }
                                prefixMap.get(bucketId).setDisplayMedias(arrayList4);
                            } else if (!prefixMap.containsKey(bucketId)) {
                                Album album = new Album();
                                album.setId(bucketId);
                                album.setName(bucketName);

                                Long pinTime = pinTimes.get(bucketId);
                                // The pin is consumed so that only pins without any matching
                                // bucket are left for the cleanup after the loop.
                                if (pinTimes.containsKey(bucketId)) {
                                    album.setTimePinned(pinTime);
                                    pinTimes.remove(bucketId);
                                }

                                ArrayList<Media> arrayList5 = new ArrayList<>();
                                Media media2 = new Media();
                                media2.setId(mediaId);
                                media2.setPath(path);
                                media2.setDateModified(dateModified);
                                media2.setSize(size);
                                int columnIndex8 = cursor.getColumnIndex("duration");
                                if (columnIndex8 != -1) {
                                    long durationMs2 = cursor.getLong(columnIndex8);
                                    media2.setDuration(durationMs2);
                                    media2.setMediaType(MediaType.VIDEO);
                                } else {
                                    media2.setMediaType(MediaType.PHOTO);
                                }

                                arrayList5.add(media2);
                                album.setDateModified(dateModified);
                                album.setDisplayMedias(arrayList5);

                                if (d_2.t()) {
                                    album.setNumber(1);
                                    album.setSize(size);
                                    if (columnIndex8 != -1) {
                                        album.setVideoCount(1);
                                    } else {
                                        album.setPhotoCount(1);
                                    }
                                }
                                String parent = new File(path).getParent();
                                album.setPath(parent);
                                MyApplication myApplication = MyApplication.getInstance();
                                Context context = myApplication.context;

                                File folder = new File(parent);
                                String path_folder = FileUtils.GALLERY_FOLDER;

                                // File.lastModified returns 0 for a folder that cannot be read,
                                // and in that case the row's own date is used instead.
                                long modifiedDate = 0L;
                                try {
                                    new Date(folder.lastModified());
                                    modifiedDate = folder.lastModified();
                                } catch (Exception e) {
                                }

                                long lastModified2 = 0;

                                if (modifiedDate > 0) {
                                    lastModified2 = modifiedDate;
                                } else {
                                    lastModified2 = dateModified;
                                }

                                album.setAlbumDateModified(lastModified2);

                                try {
                                    prefixMap.put(bucketId, album);
                                    // The order of these checks matters: the exact gallery folder
                                    // goes to the front, paths containing the gallery folder go to
                                    // the sub-album list, and all others are appended. An album
                                    // with an empty parent stays in prefixMap but is never
                                    // returned.
                                    if (!TextUtils.isEmpty(parent)) {
                                        if (parent.contains(FileUtils.GALLERY_FOLDER)) {
                                            if (parent.equals(FileUtils.GALLERY_FOLDER)) {
                                                arrayList.add(0, album);
                                            } else {
                                                arrayList3.add(album);
                                            }
                                        } else {
                                            arrayList.add(album);
                                        }
                                    }
                                } catch (Exception ignore) {
                                }
                            } else if (d_2.t()) {
                                prefixMap.get(bucketId).setNumber(prefixMap.get(bucketId).getNumber() + 1);
                                prefixMap.get(bucketId).setSize(size);
                                if (cursor.getColumnIndex("duration") != -1) {
                                    prefixMap.get(bucketId).setVideoCount(prefixMap.get(bucketId).getVideoCount() + 1);
                                } else {
                                    prefixMap.get(bucketId).setPhotoCount(prefixMap.get(bucketId).getPhotoCount() + 1);
                                }
                            }
                        }
                    }
                    // Merge the gallery folder's sub-albums into the gallery album
                    try {
                        // This runs after every cursor, and get(0) on an empty list throws into
                        // the catch below. Dates are compared against the album's updated value.
                        // For example, with the gallery album at 100 and sub-albums at 150, 120
                        // and 200, it takes 150, skips 120 and ends at 200.
                        Album album2 = arrayList.get(0);
                        if (FileUtils.GALLERY_FOLDER.equals(album2.getPath()) && !arrayList3.isEmpty()) {
                            ArrayList<String> arrayList6 = new ArrayList<>();
                            for (int i = 0; i < arrayList3.size(); i++) {
                                Album album3 = arrayList3.get(i);
                                arrayList6.add(album3.getId());
                                if (album3.getDateModified() > album2.getDateModified()) {
                                    album2.setDateModified(album3.getDateModified());
                                    album2.setDisplayMedias(album3.getDisplayMedias());
                                    album2.setAlbumDateModified(album3.getAlbumDateModified());
                                }
                            }

                            try {
                                // These ids are what loadAlbumMedia later uses to query the
                                // sub-album buckets together with the gallery album's own bucket.
                                album2.setIds(arrayList6);
                            } catch (Exception ignore) {
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    MediaQuery.closeCursor(cursor);
                } catch (Exception e) {
                    // Any failure while reading a cursor ends the whole build and returns the
                    // albums grouped up to that point.
                    return arrayList;
                }
            }

            // Only this call's grouping uses the map; it is emptied once the cursors are read.
            prefixMap.clear();

            // Pins left over belong to buckets that no longer exist. Only the list of all media
            // (type 0) sees every bucket; a photo-only or video-only list keeps them.
            if (loadType == 0) {
                for (Map.Entry<String, Long> entry : pinTimes.entrySet()) {
                    String bucketId = entry.getKey();
                    MediaDatabase.instance.database.delete("pinnedTb", " _id =? ", new String[]{bucketId});
                }
            }

            pinTimes.clear();
            return arrayList;
        } catch (Exception e2) {
            return arrayList;
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        try {
            scanner.completeLoad(albumId, mediaResult);
        } catch (Exception ignored) {}
    }
}
