// Stand-in for Firebase Crashlytics' core under its R8 name (firebase-crashlytics is not served):
// d is the time it started, o.a the worker that writes its log, one entry after another.
package p3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class q_2 {
    public final long d = System.currentTimeMillis();
    public final Workers o = new Workers();

    /** The core's workers; a runs the log writes. */
    public static final class Workers {
        public final Worker a = new Worker();
    }

    /** Runs submitted work in order on one background thread. */
    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void a(Runnable work) {
            executor.execute(work);
        }
    }
}
