/*
 * Row holder whose AlbumItemBinding, from app.databinding, stays null until its creator assigns
 * it.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AlbumItemBinding;

public final class AlbumGridHolder extends RecyclerView.ViewHolder {
    public AlbumItemBinding binding;

    public AlbumGridHolder(View view) {
        super(view);
    }
}
