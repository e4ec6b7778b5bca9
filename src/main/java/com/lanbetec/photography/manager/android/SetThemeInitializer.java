/*
 * Does no work during startup itself. create only posts a ConsentRunner, built with this
 * initializer and the context, to the main looper, so it runs after create has returned. No
 * dependencies are declared.
 */
package com.lanbetec.photography.manager.android;

import androidx.startup.Initializer;

import runners.ConsentRunner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class SetThemeInitializer implements Initializer {

    @Override
    public final Object create(Context context) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ConsentRunner(26, this, context));
        return null;
    }

    @Override
    public final List dependencies() {
        return Collections.emptyList();
    }
}
