// Stand-in for Firebase Crashlytics' log write under its R8 name (firebase-crashlytics is not
// served): with no crash report to attach it to, the message goes to the debug log with its time
// since the core started.
package p3;

import android.util.Log;

public final class p_2 implements Runnable {
    public final q_2 core;
    public final long timestamp;
    public final String message;
    public final int kind;

    public p_2(q_2 core, long timestamp, String message, int kind) {
        this.core = core;
        this.timestamp = timestamp;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("FirebaseCrashlytics", timestamp + " " + message);
    }
}
