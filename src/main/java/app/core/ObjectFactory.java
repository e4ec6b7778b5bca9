package app.core;

import app.factory.Provider;

import com.bumptech.glide.util.pool.FactoryPools;

/**
 * Makes the objects of a pool (Glide's FactoryPools.Factory). The pool asks a Provider for new
 * instances, so get() hands out a new one too.
 */
public interface ObjectFactory extends FactoryPools.Factory<Object>, Provider {
    @Override
    default Object get() {
        return create();
    }
}
