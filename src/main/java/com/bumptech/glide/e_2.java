package com.bumptech.glide;

import I2.p_2;

import T0.o_2;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.app.n_2;

import java.util.List;

public final class e_2 extends ContextWrapper {

    public static final a_2 k;

    public i1.g_2 j;

    public final U0.f_2 a;

    public final H3.f_2 c;

    public final W3.b_2 d;

    public final List e;

    public final t.e_2 f;

    public final o_2 g;

    public final n_2 h;

    public final int i;

    public final T0.n_2 b;



    static {
        a_2 options = new a_2();
        options.k = k1.b_2.a;
        k = options;

    }

    public e_2(
            Context context,
            U0.f_2 engine,
            p_2 registry,
            H3.f_2 glideExecutor,
            W3.b_2 source,
            t.e_2 transcodeLookup,
            List requestListeners,
            o_2 defaultOptions,
            n_2 extractor,
            int weightFactor) {
        // Only the application context is kept, so this wrapper never holds the passed context
        // itself.
        super(context.getApplicationContext());
        this.a = engine;
        this.c = glideExecutor;
        this.d = source;
        this.e = requestListeners;
        this.f = transcodeLookup;
        this.g = defaultOptions;
        this.h = extractor;
        this.i = weightFactor;

        // Built once from the registry here; a() reads from it on every call.
        this.b = new T0.n_2(registry);

    }


    /**
     * Each call reads b again instead of caching the result.
     */
    public final h a() {
        return (h) b.get();
    }


}
