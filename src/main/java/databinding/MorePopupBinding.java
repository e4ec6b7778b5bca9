/*
 * Inflates the vault viewer's popup layout and keeps its ten text entries and one checkbox as
 * final fields. Each entry is found through requireView, so building the binding fails outright
 * when any entry is absent from the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * Views of the vault viewer's "more" popup; ImagePagerHideActivity shows the entries that fit the
 * current item and handles their clicks by view id.
 */
public final class MorePopupBinding {
    public final RelativeLayout root;
    public final TextView shareItem;
    public final TextView openWithItem;
    public final TextView photoItem;
    public final TextView videoItem;
    public final TextView deleteItem;
    public final TextView infoItem;
    public final TextView openItem;
    public final TextView hideItem;
    public final TextView renameItem;
    public final TextView editItem;
    public final CheckBox favoriteCheck;

    public MorePopupBinding(View view) {
        // The popup root must be a RelativeLayout; any other type throws ClassCastException before
        // any entry is looked up.
        root = (RelativeLayout) view;
        shareItem = (TextView) requireView(R.id.hide_more_share, view);
        openWithItem = (TextView) requireView(R.id.hide_more_open_with, view);
        photoItem = (TextView) requireView(R.id.hide_more_photo, view);
        videoItem = (TextView) requireView(R.id.hide_more_video, view);
        deleteItem = (TextView) requireView(R.id.hide_more_delete, view);
        infoItem = (TextView) requireView(R.id.hide_more_info, view);
        openItem = (TextView) requireView(R.id.hide_more_open, view);
        hideItem = (TextView) requireView(R.id.hide_more_hide, view);
        renameItem = (TextView) requireView(R.id.hide_more_rename, view);
        editItem = (TextView) requireView(R.id.hide_more_edit, view);
        favoriteCheck = (CheckBox) requireView(R.id.hide_more_favorite, view);
    }

    public static MorePopupBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the layout attributes on the popup root are not turned into
        // layout parameters; whoever shows the view must size it.
        return new MorePopupBinding(inflater.inflate(R.layout.popup_hide_viewer_more, null, false));
    }

    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        // A null lookup becomes a NullPointerException whose message holds the resource name of
        // id, so a missing share entry reports a name ending in id/hide_more_share.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
