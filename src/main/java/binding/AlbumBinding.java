/*
 * Finds the views of a media grid cell in a given or freshly inflated root when the holder is
 * built, so a layout lacking any of the four ids fails right there with a NullPointerException
 * naming that id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * Views of a media grid cell: thumbnail, type label (GIF or duration), size label and the overlay
 * marking a selected item. The caller casts each field.
 */
public final class AlbumBinding {
    public final View root;
    public final View thumbnail;
    public final View typeLabel;
    public final View sizeLabel;
    public final View selectedOverlay;
    public final View checkOverlay;

    public AlbumBinding(View root) {
        this.root = root;
        this.thumbnail = requireView(R.id.media_thumbnail, root);
        this.typeLabel = requireView(R.id.media_type, root);
        this.sizeLabel = requireView(R.id.media_size, root);
        this.selectedOverlay = requireView(R.id.media_selection, root);
        // Alias of selectedOverlay, not a separate view; both names reach the one selection
        // overlay.
        this.checkOverlay = this.selectedOverlay;
    }

    public static AlbumBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent only lends layout parameters and the returned row is not
        // yet added to it.
        return new AlbumBinding(inflater.inflate(R.layout.item_media_grid, parent, false));
    }

    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
