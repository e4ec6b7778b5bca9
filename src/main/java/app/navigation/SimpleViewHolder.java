package app.navigation;

import android.view.View;

/**
 * The holder of the header, a separator or a submenu title row.
 */
public final class SimpleViewHolder extends MenuViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
