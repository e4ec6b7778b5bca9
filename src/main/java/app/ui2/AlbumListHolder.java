/*
 * Row holder with a public AlbumItemBinding field that stays null until its creator assigns it.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AlbumItemBinding;

public final class AlbumListHolder extends RecyclerView.ViewHolder {
    public AlbumItemBinding binding;

    public AlbumListHolder(View view) {
        super(view);
    }
}
