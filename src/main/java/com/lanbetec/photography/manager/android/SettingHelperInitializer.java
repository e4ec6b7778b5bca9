/*
 * Creates the MediaLoaderFactory singleton at startup under its class lock, storing the
 * application context instead of the one passed in. The application context lives as long as the
 * process. The initializer reads the display's real size into a new Point before publishing the
 * instance, and an existing instance is left untouched.
 */
package com.lanbetec.photography.manager.android;

import androidx.startup.Initializer;

import app.config.MediaLoaderFactory;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import java.util.Collections;
import java.util.List;

public class SettingHelperInitializer implements Initializer {
    @Override
    public final Object create(Context context) {
        synchronized (MediaLoaderFactory.class) {
            if (MediaLoaderFactory.instance == null) {
                Context applicationContext = context.getApplicationContext();
                MediaLoaderFactory factory = new MediaLoaderFactory();
                factory.context = applicationContext;
                ((WindowManager) applicationContext.getSystemService("window")).getDefaultDisplay()
                        .getRealSize(new Point());
                MediaLoaderFactory.instance = factory;
            }
        }
        return null;
    }

    @Override
    public final List dependencies() {
        return Collections.emptyList();
    }
}
