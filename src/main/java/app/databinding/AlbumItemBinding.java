/*
 * Wraps an inflated album cell and fills every view field in the constructor by passing a layout
 * id to requireView, failing at once if the layout lacks it. inflateGrid and inflateList differ
 * only in the layout they inflate, so both layouts must contain all ten ids, each with a view of
 * the class it is cast to here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * Views of a folder-list album cell, from the grid layout or the list layout.
 */
public final class AlbumItemBinding {
    public final View root;
    public final ImageView thumbnail;
    public final TextView badgeText;
    public final TextView titleText;
    public final TextView countText;
    public final LinearLayout selectionOverlay;
    public final ImageView pinIcon;
    public final RelativeLayout contentLayout;
    public final LinearLayout headerLayout;
    public final ImageView checkIcon;
    public final ImageView previewIcon;

    /**
     * Lookups run in field order, so the first missing id is the one reported; a view of another
     * class throws ClassCastException at its cast.
     */
    public AlbumItemBinding(View root) {
        this.root = root;
        this.thumbnail = (ImageView) requireView(R.id.album_thumbnail, root);
        this.badgeText = (TextView) requireView(R.id.album_type, root);
        this.titleText = (TextView) requireView(R.id.album_name, root);
        this.countText = (TextView) requireView(R.id.album_count, root);
        this.selectionOverlay = (LinearLayout) requireView(R.id.album_selection, root);
        this.pinIcon = (ImageView) requireView(R.id.album_pin, root);
        this.contentLayout = (RelativeLayout) requireView(R.id.album_content, root);
        this.headerLayout = (LinearLayout) requireView(R.id.album_header, root);
        this.checkIcon = (ImageView) requireView(R.id.album_check, root);
        this.previewIcon = (ImageView) requireView(R.id.album_preview, root);
    }

    /**
     * attachToRoot is false: parent only supplies layout parameters, and the row is not added to
     * it here.
     */
    public static AlbumItemBinding inflateGrid(LayoutInflater inflater, ViewGroup parent) {
        return new AlbumItemBinding(inflater.inflate(R.layout.item_album_grid, parent, false));
    }

    public static AlbumItemBinding inflateList(LayoutInflater inflater, ViewGroup parent) {
        return new AlbumItemBinding(inflater.inflate(R.layout.item_album_list, parent, false));
    }

    /**
     * A null result for id becomes a NullPointerException whose message carries id's resource
     * name, read from root's resources.
     */
    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
