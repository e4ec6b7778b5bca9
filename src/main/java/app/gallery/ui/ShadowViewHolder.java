package app.gallery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.TextEditorDialogFragment;
import sticker.TextShadow;
import sticker.TextStickerConfig;

import com.lanbetec.photography.manager.android.R;

/**
 * A shadow row used by AlbumAdapter mode 1: a sample text drawn with the row's shadow. The whole
 * item view is clickable.
 */
public final class ShadowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final TextView sampleText;
    public final View container;

    public ShadowViewHolder(AlbumAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        sampleText = itemView.findViewById(R.id.txt_shadow);
        container = itemView.findViewById(R.id.container);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        AlbumAdapter adapter = this.adapter;
        adapter.selectedPosition = position;
        TextEditorDialogFragment dialog = (TextEditorDialogFragment) adapter.fragment;
        // As with the font rows, the selection moves even without a dialog fragment.
        if (dialog != null) {
            TextShadow shadow = (TextShadow) adapter.albums.get(position);
            TextStickerConfig config = dialog.textStyle;
            config.shadow = shadow;
            config.shadowIndex = position;
            dialog.previewText.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        }
        adapter.notifyDataSetChanged();
    }
}
