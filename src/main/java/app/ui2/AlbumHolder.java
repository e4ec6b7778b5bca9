/*
 * Row holder for AlbumAdapter; onCreateViewHolder stores the inflated binding in it right after
 * construction.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import databinding.AlbumItemBinding;

public final class AlbumHolder extends RecyclerView.ViewHolder {
    public AlbumItemBinding binding;

    public AlbumHolder(View view) {
        super(view);
    }
}
