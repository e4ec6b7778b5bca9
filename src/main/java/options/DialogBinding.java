/*
 * Holds the views of a three-option dialog in final fields set once by the constructor, so code
 * handling the dialog reaches each option's row, check icon and label by its position among the
 * three.
 */
package options;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of a three-option dialog (the lock level choice): its close button, and for each option
 * the row, its check icon and its label.
 */
public final class DialogBinding {
    public final ImageView closeButton;
    public final ImageView firstOptionIcon;
    public final ImageView secondOptionIcon;
    public final ImageView thirdOptionIcon;
    public final LinearLayout firstOption;
    public final LinearLayout secondOption;
    public final LinearLayout thirdOption;
    public final RelativeLayout root;
    public final TextView firstOptionText;
    public final TextView secondOptionText;
    public final TextView thirdOptionText;

    /**
     * Assigns each argument straight to its field with no checks, so null views are stored as
     * given; several arguments share a type, so the compiler cannot catch two views passed in
     * swapped order.
     */
    public DialogBinding(ImageView closeButton, ImageView firstOptionIcon, ImageView secondOptionIcon,
                         ImageView thirdOptionIcon, LinearLayout firstOption, LinearLayout secondOption,
                         LinearLayout thirdOption, RelativeLayout root, TextView firstOptionText,
                         TextView secondOptionText, TextView thirdOptionText) {
        this.closeButton = closeButton;
        this.firstOptionIcon = firstOptionIcon;
        this.secondOptionIcon = secondOptionIcon;
        this.thirdOptionIcon = thirdOptionIcon;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.root = root;
        this.firstOptionText = firstOptionText;
        this.secondOptionText = secondOptionText;
        this.thirdOptionText = thirdOptionText;
    }
}
