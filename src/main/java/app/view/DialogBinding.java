/*
 * Finds the recycle bin confirm dialog's views once by id so callers reach them as fields. inflate
 * builds the layout with no parent and casts its root, so that layout's root must be a
 * RelativeLayout. The root stays unattached, and the caller adds it to the dialog.
 */
package app.view;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbetec.photography.manager.android.R;

/**
 * Views of the recycle bin's confirm dialog: its message, the confirm row with its label, and the
 * close button.
 */
public final class DialogBinding {
    public final RelativeLayout root;
    public final TextView messageView;
    public final LinearLayout actionLayout;
    public final TextView confirmText;
    public final ImageView closeButton;

    public DialogBinding(RelativeLayout root) {
        this.root = root;
        this.messageView = root.findViewById(R.id.confirm_message);
        this.actionLayout = root.findViewById(R.id.confirm_action);
        this.confirmText = root.findViewById(R.id.confirm_action_text);
        this.closeButton = root.findViewById(R.id.confirm_close);
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        return new DialogBinding((RelativeLayout) inflater.inflate(R.layout.dialog_trash_confirm, null, false));
    }
}
