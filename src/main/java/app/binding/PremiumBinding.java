package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the premium screen.
 */
public final class PremiumBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    public final TextView subscribeButton;
    public final TextView termsText;
    /** The subscribe button, which shows the price once it is known. */
    public final TextView priceText;

    public PremiumBinding(LinearLayout root, ImageView backButton, TextView subscribeButton, TextView termsText) {
        this.root = root;
        this.backButton = backButton;
        this.subscribeButton = this.priceText = subscribeButton;
        this.termsText = termsText;
    }
}
