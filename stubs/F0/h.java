// Stand-in for Firebase Remote Config's step run after a realtime stream attempt ends, under its R8
// name (firebase-config is not served; see h4.j_2): the client's connection is no longer running.
package F0;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import h4.j_2;

public final class h implements Continuation {
    public final int kind;
    public final j_2 client;
    public final Task connectionTask;

    public h(int kind, j_2 client, Task connectionTask) {
        this.kind = kind;
        this.client = client;
        this.connectionTask = connectionTask;
    }

    @Override
    public Object then(Task task) {
        client.h();
        return null;
    }
}
