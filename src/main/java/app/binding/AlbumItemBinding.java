/*
 * Looks up the child views of an album cell from an inflated root. The two factories differ only
 * in the layout they inflate, so both the grid and the list layout must carry every id the
 * constructor asks for.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * Views of an album cell, from the grid layout (inflate) or the list layout (inflateAlternate).
 */
public final class AlbumItemBinding {
    public final View root;
    public final ImageView thumbnailImage;
    public final TextView typeText;
    public final TextView nameText;
    public final TextView countText;
    public final LinearLayout selectionOverlay;
    public final View detailLayout;
    public final View checkView;
    public final View optionView;

    /**
     * Each lookup fails at once with a NullPointerException naming the missing id, so a layout
     * lacking one of these views crashes here when the cell is built, not later when a field is
     * first used.
     */
    public AlbumItemBinding(View root) {
        this.root = root;
        this.thumbnailImage = (ImageView) requireView(R.id.album_thumbnail, root);
        this.typeText = (TextView) requireView(R.id.album_type, root);
        this.nameText = (TextView) requireView(R.id.album_name, root);
        this.countText = (TextView) requireView(R.id.album_count, root);
        this.selectionOverlay = (LinearLayout) requireView(R.id.album_selection, root);
        this.detailLayout = requireView(R.id.album_content, root);
        this.checkView = requireView(R.id.album_check, root);
        this.optionView = requireView(R.id.album_header, root);
    }

    /**
     * attachToRoot is false, so the root takes layout params from parent but is not added to it;
     * the caller attaches it.
     */
    public static AlbumItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new AlbumItemBinding(inflater.inflate(R.layout.item_album_grid, parent, false));
    }

    public static AlbumItemBinding inflateAlternate(LayoutInflater inflater, ViewGroup parent) {
        return new AlbumItemBinding(inflater.inflate(R.layout.item_album_list, parent, false));
    }

    /**
     * Turns a null from d_2.l into an exception whose message holds the id's resource name, looked
     * up through root's resources.
     */
    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
