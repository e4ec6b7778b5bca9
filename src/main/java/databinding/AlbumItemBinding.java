/*
 * Finds and keeps the views of one album grid cell, either around an existing root or after
 * inflating the cell layout. Every lookup goes through requireView, so a binding exists only when
 * all eight views were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * Views of a search-result album cell, from the album grid layout.
 */
public final class AlbumItemBinding {
    public final View root;
    public final ImageView thumbnail;
    public final TextView typeLabel;
    public final TextView nameLabel;
    public final TextView countLabel;
    public final View overlay;
    public final ImageView pinIcon;
    public final View contentView;
    public final View badge;

    /**
     * Lookups run in field order. The first id that yields null throws, and a view of the wrong
     * type throws ClassCastException at its cast.
     */
    public AlbumItemBinding(View root) {
        this.root = root;
        this.thumbnail = (ImageView) requireView(R.id.album_thumbnail, root);
        this.typeLabel = (TextView) requireView(R.id.album_type, root);
        this.nameLabel = (TextView) requireView(R.id.album_name, root);
        this.countLabel = (TextView) requireView(R.id.album_count, root);
        this.overlay = requireView(R.id.album_selection, root);
        this.pinIcon = (ImageView) requireView(R.id.album_pin, root);
        this.contentView = requireView(R.id.album_content, root);
        this.badge = requireView(R.id.album_check, root);
    }

    public static AlbumItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout parameters, and the caller must add
        // the returned root itself.
        return new AlbumItemBinding(inflater.inflate(R.layout.item_album_grid, parent, false));
    }

    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
