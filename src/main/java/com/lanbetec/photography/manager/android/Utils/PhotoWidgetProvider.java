/*
 * Widget provider that refreshes each widget from a JSON array saved in preferences under
 * "widgetId_" plus the widget id. refreshWidget parses that array and runs a PhotoLoadTask on the
 * thread-pool executor, passing a PlayerEvent that carries this provider, the widget id and the
 * context. Refreshes come from option changes, update broadcasts marked as manual, and the
 * refresh, wallpaper-changed and date-changed actions. Deleting widgets removes their saved
 * entries.
 */
package com.lanbetec.photography.manager.android.Utils;

import app.photo.PhotoLoadTask;

import app.dialog.PlayerEvent;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import prefs.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;

public class PhotoWidgetProvider extends AppWidgetProvider {
    private static final String ACTION_REFRESH_WIDGET = "action.refresh.widget";
    public static final int DEFAULT_FLAG = 0;

    public final void refreshWidget(Context context, int widgetId) {
        try {
            String str = "widgetId_" + widgetId;
            String string = PrefsHelper.getString(context, str);
            // A widget with a missing or empty saved entry is left as it is.
            if (TextUtils.isEmpty(string)) {
                return;
            }
            JSONArray jsonArray = new JSONArray(string);
            PhotoLoadTask denoiseFilterTask = new PhotoLoadTask(jsonArray, new PlayerEvent(this, widgetId, 0, context));
            denoiseFilterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int widgetId, Bundle bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, widgetId, bundle);
        refreshWidget(context, widgetId);
    }

    @Override
    public final void onDeleted(Context context, int[] widgetIds) {
        super.onDeleted(context, widgetIds);
        for (int appwidgetId : widgetIds) {
            // Key for this widget's saved entry; once it is removed, refreshWidget finds nothing
            // for the id.
            String key = androidx.media3.common.b_2.g(appwidgetId, "widgetId_");
            PrefsHelper.getPreferences(context).edit().remove(key).apply();
            try {
                // Releases the id through an AppWidgetHost with host id 1. Any failure is ignored
                // so the remaining ids are still handled.
                new AppWidgetHost(context, 1).deleteAppWidgetId(appwidgetId);
            } catch (Exception ignore) {

            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class runs first so standard widget broadcasts still reach onDeleted and
        // onAppWidgetOptionsChanged. An update broadcast without the manual extra is handled only
        // there.
        super.onReceive(context, intent);
        try {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // Only update broadcasts with extra_manual_update_widget set to true refresh every
            // widget of this provider here.
            if (action.equals("android.appwidget.action.APPWIDGET_UPDATE") && intent.getBooleanExtra("extra_manual_update_widget", false)) {
                AppWidgetManager instance = AppWidgetManager.getInstance(context);
                ComponentName componentName = new ComponentName(context, PhotoWidgetProvider.class);
                int[] appWidgetIds = instance.getAppWidgetIds(componentName);
                for (int id : appWidgetIds) {
                    refreshWidget(context, id);
                }
                return;
            }
            if (action.equals(ACTION_REFRESH_WIDGET) || action.equals("android.intent.action.WALLPAPER_CHANGED") || action.equals("android.intent.action.DATE_CHANGED")) {
                AppWidgetManager instance = AppWidgetManager.getInstance(context);
                ComponentName componentName = new ComponentName(context, PhotoWidgetProvider.class);
                for (int i : instance.getAppWidgetIds(componentName)) {
                    refreshWidget(context, i);
                }
            }
        } catch (Exception ignore) {
        }
    }
}
