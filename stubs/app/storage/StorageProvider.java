package app.storage;

import android.content.Context;

import app.transport.ContextHolder;

/**
 * Stand-in for the consent SDK's provider of the application context (user-messaging-platform is
 * not served): kind 0 holds the context it was made with.
 */
public final class StorageProvider extends ContextHolder {
    public final int kind;

    public StorageProvider(Context context, int kind) {
        super(context);
        this.kind = kind;
    }
}
