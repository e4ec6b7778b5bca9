package cache;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.album.PendingLoadTask;
import callback.LoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Two roles under one name. The shared instance (getInstance) caches media lists by album id in
 * map, a WeakHashMap, so an entry can be dropped once nothing else holds its key; callbacks and
 * tasks hold PendingLoadTask's callbacks and tasks by key; with a context it also arms the daily
 * alarm that purges old recycle-bin entries. Other instances are view holders: root, view, map
 * (a RecyclerView), container, the two lock-type radios, two buttons, a related-action button and
 * a video trimmer, as each constructor fills them.
 */
public final class AlbumCache {
    private static AlbumCache instance;
    public Object callbacks;
    public Object tasks;
    public Object map;
    public Object root;
    public Object view;
    public Object container;
    public Object patternRadio;
    public Object pinRadio;
    public Object firstButton;
    public Object secondButton;
    public Object relatedButton;
    public Object trimmer;
    public Context context;
    /** The same map as map, under the names its readers use. */
    public Object mediaCache;
    public Object cache;
    public Object albumMediaMap;
    /** Folder listings of vault albums by album id; get prefers them over mediaCache. */
    public Object folderCache;

    private AlbumCache() {
    }

    /**
     * Kind 18 is the media info screen: view is its close button and map its list.
     */
    public AlbumCache(RelativeLayout root, ImageView view, RecyclerView list, int kind) {
        this.root = root;
        this.view = view;
        this.map = list;
    }

    /**
     * Kind 21 is a grid card: view is its thumbnail.
     */
    public AlbumCache(int kind, RelativeLayout root, ImageView view) {
        this.root = root;
        this.view = view;
    }

    /**
     * The lock-type dialog: view is its close button.
     */
    public AlbumCache(RelativeLayout root, ImageView view, RadioButton patternRadio, RadioButton pinRadio) {
        this.root = root;
        this.view = view;
        this.patternRadio = patternRadio;
        this.pinRadio = pinRadio;
    }

    /**
     * Kind 16 is the exit thank-you screen with its two buttons.
     */
    public AlbumCache(LinearLayout root, TextView firstButton, TextView secondButton, int kind) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    /**
     * The storage-access explainer: view is its linked text, relatedButton the button that opens
     * the settings screen.
     */
    public AlbumCache(RelativeLayout root, TextView view, TextView relatedButton) {
        this.root = root;
        this.view = view;
        this.relatedButton = relatedButton;
    }

    /**
     * Kind 22 is the video trim screen: its layout and the trimmer view, a VideoTrimmer.
     */
    public AlbumCache(int kind, CoordinatorLayout root, FrameLayout trimmer) {
        this.root = root;
        this.trimmer = trimmer;
    }

    /**
     * An ad slot of a screen; the slot itself holds the ad.
     */
    public static AlbumCache bind(View view) {
        AlbumCache holder = new AlbumCache();
        holder.root = view;
        holder.container = view;
        return holder;
    }

    public static synchronized AlbumCache getInstance() {
        if (instance == null) {
            instance = new AlbumCache();
            instance.map = new WeakHashMap();
            instance.mediaCache = instance.map;
            instance.cache = instance.map;
            instance.albumMediaMap = instance.map;
            instance.folderCache = new WeakHashMap();
            instance.callbacks = new HashMap();
            instance.tasks = new HashMap();
        }
        return instance;
    }

    public static AlbumCache getInstance(Context context) {
        AlbumCache cache = getInstance();
        cache.context = context.getApplicationContext();
        return cache;
    }

    public final void put(String albumId, ArrayList media) {
        ((WeakHashMap) map).put(albumId, media);
    }

    public final void putMedia(String albumId, ArrayList media) {
        put(albumId, media);
    }

    public final ArrayList getMedia(String albumId) {
        return (ArrayList) ((WeakHashMap) map).get(albumId);
    }

    public static AlbumCache getMediaCache() {
        return getInstance();
    }

    public final ArrayList getMediaList(String albumId) {
        return getMedia(albumId);
    }

    public final void putMediaList(String albumId, ArrayList media) {
        put(albumId, media);
    }

    public final void saveMedia(String albumId, ArrayList media) {
        put(albumId, media);
    }

    /**
     * The album's folder listing when one was stored, else its cached media list.
     */
    public final ArrayList get(String albumId) {
        ArrayList listing = (ArrayList) ((WeakHashMap) folderCache).get(albumId);
        return listing != null ? listing : getMedia(albumId);
    }

    /**
     * Registers callback under key and starts one PendingLoadTask for the key, unless one is
     * running: the task calls the callback registered last.
     */
    public final void requestCount(String key, LoadCallback callback) {
        ((HashMap) callbacks).put(key, callback);
        if (!((HashMap) tasks).containsKey(key)) {
            PendingLoadTask task = new PendingLoadTask(this, key);
            ((HashMap) tasks).put(key, task);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public final void fetchFolderImages(String key, LoadCallback callback) {
        requestCount(key, callback);
    }

    /**
     * Takes the given items out of the album's cached list, if there is one.
     */
    public final void removeMedia(String albumId, ArrayList media) {
        ArrayList cached = getMedia(albumId);
        if (cached != null) {
            cached.removeAll(media);
        }
    }

    /**
     * Drops every cached list, so the next load reads the media store again.
     */
    public final void reset() {
        ((WeakHashMap) map).clear();
    }

    public final void clear() {
        reset();
    }

    public final void invalidate() {
        reset();
    }

    /**
     * Drops the cached lists and forgets pending loads, whose results are then not delivered.
     */
    public final void release() {
        reset();
        ((HashMap) callbacks).clear();
        ((HashMap) tasks).clear();
    }

    /**
     * Arms a daily alarm for AlarmReceiver, which purges recycle-bin entries older than 15 days;
     * an alarm armed before is replaced.
     */
    public final void start() {
        Intent intent = new Intent().setClassName(context, "com.lanbetec.photography.manager.android.Utils.AlarmReceiver");
        PendingIntent purge = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, purge);
    }

    /**
     * Re-arms the purge alarm from now, after the recycle bin setting changed; entries already in
     * the bin are still purged when they are 15 days old.
     */
    public final void refresh() {
        start();
    }
}
