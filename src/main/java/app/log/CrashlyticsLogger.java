package app.log;

import android.util.Log;

import app.crash.CrashEvent;

/**
 * Accepts crash events but ignores the event argument entirely.
 */
public final class CrashlyticsLogger implements Logger {
    @Override
    public void log(CrashEvent event) {
        // Only queries the debug log level; nothing is written.
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
