package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * What the place-album row listeners (ItemClickListener, ItemLongClickListener) read from their
 * adapter, AlbumAdapter2.
 */
public abstract class PlaceAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The Android Context in the colour mode; in the album modes the host or the source tag, a
     * String compared with SelectionState's tags.
     */
    public Object context;
    /**
     * Holds Album entries in modes 0 to 2 and ItemState entries in the colour mode; onBindViewHolder
     * casts each entry to the type its mode expects.
     */
    public ArrayList albums;

    public abstract void onItemClick(int position, View view);
}
