package app.navigation;

import android.view.View;

/**
 * The presenter's click listener of the plain menu item rows.
 */
public interface MenuClickListener extends View.OnClickListener {
}
