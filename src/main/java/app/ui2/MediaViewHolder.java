/*
 * Grid cell holder whose AdManager binding starts null and is assigned after construction.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaViewHolder extends RecyclerView.ViewHolder {

    public app.ads.AdManager binding;

    public MediaViewHolder(View v) {
        super(v);

    }
}
