/*
 * Holds the scroll view root and the title, picture and description views of one intro page, each
 * set once in the constructor and never reassigned.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Views of an intro page (R.layout.fragment_intro): its title, picture and description.
 */
public final class IntroPageBinding {
    public final ScrollView root;
    public final TextView title;
    public final ImageView image;
    public final TextView description;

    /**
     * Takes the views in field order; no argument is checked for null.
     */
    public IntroPageBinding(ScrollView root, TextView title, ImageView image, TextView description) {
        this.root = root;
        this.title = title;
        this.image = image;
        this.description = description;
    }
}
