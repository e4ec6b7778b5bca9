/*
 * Creates the process-wide AlbumScanner singleton at startup, with empty listener and task maps
 * and the given context. The class lock and null check mean a second call keeps the first
 * instance. create returns null, and no other initializer is required first.
 */
package com.lanbetec.photography.manager.android;

import androidx.startup.Initializer;

import android.content.Context;

import app.album.AlbumScanner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AdvancedLoaderInitializer implements Initializer {

    @Override
    public final Object create(Context context) {
        synchronized (AlbumScanner.class) {
            if (AlbumScanner.instance == null) {
                AlbumScanner scanner = new AlbumScanner();
                scanner.listenersByKey = new HashMap<>();
                scanner.tasksByKey = new HashMap<>();
                scanner.context = context;
                AlbumScanner.instance = scanner;
            }
        }
        return null;
    }

    @Override
    public final List dependencies() {
        return Collections.emptyList();
    }
}
