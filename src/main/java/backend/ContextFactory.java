package backend;

import android.content.Context;

/**
 * Makes the context a transport backend is created with, from the app's context.
 */
public final class ContextFactory {
    public final Context context;

    public ContextFactory(Context context) {
        this.context = context;
    }
}
