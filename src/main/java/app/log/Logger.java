/*
 * Single-method sink that receives each CrashEvent passed to log.
 */
package app.log;

import app.crash.CrashEvent;

public interface Logger {
    void log(CrashEvent event);
}
