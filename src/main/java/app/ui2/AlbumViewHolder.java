/*
 * List row holder whose binding field starts null and is assigned after construction.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {

    public app.binding.AlbumItemBinding binding;

    public AlbumViewHolder(View v) {
        super(v);

    }
}
