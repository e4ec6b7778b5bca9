package app.transport;

import android.content.Context;

/**
 * Stand-in for a consent SDK object built on the application context (user-messaging-platform is
 * not served).
 */
public final class ContextContainer {
    public final Context context;

    public ContextContainer(Context context) {
        this.context = context;
    }
}
