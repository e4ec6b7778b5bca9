package app.gallery.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.ImageEditorFragment;
import app.ui2.AlbumAdapter2;

import com.lanbetec.photography.manager.android.R;

/**
 * A background swatch of the editor's canvas strip (AlbumAdapter2's colour mode). A tap makes it
 * the canvas background behind the picture: "Blur" brings back the blurred copy of the picture
 * that the canvas starts with; a colour entry paints its colour, any other its drawable.
 */
public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AlbumAdapter2 adapter;
    public final View colorView;
    public final View frameView;

    public ColorViewHolder(AlbumAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        colorView = itemView.findViewById(R.id.color_view);
        frameView = itemView.findViewById(R.id.color_frame);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        AlbumAdapter2 adapter = this.adapter;
        adapter.selectedPosition = position;
        ImageEditorFragment editor = (ImageEditorFragment) adapter.host;
        ItemState state = (ItemState) adapter.albums.get(position);
        if ("Blur".equals(state.text)) {
            editor.previewImage.setBackground(null);
            editor.previewImage.setImageBitmap(editor.resultBitmap);
        } else {
            editor.previewImage.setImageDrawable(null);
            if (state.flag) {
                editor.previewImage.setBackgroundColor(state.index);
            } else {
                editor.previewImage.setBackgroundResource(state.index);
            }
        }
        // A full rebind moves the selected frame from the old swatch to the new one.
        adapter.notifyDataSetChanged();
    }
}
