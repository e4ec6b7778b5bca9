/*
 * Holder for the alternate album layout; AlbumAdapter2 assigns binding right after creating it.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AlbumItemBinding;

public final class AlbumListHolder2 extends RecyclerView.ViewHolder {
    public AlbumItemBinding binding;

    public AlbumListHolder2(View view) {
        super(view);
    }

}
