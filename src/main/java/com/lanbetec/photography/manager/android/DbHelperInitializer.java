/*
 * Opens the app database at startup by creating the MediaDatabase singleton for "1gallery.db",
 * passing 8 as the version. It stores the handle returned by getReadableDatabase on the instance.
 * Creation runs under the class lock and only when no instance exists yet.
 */
package com.lanbetec.photography.manager.android;

import androidx.startup.Initializer;

import android.content.Context;

import app.config.MediaDatabase;

import java.util.Collections;
import java.util.List;

public class DbHelperInitializer implements Initializer {

    @Override
    public final Object create(Context context) {
        String[] columns = MediaDatabase.COLUMNS;
        synchronized (MediaDatabase.class) {
            if (MediaDatabase.instance == null) {
                MediaDatabase helper = new MediaDatabase(context, "1gallery.db", null, 8);
                helper.database = helper.getReadableDatabase();
                MediaDatabase.instance = helper;
            }
        }
        return null;
    }

    @Override
    public final List dependencies() {
        return Collections.emptyList();
    }
}
