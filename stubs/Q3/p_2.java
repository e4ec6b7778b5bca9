// Stand-in for Firebase Remote Config's step that opens the realtime stream once the install id
// and token are known, under its R8 name (firebase-config is not served; see h4.j_2): with no
// config server on this machine the connection fails.
package Q3;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

import h4.j_2;

public final class p_2 implements Continuation {
    public final j_2 client;
    public final Task idTask;
    public final Task tokenTask;
    public final int kind;

    public p_2(j_2 client, Task idTask, Task tokenTask, int kind) {
        this.client = client;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        return Tasks.forException(new IOException("No Remote Config server to connect to."));
    }
}
