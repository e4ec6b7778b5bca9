package l;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * One menu a cascading popup shows, in the app's copy of appcompat's cascading menu.
 */
public final class e_2 {
    public final MenuBuilder b;

    public e_2(MenuBuilder menu) {
        this.b = menu;
    }
}
