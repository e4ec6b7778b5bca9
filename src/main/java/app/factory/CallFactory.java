/*
 * Builds a PooledProvider around a new synchronized pool whose maximum size is requestCode, and
 * gives every provider the same static CopyOptions.
 */
package app.factory;

import com.lanbetec.photography.manager.android.Activity.PooledProvider;

public abstract class CallFactory {
    public static final app.options.CopyOptions defaultPool = new app.options.CopyOptions(18);

    public static PooledProvider create(int requestCode, Provider caller) {
        androidx.core.util.Pools.SynchronizedPool manager = new androidx.core.util.Pools.SynchronizedPool(requestCode);
        app.options.CopyOptions pool = CallFactory.defaultPool;
        return new PooledProvider(manager, caller, pool, 6);
    }
}
