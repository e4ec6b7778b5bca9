/*
 * Binds the selection action bar: bind casts the given root to the bar layout and looks up its
 * five child views under it. The constructor only stores views and does no lookups, so a caller
 * that already holds them can build one directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.Utils.View.SquareImageView_Vertical;

/**
 * The action bar of a selection in an album's screen: share (copyAction), favourite (exportAction,
 * whose heart is favoriteIcon), move (moveAction) and delete (deleteAction).
 */
public final class DialogBinding {
    public final LinearLayout selectionToolbar;
    public final LinearLayout copyAction;
    public final LinearLayout exportAction;
    public final LinearLayout moveAction;
    public final LinearLayout deleteAction;
    public final SquareImageView_Vertical favoriteIcon;

    public DialogBinding(LinearLayout selectionToolbar, LinearLayout copyAction, LinearLayout exportAction,
            LinearLayout moveAction, LinearLayout deleteAction, SquareImageView_Vertical favoriteIcon) {
        this.selectionToolbar = selectionToolbar;
        this.copyAction = copyAction;
        this.exportAction = exportAction;
        this.moveAction = moveAction;
        this.deleteAction = deleteAction;
        this.favoriteIcon = favoriteIcon;
    }

    /**
     * Binds the included action bar: view is its root layout.
     */
    public static DialogBinding bind(View view) {
        // Arguments are evaluated left to right, so a root that is not a LinearLayout throws
        // ClassCastException before any child is looked up.
        return new DialogBinding((LinearLayout) view,
                (LinearLayout) requireView(R.id.actionCopy, view),
                (LinearLayout) requireView(R.id.btn_export_selection, view),
                (LinearLayout) requireView(R.id.action_move, view),
                (LinearLayout) requireView(R.id.actionDelete, view),
                (SquareImageView_Vertical) requireView(R.id.favorite_icon, view));
    }

    /**
     * Same contract as AlbumItemBinding's requireView: a null result becomes a
     * NullPointerException naming the missing id.
     */
    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
