// Stand-in for Firebase Remote Config's realtime back-off record under its R8 name (firebase-config
// is not served; see h4.j_2): b is when the client may try to connect again.
package h4;

import java.util.Date;

public final class k_2 {
    public Date b = new Date(0L);
}
