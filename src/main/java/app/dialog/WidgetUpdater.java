/*
 * Fills a photo app widget with two images of one media file. Glide first delivers a bitmap to
 * onResourceReady, which starts a second load of the media path at that bitmap's size into a
 * BitmapTarget. That target then calls pushWidget with both bitmaps, or with only the first if the
 * second load fails. pushWidget builds the layout, date text and click actions and sends them to
 * the widget manager. context, widgetManager, media, widgetId and target must be set before the
 * first load completes.
 */
package app.dialog;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.lanbetec.photography.manager.android.Activity.ImagePagerActivity;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.Utils.PhotoWidgetProvider;

import com.bumptech.glide.request.Request;
import app.thumbnail.ThumbnailBuilder;
import app.thumbnail.ThumbnailOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import app.thumbnail.ThumbnailManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class WidgetUpdater implements Target {
    public Context context;
    public AppWidgetManager widgetManager;
    public Media media;
    public int widgetId;
    public ThumbnailOptions target;
    @Override
    public Request getRequest() {
        return null;
    }

    @Override
    public void setRequest(Request request) {
    }

    @Override
    public void getSize(SizeReadyCallback sizeReceiver) {
    }

    @Override
    public void removeCallback(SizeReadyCallback sizeReceiver) {
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Object widget, Transition transition) {
        Bitmap widget2 = (Bitmap) widget;
        if (widget2.getWidth() > 0 && widget2.getHeight() > 0) {
            // The second request is sized to the first bitmap's width and height and uses target's
            // options, so both images match. An empty bitmap starts no second load, and the widget
            // is then not updated.
            ThumbnailBuilder requestBuilder = ((ThumbnailManager) Glide.with(context)).asBitmap().load(media.getPath()).apply(target).override(widget2.getWidth(), widget2.getHeight()).dontAnimate().withCacheStrategy();
            BitmapTarget widgetUpdater = new BitmapTarget();
            widgetUpdater.owner = this;
            widgetUpdater.bitmap = widget2;
            requestBuilder.into(widgetUpdater);
        }
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    public final void pushWidget(Bitmap photo1, Bitmap photo2) {
        RemoteViews remoteViews = new RemoteViews("com.lanbetec.photography.manager.android", R.layout.widget_photo);
        StringBuilder b = new StringBuilder();
        long dateTaken = media.getDateTaken();
        Locale locale = Locale.ENGLISH;
        int flag = PhotoWidgetProvider.DEFAULT_FLAG;
        if (locale == null) {
            locale = Locale.getDefault();
        }
        // The date taken is formatted with the best English pattern for year, short month and day,
        // and " | " is appended after it.
        b.append(new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yyyy, MMM d"), locale).format(new Date(dateTaken)));
        b.append(" | ");
        remoteViews.setTextViewText(R.id.tv_date, b.toString());
        remoteViews.setImageViewBitmap(R.id.up_image, photo1);
        if (photo2 != null) {
            remoteViews.setImageViewBitmap(R.id.back_image, photo2);
        }
        // Only the album id is set on the Album passed to the pager, alongside the selected media
        // id and a from-widget flag.
        Item album = new Album();
        album.setId(media.getIdAlbum());
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_from_widget", true);
        intent.putExtra("extra_id_selected", media.getId());
        // A time-based action makes each intent distinct, because PendingIntent matching ignores
        // extras; without it, an existing pending intent with old extras could be reused for a new
        // photo.
        intent.setAction(String.valueOf(System.currentTimeMillis()));
        intent.setFlags(335544320);
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 201326592);
        // Both image views open the same pending intent.
        remoteViews.setOnClickPendingIntent(R.id.up_image, activity);
        remoteViews.setOnClickPendingIntent(R.id.back_image, activity);
        Intent intent2 = new Intent(context, PhotoWidgetProvider.class);
        intent2.setAction("action.refresh.widget");
        // The refresh icon sends a broadcast with action.refresh.widget to the widget provider.
        remoteViews.setOnClickPendingIntent(R.id.iv_refresh, PendingIntent.getBroadcast(context, 0, intent2, 201326592));
        // The new RemoteViews replaces the widget's previous content for widgetId.
        widgetManager.updateAppWidget(widgetId, remoteViews);
    }
}
