/*
 * Binds the views of the popup_viewer_more layout to typed fields. inflate builds the layout
 * without a parent, and the constructor looks up every id once, so a layout that lacks one of them
 * fails at inflation with a NullPointerException naming that id, not later at first use.
 */
package app.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * Views of the viewer's "more" popup; ImagePagerActivity shows the entries that fit the current
 * item and handles their clicks by view id.
 */
public final class PopupMenuBinding {
    public final RelativeLayout root;
    public final TextView copyPath;
    public final TextView share;
    public final TextView info;
    public final TextView wallpaper;
    public final TextView hide;
    public final TextView delete;
    public final CheckBox favorite;
    public final TextView rotate;
    public final TextView edit;
    public final TextView videoShare;
    public final TextView videoShareAlt;

    /**
     * The root must be a RelativeLayout and each id must have its cast type, or a
     * ClassCastException is thrown here. Some ids differ from the field names: delete holds
     * R.id.lockItem and videoShareAlt holds R.id.printItem, so search by id when editing the
     * layout.
     */
    public PopupMenuBinding(View view) {
        root = (RelativeLayout) view;
        copyPath = (TextView) requireView(R.id.copyPath, view);
        share = (TextView) requireView(R.id.more_share, view);
        info = (TextView) requireView(R.id.info_item, view);
        wallpaper = (TextView) requireView(R.id.set_image_as, view);
        hide = (TextView) requireView(R.id.more_hide, view);
        delete = (TextView) requireView(R.id.lockItem, view);
        favorite = (CheckBox) requireView(R.id.more_favorite, view);
        rotate = (TextView) requireView(R.id.more_rotate, view);
        edit = (TextView) requireView(R.id.more_edit, view);
        videoShare = (TextView) requireView(R.id.video_share_option1, view);
        videoShareAlt = (TextView) requireView(R.id.printItem, view);
    }

    public static PopupMenuBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false, so the root comes back detached for the popup to own.
        return new PopupMenuBinding(inflater.inflate(R.layout.popup_viewer_more, null, false));
    }

    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
