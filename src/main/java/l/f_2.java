package l;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A cascading menu popup, in the app's copy of appcompat's cascading menu: p posts its submenu
 * opens, r lists the menus it shows (e_2), and J is set while a menu closes at once.
 */
public final class f_2 {
    public boolean J;
    public final Handler p = new Handler(Looper.getMainLooper());
    public final ArrayList r = new ArrayList();
}
