// Stand-in for Firebase Remote Config's realtime update client under its R8 name (firebase-config
// is not served; see remoteconfig.RemoteConfig). There is no config server on this machine, so a()
// never lets a stream connection start. b is set while a connection runs, g runs its steps, j is
// the installations API that names this install, o the clock and p the store of its back-off.
package h4;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.concurrent.Executor;

public class j_2 {
    public boolean b;
    public final Executor g;
    public final Object j;
    public final Clock o = DefaultClock.getInstance();
    public final BackoffStore p = new BackoffStore();

    public j_2(Executor executor, Object installations) {
        this.g = executor;
        this.j = installations;
    }

    /** Whether a stream connection may start now: never, as there is no server to connect to. */
    public synchronized boolean a() {
        return false;
    }

    /** Gives up the connection until it may be tried again. */
    public synchronized void h() {
        b = false;
    }

    /** Where the client keeps when it may connect again. */
    public static final class BackoffStore {
        private final k_2 backoff = new k_2();

        public k_2 c() {
            return backoff;
        }
    }
}
