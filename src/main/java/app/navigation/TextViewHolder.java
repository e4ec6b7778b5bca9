package app.navigation;

import android.view.View;

/**
 * The holder of a plain menu item row, whose view is a NavigationMenuItemView.
 */
public final class TextViewHolder extends MenuViewHolder {
    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
