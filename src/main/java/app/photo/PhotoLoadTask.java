/*
 * Runs one of two background jobs chosen by kind. Kind 0 decodes one tile of a large image off the
 * main thread, then on the main thread stores the bitmap on the tile and refreshes the zoomable
 * view. Kind 1 picks a random media item from a list of albums and loads it, with rounded corners
 * and a center crop, into a home-screen widget. The constructors fill the shared source, receiver
 * and target fields with different objects for each kind, so every method casts them according to
 * kind. doInBackground passes its result to onPostExecute as the return value for kind 0 and
 * through target for kind 1.
 */
package app.photo;

import app.config.MediaQuery;
import app.dialog.PlayerEvent;
import app.dialog.WidgetUpdater;
import app.thumbnail.ThumbnailBuilder;
import app.thumbnail.ThumbnailManager;
import app.thumbnail.ThumbnailOptions;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.util.TypedValue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.SubScaleView.Decoder.SkiaImageRegionDecoder;
import com.lanbetec.photography.manager.android.SubScaleView.SubsamplingScaleImageView;
import com.lanbetec.photography.manager.android.Utils.PhotoWidgetProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;

public final class PhotoLoadTask extends AsyncTask {
    // 0: 解码图块, 1: 随机选取小组件图片
    public final int kind;
    /**
     * Kind 0: a weak reference to the region decoder; kind 1: the JSONArray of album IDs read in
     * doInBackground.
     */
    public final Object source;
    /**
     * Kind 0: a weak reference to the Tile; kind 1: the PlayerEvent that carries the context, the
     * widget ID and the provider.
     */
    public final Object receiver;
    /**
     * Not final because kind 1 writes the chosen Media here in doInBackground and onPostExecute
     * reads it; it stays null when nothing is picked. Kind 0 keeps a weak reference to the view
     * here.
     */
    public Object target;

    /**
     * Widget constructor; target stays null until doInBackground picks a media item.
     */
    public PhotoLoadTask(JSONArray albums, PlayerEvent callback) {
        this.kind = 1;
        this.source = albums;
        this.receiver = callback;
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        switch (this.kind) {
            case 0:
                // The weak references let the view, decoder and tile be collected while the task
                // waits. If any of them is gone, the tile's loading flag is cleared so it is not
                // left marked as loading, and nothing is decoded.
                SubsamplingScaleImageView view = (SubsamplingScaleImageView) ((WeakReference) this.target).get();
                SkiaImageRegionDecoder decoder = (SkiaImageRegionDecoder) ((WeakReference) this.source).get();
                Tile tile = (Tile) ((WeakReference) this.receiver).get();
                if (decoder == null || tile == null || view == null) {
                    if (tile != null) {
                        tile.loading = false;
                    }
                    return null;
                }
                ReentrantReadWriteLock subLock = view.decoderLock;
                try {
                    try {
                        boolean cont;
                        // A first check, made under the decoder's monitor, that its
                        // BitmapRegionDecoder exists and is not recycled. Tiles that are not
                        // visible are skipped at this point too.
                        synchronized (decoder) {
                            BitmapRegionDecoder br = decoder.regionDecoder;
                            cont = br != null && !br.isRecycled();
                        }
                        if (cont && tile.visible) {
                            // The check is repeated after the read lock is taken because the
                            // decoder may have been released between the first check and the lock.
                            // While this read lock is held, any thread wanting the write lock on
                            // decoderLock must wait, so decoding cannot overlap it.
                            subLock.readLock().lock();
                            try {
                                synchronized (decoder) {
                                    BitmapRegionDecoder br = decoder.regionDecoder;
                                    cont = br != null && !br.isRecycled();
                                }
                                if (cont) {
                                    // toFileRect is given both rects before decodeRegion reads
                                    // tile.fileRect with the tile's sample size. The decoded
                                    // Bitmap becomes the task result.
                                    SubsamplingScaleImageView.toFileRect(view, tile.sourceRect, tile.fileRect);
                                    return decoder.decodeRegion(tile.sampleSize, tile.fileRect);
                                }
                                tile.loading = false;
                                return null;
                            } finally {
                                subLock.readLock().unlock();
                            }
                        } else if (tile != null) {
                            tile.loading = false;
                        }
                        return null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        tile.loading = false;
                        return null;
                    }
                } catch (OutOfMemoryError e) {
                    new RuntimeException(e).printStackTrace();
                    tile.loading = false;
                    return null;
                }

            default:
                // Gathers media from every album ID in order. A failure such as a non-string entry
                // ends the loop and jumps to the catch, so no item is picked at all.
                JSONArray albumId = (JSONArray) this.source;
                try {
                    ArrayList<Media> allMedia = new ArrayList<>();
                    for (int i = 0; i < albumId.length(); i++){
                        String album = albumId.getString(i);
                        ArrayList<Media> media = MediaQuery.instance.getMediaInAlbum(album);
                        if (!media.isEmpty()) {
                            allMedia.addAll(media);
                        }
                    }
                    Random random = new Random();
                    if (!allMedia.isEmpty()) {
                        // nextInt(size) gives an index from 0 to size-1, each equally likely. For
                        // example, 3 items across two albums give index 0, 1 or 2. With no media,
                        // target stays null.
                        int r = random.nextInt(allMedia.size());
                        this.target = allMedia.get(r);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        switch (this.kind) {
            case 0:
                // Runs on the main thread. A null bitmap means doInBackground already cleared
                // tile.loading, so nothing is done here.
                Bitmap bitmap = (Bitmap) o;
                SubsamplingScaleImageView view = (SubsamplingScaleImageView) ((WeakReference) this.target).get();
                Tile tile = (Tile) ((WeakReference) this.receiver).get();
                if (view != null && tile != null && bitmap != null) {
                    tile.bitmap = bitmap;
                    tile.loading = false;
                    // Under the view's monitor: once the base layer is ready, the preview bitmap
                    // is recycled and dropped. invalidate then schedules a redraw that includes
                    // the new tile.
                    synchronized (view) {
                        view.checkReady();
                        view.checkImageLoaded();
                        if (view.isBaseLayerReady() && view.bitmap != null) {
                            view.bitmap.recycle();
                            view.bitmap = null;
                            view.bitmapIsPreview = false;
                        }
                        view.invalidate();
                    }
                }
                break;

            default:
                Media media = (Media) this.target;
                PlayerEvent playerEvent = (PlayerEvent) this.receiver;

                // These getClass() calls act as null checks that throw before any widget work
                // starts.
                playerEvent.getClass();
                int defaultFlag = PhotoWidgetProvider.DEFAULT_FLAG;

                PhotoWidgetProvider photoWidgetProvider = (PhotoWidgetProvider) playerEvent.source;
                photoWidgetProvider.getClass();

                // No media was picked, because the albums were empty or the query failed, so the
                // widget is left unchanged.
                if (media == null) {
                    return;
                }

                // 作用域：避免变量污染
                {
                    Context context = (Context) playerEvent.target;
                    AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                    int widgetId = playerEvent.position;

                    // 小组件尺寸适配
                    BaseBundle outOptions = widgetManager.getAppWidgetOptions(widgetId);
                    float deviceDensity = context.getResources().getDisplayMetrics().density;
                    // Widget options are in dp; multiplying by density and rounding gives pixels.
                    // For example, at density 2.75 a 110 dp minimum width gives 303 px and a 180
                    // dp maximum height gives 495 px. Missing options read as 0 and end the update
                    // here through break.
                    int appWidgetMinWidth = Math.round(deviceDensity * outOptions.getInt("appWidgetMinWidth", 0));
                    int appWidgetMaxHeight = Math.round(deviceDensity * outOptions.getInt("appWidgetMaxHeight", 0));
                    if (appWidgetMinWidth <= 0 || appWidgetMaxHeight <= 0) {
                        break;
                    }
                    // Unit 1 is dip, so zoom is 16 dp in pixels, truncated to an int: 44 at
                    // density 2.75. It is later subtracted from both the width and the height.
                    int zoom = (int) TypedValue.applyDimension(1, 16.0f, context.getResources().getDisplayMetrics());

                    // 系统桌面适配
                    String launcherType = "";
                    // Finds the package of the default home activity. If none resolves,
                    // requireNonNull throws, the catch swallows it, and launcherType stays empty,
                    // which matches neither branch below.
                    try {
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.HOME");
                        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        Objects.requireNonNull(resolveInfo);
                        launcherType = resolveInfo.activityInfo.packageName;
                    } catch (Exception ignored) {}

                    // One launcher package doubles the inset. Another drops it to 0 when its
                    // installed version code is at or above a fixed value; if that package is
                    // missing, the catch ignores the error.
                    if ("com.mi.android.globallauncher".equals(launcherType)) {
                        zoom *= 2;
                    } else if ("com.miui.home".equals(launcherType)) {
                        try {
                            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.miui.home", 0);
                            if (packageInfo.versionCode >= 425013602) {
                                zoom = 0;
                            }
                        } catch (Exception ignored) {}
                    }

                    // 尺寸计算
                    int widgetWidth = appWidgetMinWidth - zoom;
                    int widgetHeight = appWidgetMaxHeight - zoom;
                    // The corner radius is also 16 dp, but rounded rather than truncated, so it is
                    // 44 px at density 2.75.
                    int cornerRadius = Math.round(TypedValue.applyDimension(1, 16.0f, context.getResources().getDisplayMetrics()));
                    RoundedCorners cornerTransformation = new RoundedCorners(cornerRadius);

                    // Glide 加载配置
                    ThumbnailOptions imageRequestOptions = (ThumbnailOptions) new ThumbnailOptions()
                            .transform(cornerTransformation);

                    // Requests the bitmap at two thirds of the widget size using integer division:
                    // 259 * 2 / 3 = 172 and 451 * 2 / 3 = 300. centerCrop is applied to fit that
                    // size.
                    ThumbnailBuilder requestBuilder = ((ThumbnailManager) Glide.with(context))
                            .asBitmap().load(media.getPath())
                            .withOptions(imageRequestOptions)
                            .withSignature(media.getKeyMediaSignature())
                            .withoutAnimation()
                            .withCacheStrategy()
                            .withSize(widgetWidth * 2 / 3, widgetHeight * 2 / 3)
                            .centerCrop();

                    // 加载图片并更新小组件
                    WidgetUpdater widgetUpdater = new WidgetUpdater();
                    // The updater is filled before into() starts the request, so every field is
                    // already set whenever the result reaches it.
                    widgetUpdater.context = context;
                    widgetUpdater.target = imageRequestOptions;
                    widgetUpdater.widgetManager = widgetManager;
                    widgetUpdater.widgetId = widgetId;
                    widgetUpdater.media = media;

                    requestBuilder.into(widgetUpdater);
                    break;
                }
        }
    }

    /**
     * Tile constructor. It holds everything through weak references and marks the tile as loading
     * right away, so the tile counts as in flight before the task runs; doInBackground or
     * onPostExecute clears the flag.
     */
    public PhotoLoadTask(SubsamplingScaleImageView view, SkiaImageRegionDecoder decoder, Tile tile) {
        this.kind = 0;
        this.target = new WeakReference<>(view);
        this.source = new WeakReference<>(decoder);
        this.receiver = new WeakReference<>(tile);
        tile.loading = true;
    }
}
