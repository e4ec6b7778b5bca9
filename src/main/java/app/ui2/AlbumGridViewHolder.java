/*
 * Grid row holder whose binding field starts null and is assigned after construction.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AlbumGridViewHolder extends RecyclerView.ViewHolder {

    public app.binding.AlbumItemBinding binding;

    public AlbumGridViewHolder(View v) {
        super(v);

    }
}
