package app.navigation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder of the navigation menu list.
 */
public abstract class MenuViewHolder extends RecyclerView.ViewHolder {
    public MenuViewHolder(View itemView) {
        super(itemView);
    }
}
