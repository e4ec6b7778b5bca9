package bindings;

import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

/**
 * Views of the slideshow timer dialog: its close button and rootView, the radio group of
 * intervals.
 */
public final class DialogAction {
    public final RelativeLayout root;
    public final ImageView closeButton;
    public final RadioGroup rootView;

    public DialogAction(RelativeLayout root, ImageView closeButton, RadioGroup radioGroup) {
        this.root = root;
        this.closeButton = closeButton;
        this.rootView = radioGroup;
    }
}
