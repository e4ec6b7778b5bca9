/*
 * Context wrapper, bound to the application context, that carries the shared image-loading
 * components: an ArrayPool, a target factory, request listeners, an ArrayMap, the Engine,
 * experiment flags and an int setting. The Registry is supplied lazily: the constructor wraps its
 * supplier with memorize, so the registry is built at the first call to a() and the same instance
 * is returned afterwards.
 */
package com.bumptech.glide;

import com.bumptech.glide.util.GlideSuppliers;

import com.bumptech.glide.load.engine.Engine;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;

import java.util.List;

public final class e_2 extends ContextWrapper {

    /**
     * Shared default with transitions turned off, built once when the class loads.
     */
    public static final GenericTransitionOptions k;

    public RequestOptions j;

    public final ArrayPool a;

    public final ImageViewTargetFactory c;

    public final W3.b_2 d;

    public final List e;

    public final ArrayMap f;

    public final Engine g;

    public final GlideExperiments h;

    public final int i;

    public final GlideSuppliers.GlideSupplier b;



    static {
        GenericTransitionOptions options = new GenericTransitionOptions();
        options.dontTransition();
        k = options;

    }

    public e_2(
            Context context,
            ArrayPool engine,
            GlideSuppliers.GlideSupplier registry,
            ImageViewTargetFactory glideExecutor,
            W3.b_2 source,
            ArrayMap transcodeLookup,
            List requestListeners,
            Engine defaultOptions,
            GlideExperiments extractor,
            int weightFactor) {
        // Wrapping the application context rather than the given one keeps an activity context
        // from being held here.
        super(context.getApplicationContext());
        // Arguments are stored by position, and several parameter names differ from what they
        // hold, e.g. field a receives the ArrayPool passed as engine.
        this.a = engine;
        this.c = glideExecutor;
        this.d = source;
        this.e = requestListeners;
        this.f = transcodeLookup;
        this.g = defaultOptions;
        this.h = extractor;
        this.i = weightFactor;

        this.b = GlideSuppliers.memorize(registry);

    }


    public final Registry a() {
        // The first call builds the registry through the memoized supplier; later calls return the
        // cached instance.
        return (Registry) b.get();
    }


}
