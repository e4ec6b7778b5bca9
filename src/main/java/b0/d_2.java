package b0;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The drag callback of one edge of a DrawerLayout, in the app's copy of the drawer's peek step: i
 * is the gravity of its drawer (3 left, 5 right), j the drag helper of that edge and l the layout.
 */
public class d_2 {
    public final int i;
    public ViewDragHelper j;
    public final DrawerLayout l;

    public d_2(DrawerLayout layout, int gravity) {
        this.l = layout;
        this.i = gravity;
    }
}
