package com.lanbetec.photography.manager.android.Activity;

import androidx.core.util.Pools;

import app.factory.Provider;
import app.options.CopyOptions;

/**
 * Merged class; kind 6 is the object pool CallFactory.create builds: pooled instances, a provider
 * for new ones and a resetter for released ones.
 */
public final class PooledProvider {
    public final Pools.Pool pool;
    public final Provider provider;
    public final CopyOptions resetter;
    public final int kind;

    public PooledProvider(Pools.Pool pool, Provider provider, CopyOptions resetter, int kind) {
        this.pool = pool;
        this.provider = provider;
        this.resetter = resetter;
        this.kind = kind;
    }
}
