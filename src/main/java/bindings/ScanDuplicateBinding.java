package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdManager;
import app.gesture.TypedWrapper;
import cache.AlbumCache;

import com.lanbetec.photography.manager.android.PatternLockView.PatternLockView;
import com.lanbetec.photography.manager.android.Utils.Password.PassCodeView;

/**
 * Views of two screens under one class, as each constructor fills them. The places screen: back
 * button, empty-list placeholder (contentView), native ad slot (headerView), banner slot
 * (controlView), loading image (statusView) and layout (primaryLayout), the album grid
 * (secondaryLayout) and its swipe-to-refresh layout (actionView). The password screen: back
 * button, the PIN/pattern switch (actionView), the PIN pad (contentView), the pattern view
 * (controlView, also patternView), the title (statusView, also headerView), the message under it
 * (txtMessage), the pattern panel (primaryLayout) and the PIN panel (secondaryLayout).
 */
public final class ScanDuplicateBinding {
    public final View root;
    public final ImageView backButton;
    public final Object contentView;
    public final Object headerView;
    public final Object controlView;
    public final Object statusView;
    public final Object primaryLayout;
    public final Object secondaryLayout;
    public final Object actionView;
    public final PatternLockView patternView;
    public final TextView txtMessage;

    public ScanDuplicateBinding(RelativeLayout root, ImageView backButton, AdManager emptyState,
            TypedWrapper nativeAdHolder, AlbumCache bannerHolder, ImageView progressImage,
            RelativeLayout loadingLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.backButton = backButton;
        this.contentView = emptyState;
        this.headerView = nativeAdHolder;
        this.controlView = bannerHolder;
        this.statusView = progressImage;
        this.primaryLayout = loadingLayout;
        this.secondaryLayout = recyclerView;
        this.actionView = swipeRefresh;
        this.patternView = null;
        this.txtMessage = null;
    }

    public ScanDuplicateBinding(LinearLayout root, ImageView backButton, LinearLayout switchLayout,
            PassCodeView passCodeView, PatternLockView patternLockView, TextView titleText, TextView messageText,
            LinearLayout patternLayout, LinearLayout pinLayout) {
        this.root = root;
        this.backButton = backButton;
        this.actionView = switchLayout;
        this.contentView = passCodeView;
        this.controlView = patternLockView;
        this.patternView = patternLockView;
        this.statusView = titleText;
        this.headerView = titleText;
        this.txtMessage = messageText;
        this.primaryLayout = patternLayout;
        this.secondaryLayout = pinLayout;
    }
}
