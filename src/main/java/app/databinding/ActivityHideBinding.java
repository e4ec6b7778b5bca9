/*
 * Holds the vault screen's views as final fields, all set once by the constructor from views its
 * caller has already found; nothing here inflates or looks up a view. The constructor takes
 * fifteen views and stores them in twenty-one fields, writing each aliased parameter into every
 * one of its names, so alias fields are the same object and a change made through one shows
 * through the others.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the vault screen. Several are known under two names: the normal bar toolbarLayout is
 * also defaultBar, the selection bar selectionLayout is also selectionBar, its count text
 * selectedCountText is also selectionText, the select-all box checkBox is also selectAllCheckBox
 * and actionButton, and the menu button is also toolbarTabs.
 */
public final class ActivityHideBinding {
    public final RelativeLayout root;
    public final ImageView navigationButton;
    public final ImageView addButton;
    public final ImageView menuButton;
    public final ImageView toolbarTabs;
    /**
     * These three fields are one CheckBox, so a checked state or a change listener set through any
     * of them replaces what was set through another.
     */
    public final CheckBox checkBox;
    public final CheckBox selectAllCheckBox;
    public final CheckBox actionButton;
    public final FrameLayout fragmentContainer;
    public final LinearLayout toolbarLayout;
    public final LinearLayout defaultBar;
    public final LinearLayout selectionLayout;
    public final LinearLayout selectionBar;
    public final TextView folderTabText;
    public final TextView photoTabText;
    public final TextView selectedCountText;
    public final TextView selectionText;
    public final TextView videoTabText;
    public final View folderIndicator;
    public final View photoIndicator;
    public final View videoIndicator;

    /**
     * Several parameters of one type sit side by side (three ImageViews, four TextViews, three
     * Views), so a swapped argument still compiles but binds the wrong view.
     */
    public ActivityHideBinding(RelativeLayout root, ImageView navigationButton, ImageView addButton, ImageView menuButton,
                               CheckBox checkBox, FrameLayout fragmentContainer, LinearLayout toolbarLayout,
                               LinearLayout selectionLayout, TextView folderTabText, TextView photoTabText,
                               TextView selectedCountText, TextView videoTabText, View folderIndicator,
                               View photoIndicator, View videoIndicator) {
        this.root = root;
        this.navigationButton = navigationButton;
        this.addButton = addButton;
        this.menuButton = menuButton;
        // Each alias is read from the parameter, not from another field, so the order of these
        // assignments does not matter.
        this.toolbarTabs = menuButton;
        this.checkBox = checkBox;
        this.selectAllCheckBox = checkBox;
        this.actionButton = checkBox;
        this.fragmentContainer = fragmentContainer;
        this.toolbarLayout = toolbarLayout;
        this.defaultBar = toolbarLayout;
        this.selectionLayout = selectionLayout;
        this.selectionBar = selectionLayout;
        this.folderTabText = folderTabText;
        this.photoTabText = photoTabText;
        this.selectedCountText = selectedCountText;
        this.selectionText = selectedCountText;
        this.videoTabText = videoTabText;
        this.folderIndicator = folderIndicator;
        this.photoIndicator = photoIndicator;
        this.videoIndicator = videoIndicator;
    }
}
