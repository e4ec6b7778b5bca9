/*
 * Holds two image views that the constructor never looks up, so whoever creates it must assign
 * thumbnail and icon before use.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public ImageView icon;

    public PreviewViewHolder(View itemView) {
        super(itemView);
    }
}
