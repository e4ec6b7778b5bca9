package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a language row: the mark shown on the chosen language, the language's name and its
 * name in that language.
 */
public final class LanguageItemBinding {
    public final LinearLayout root;
    public final ImageView selectedIcon;
    public final TextView languageNameText;
    public final TextView languageText;

    public LanguageItemBinding(LinearLayout root, ImageView selectedIcon, TextView languageNameText, TextView languageText) {
        this.root = root;
        this.selectedIcon = selectedIcon;
        this.languageNameText = languageNameText;
        this.languageText = languageText;
    }
}
