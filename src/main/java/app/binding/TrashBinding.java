/*
 * Holds final references to the recycle bin screen's views, each set once by the constructor from
 * the matching argument and never reassigned. Apart from the subtitle, every argument fills
 * exactly one field. The empty state is kept as a nested binding rather than a single view, so its
 * own views are reached through it.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.empty.EmptyViewBinding;

/**
 * Views of the recycle bin screen, bound by TrashActivity.
 */
public final class TrashBinding {
    public final RelativeLayout root;
    public final ImageView backButton;
    public final ImageView moreButton;
    public final CheckBox selectAllCheckBox;
    public final LinearLayout headerBar;
    /**
     * A binding of its own, not a view; callers go through its fields to reach the placeholder's
     * views.
     */
    public final EmptyViewBinding emptyState;
    public final LinearLayout bottomBar;
    public final LinearLayout selectionActions;
    public final LinearLayout defaultActions;
    public final RelativeLayout progressContainer;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    /** The subtitle under the title; subtitleText is the same view. */
    public final TextView subtitleView;
    public final TextView subtitleText;
    public final TextView titleView;
    public final TextView countView;
    public final TextView hintView;

    /**
     * Sixteen arguments fill seventeen fields, because subtitleText has no parameter of its own;
     * keep the argument order in step with the call sites.
     */
    public TrashBinding(RelativeLayout root, ImageView backButton, ImageView moreButton, CheckBox selectAllCheckBox,
            LinearLayout headerBar, EmptyViewBinding emptyState, LinearLayout bottomBar, LinearLayout selectionActions,
            LinearLayout defaultActions, RelativeLayout progressContainer, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh, TextView subtitleView, TextView titleView, TextView countView,
            TextView hintView) {
        this.root = root;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.selectAllCheckBox = selectAllCheckBox;
        this.headerBar = headerBar;
        this.emptyState = emptyState;
        this.bottomBar = bottomBar;
        this.selectionActions = selectionActions;
        this.defaultActions = defaultActions;
        this.progressContainer = progressContainer;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.subtitleView = subtitleView;
        // Copies the subtitleView argument, so a text or visibility change made through either
        // name shows under the other, as both fields hold one object.
        this.subtitleText = subtitleView;
        this.titleView = titleView;
        this.countView = countView;
        this.hintView = hintView;
    }
}
