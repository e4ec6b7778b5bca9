/*
 * Row holder for the adapter's mode 0: it finds the name text and container once and makes the
 * whole row clickable. A click makes the tapped row the adapter's selected one; if the adapter has
 * a fragment, it is used as the text editor dialog, whose preview text and style get the entry at
 * that position of c_2.x(), and a full rebind then moves the highlight.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.TextEditorDialogFragment;
import sticker.TextStickerConfig;

import com.lanbetec.photography.manager.android.R;

public final class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final TextView nameView;
    public final ConstraintLayout container;

    public AlbumViewHolder(AlbumAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = itemView.findViewById(R.id.txt_album_name);
        container = itemView.findViewById(R.id.container);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A holder being removed reports NO_POSITION; the click is ignored then instead of
        // indexing with -1.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        AlbumAdapter adapter = this.adapter;
        adapter.selectedPosition = position;
        TextEditorDialogFragment dialog = (TextEditorDialogFragment) adapter.fragment;
        if (dialog != null) {
            String fontName = (String) com.bumptech.glide.c_2.x().get(position);
            com.bumptech.glide.c_2.K(dialog.requireContext(), dialog.previewText, (String) com.bumptech.glide.c_2.x().get(position));
            TextStickerConfig config = dialog.textStyle;
            // fontIndex keeps the position alongside the name taken from the same entry.
            config.fontName = fontName;
            config.fontIndex = position;
        }
        adapter.notifyDataSetChanged();
    }
}
