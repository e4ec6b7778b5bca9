package app.transport;

import android.content.Context;

/**
 * Stand-in for the consent SDK's holder of the application context (user-messaging-platform is
 * not served): what its providers hand out.
 */
public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
