package W;

import android.view.View;
import android.widget.ListView;

/**
 * Scrolls a list while a drag stays near its edge (the app's copy of androidx's list auto-scroll
 * helper). y is set while animating, w asks to restart the ramp timing and x to cancel the list's
 * own touch first; k is the ramp, m the view that is animated and A the list.
 */
public class g_2 {
    public boolean y;
    public boolean w;
    public boolean x;
    public final a_2 k = new a_2();
    public final View m;
    public final ListView A;

    public g_2(ListView list) {
        this.m = list;
        this.A = list;
    }

    /** True while the ramp has a direction the list can still scroll in. */
    public boolean e() {
        int direction = k.d > 0.0F ? 1 : k.d < 0.0F ? -1 : 0;
        return direction != 0 && A.canScrollList(direction);
    }
}
