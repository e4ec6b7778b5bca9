package app.gallery.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.MediaGridAdapter2;
import cache.AlbumCache;

/**
 * A sticker cell of the sticker picker (MediaGridAdapter2's thumbnail variant): binding.view shows
 * the sticker. A tap hands the sticker's asset path to the adapter's listener, the editor screen.
 */
public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MediaGridAdapter2 adapter;
    public final AlbumCache binding;

    public ThumbnailHolder(MediaGridAdapter2 adapter, AlbumCache binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            ((GalleryUiListener) adapter.listener).onStickerSelected((String) adapter.items.get(position));
        }
    }
}
