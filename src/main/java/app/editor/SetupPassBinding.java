package app.editor;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the lock type choice: back, PIN (option1) and pattern (option2).
 */
public final class SetupPassBinding {
    public final RelativeLayout root;
    public final ImageView backButton;
    public final TextView option1;
    public final TextView option2;

    public SetupPassBinding(RelativeLayout root, ImageView backButton, TextView option1, TextView option2) {
        this.root = root;
        this.backButton = backButton;
        this.option1 = option1;
        this.option2 = option2;
    }
}
