// Stand-in for Firebase Installations under its R8 name (the SDK is not on the build's class path;
// see h4.j_2): d gives the id of this install, made once per process here, and c its auth token,
// which only a Firebase server can issue.
package K3;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public final class d_2 {
    private final String id = UUID.randomUUID().toString();

    public Task d() {
        return Tasks.forResult(id);
    }

    public Task c() {
        return Tasks.forException(new IOException("No Firebase server to issue an installation token."));
    }
}
