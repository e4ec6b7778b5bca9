/*
 * Returns the one object it was built with on every get; the of factory rejects null, while the
 * public constructor accepts any value.
 */
package app.di;

import app.lazy.LazyValue;

public final class InstanceFactory
        implements LazyValue, Provider {

    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    public static InstanceFactory of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceFactory(instance);
    }

    @Override
    public Object get() {
        return instance;
    }
}
