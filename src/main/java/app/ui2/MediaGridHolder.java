/*
 * Grid cell holder whose AlbumBinding is set by MediaAdapter.onCreateViewHolder right after
 * construction.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.AlbumBinding;

public final class MediaGridHolder extends RecyclerView.ViewHolder {
    public AlbumBinding binding;

    public MediaGridHolder(View view) {
        super(view);
    }
}
