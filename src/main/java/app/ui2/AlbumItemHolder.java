/*
 * Holder for AlbumAdapter2's first album layout; its binding is assigned after construction.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AlbumItemBinding;

public final class AlbumItemHolder extends RecyclerView.ViewHolder {
    public AlbumItemBinding binding;

    public AlbumItemHolder(View view) {
        super(view);
    }
}
