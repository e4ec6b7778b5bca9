package app.handler;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    /**
     * An asynchronous Handler: its messages are not held back by synchronization barriers. Needs
     * API 28.
     */
    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
