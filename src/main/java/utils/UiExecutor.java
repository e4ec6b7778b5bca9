package utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work handed back from background tasks on the main thread.
 */
public final class UiExecutor {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
