package backend;

import android.content.Context;

/**
 * Finds the transport backends that the app's manifest names, and creates them with factory.
 */
public final class BackendLookup {
    public final Context context;
    public final ContextFactory factory;

    public BackendLookup(Context context, ContextFactory factory) {
        this.context = context;
        this.factory = factory;
    }
}
