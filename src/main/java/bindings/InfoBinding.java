package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * The dialog explaining why the app needs access to all files: a message with links, the button
 * that opens the access settings and a close button.
 */
public final class InfoBinding {
    public final RelativeLayout root;
    public final ImageView closeButton;
    public final TextView message;
    public final TextView actionButton;

    public InfoBinding(RelativeLayout root, ImageView closeButton, TextView message, TextView actionButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.message = message;
        this.actionButton = actionButton;
    }

    /**
     * Inflates the dialog's content, unattached.
     */
    public static InfoBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_storage_info, null, false);
        return new InfoBinding((RelativeLayout) view,
                (ImageView) requireView(R.id.storage_info_close, view),
                (TextView) requireView(R.id.storage_info_message, view),
                (TextView) requireView(R.id.storage_info_allow, view));
    }

    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
