/*
 * Creates the shared MediaQuery instance at startup holding the given context and leaves an
 * existing instance untouched. It returns null and declares no initializer dependencies.
 */
package com.lanbetec.photography.manager.android;

import androidx.startup.Initializer;

import android.content.Context;

import app.config.MediaQuery;

import java.util.Collections;
import java.util.List;

public class ContentResolverInitializer implements Initializer {

    @Override
    public final Object create(Context context) {
        if (MediaQuery.instance == null) {
            MediaQuery query = new MediaQuery();
            query.context = context;
            MediaQuery.instance = query;
        }
        return null;
    }

    @Override
    public final List dependencies() {
        return Collections.emptyList();
    }
}
