package app.popup;

import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * Two layouts under one name; the caller casts each field. inflate binds the vault's media menu
 * popup: first is its root, then copy to (second), delete (third), move out (fourth), move to
 * (fifth) and share (sixth). The constructor binds the vault album picker: first is the done
 * button (also actionText), second its empty-state AdManager, third the progress layout, fourth
 * the album list, fifth the subtitle and sixth the title.
 */
public final class DialogBinding {
    public final Object root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object actionText;

    public DialogBinding(Object root, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.actionText = first;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_hide_media_options, null, false);
        return new DialogBinding(view, view, requireView(R.id.hide_media_copy_to, view), requireView(R.id.hide_media_delete, view),
                requireView(R.id.hide_media_move_out, view), requireView(R.id.hide_media_move_to, view),
                requireView(R.id.hide_media_share, view));
    }

    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
