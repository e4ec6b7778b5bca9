package appcontext;

import android.content.Context;

import app.provider.ValueProvider;

/**
 * Hands out the application context it was made with.
 */
public final class ContextHolder implements ValueProvider {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
