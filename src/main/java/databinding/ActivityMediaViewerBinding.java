/*
 * Holds the full-screen viewer's views as final fields, set once by the constructor and never
 * changed. The constructor takes nineteen views and stores many of them under several field names,
 * so one view object can be reached as, for example, actionsLayout, ivDelete and deleteButton;
 * whatever is done through one name shows through all the others. The banner arrives as a
 * TypedWrapper and becomes a BannerSlot, whose layout is read from the wrapper's target at
 * construction time.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbetec.photography.manager.android.Utils.View.CustomViewPager;

import app.gesture.TypedWrapper;

/**
 * Views of the full-screen viewer, shared by ImagePagerActivity and ImagePagerHideActivity, which
 * know the bottom bar buttons under their own names: delete (actionsLayout), edit (optionsLayout),
 * favourite star (actionIcon), more (optionIcon), rotate (controlsLayout), share (menuIcon), slide
 * show (toolsLayout) and restore (detailsLayout, also the vault viewer's info button). The slide
 * show hides or recolours the bars under the names slideshowBar (toolbarLayout), slideshowIcon
 * (backButton), slideshowTitle (titleText), toolbar (menuIcon), bottomLayout (actionIcon),
 * actionLayout (optionIcon) and infoLayout (bottomBar).
 */
public final class ActivityMediaViewerBinding {
    /** The banner slot: root and bannerContainer are both its layout. */
    public static final class BannerSlot {
        /**
         * Kept beside root so callers can still reach the wrapper the slot was built from.
         */
        public final TypedWrapper holder;
        public final LinearLayout root;
        public final LinearLayout bannerContainer;

        /**
         * Reads holder.target once and casts it to LinearLayout. A target of another type throws
         * ClassCastException, a null target leaves root and bannerContainer null, and a target set
         * after this call is not seen.
         */
        public BannerSlot(TypedWrapper holder) {
            this.holder = holder;
            this.root = (LinearLayout) holder.target;
            this.bannerContainer = this.root;
        }
    }

    public final RelativeLayout root;
    /**
     * root and rootLayout come from separate parameters, so they are the same view only when the
     * caller passes the same one for both.
     */
    public final RelativeLayout rootLayout;
    public final LinearLayout bottomBar;
    public final ImageView backButton;
    public final LinearLayout actionsLayout;
    public final LinearLayout ivDelete;
    public final LinearLayout deleteButton;
    public final LinearLayout optionsLayout;
    public final LinearLayout ivEdit;
    public final LinearLayout editButton;
    public final ImageView actionIcon;
    public final ImageView ivStar;
    public final ImageView optionIcon;
    public final ImageView ivMore;
    public final ImageView moreButton;
    public final TextView secondaryActionText;
    public final LinearLayout detailsLayout;
    public final LinearLayout ivRestore;
    public final LinearLayout infoButton;
    public final LinearLayout controlsLayout;
    public final LinearLayout ivRotate;
    public final ImageView menuIcon;
    public final ImageView ivShare;
    public final ImageView shareButton;
    public final LinearLayout toolsLayout;
    public final LinearLayout ivFullScreen;
    public final TextView primaryActionText;
    public final LinearLayout slideshowLayout;
    public final LinearLayout toolbarLayout;
    public final LinearLayout topBar;
    public final BannerSlot layoutBanner;
    public final TextView titleText;
    public final TextView tvName;
    public final CustomViewPager viewPager;
    public final CustomViewPager pager;
    public final LinearLayout slideshowBar;
    public final ImageView slideshowIcon;
    public final TextView slideshowTitle;
    public final ImageView toolbar;
    public final ImageView bottomLayout;
    public final ImageView actionLayout;
    public final LinearLayout infoLayout;

    /**
     * Stores each argument unchecked, so a null argument leaves every alias of it null. The
     * parameter order differs from the field order (rootLayout is the fourteenth parameter and the
     * banner the seventeenth), so callers must follow the signature, not the field list.
     */
    public ActivityMediaViewerBinding(RelativeLayout root, LinearLayout bottomBar, ImageView backButton,
                                      LinearLayout actionsLayout, LinearLayout optionsLayout, ImageView actionIcon,
                                      ImageView optionIcon, TextView secondaryActionText, LinearLayout detailsLayout,
                                      LinearLayout controlsLayout, ImageView menuIcon, LinearLayout toolsLayout,
                                      TextView primaryActionText, RelativeLayout rootLayout, LinearLayout slideshowLayout,
                                      LinearLayout toolbarLayout, TypedWrapper banner, TextView titleText,
                                      CustomViewPager viewPager) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.bottomBar = bottomBar;
        this.backButton = backButton;
        this.actionsLayout = actionsLayout;
        this.ivDelete = actionsLayout;
        this.deleteButton = actionsLayout;
        this.optionsLayout = optionsLayout;
        this.ivEdit = optionsLayout;
        this.editButton = optionsLayout;
        this.actionIcon = actionIcon;
        this.ivStar = actionIcon;
        this.optionIcon = optionIcon;
        this.ivMore = optionIcon;
        this.moreButton = optionIcon;
        this.secondaryActionText = secondaryActionText;
        this.detailsLayout = detailsLayout;
        this.ivRestore = detailsLayout;
        this.infoButton = detailsLayout;
        this.controlsLayout = controlsLayout;
        this.ivRotate = controlsLayout;
        this.menuIcon = menuIcon;
        this.ivShare = menuIcon;
        this.shareButton = menuIcon;
        this.toolsLayout = toolsLayout;
        this.ivFullScreen = toolsLayout;
        this.primaryActionText = primaryActionText;
        this.slideshowLayout = slideshowLayout;
        this.toolbarLayout = toolbarLayout;
        this.topBar = toolbarLayout;
        // The slot is built here, so layoutBanner.root is fixed from banner.target at this moment.
        this.layoutBanner = new BannerSlot(banner);
        this.titleText = titleText;
        this.tvName = titleText;
        this.viewPager = viewPager;
        this.pager = viewPager;
        // Slide-show aliases follow: hiding slideshowBar also hides toolbarLayout and topBar, and
        // recolouring toolbar recolours the one view also held as menuIcon, ivShare and
        // shareButton.
        this.slideshowBar = toolbarLayout;
        this.slideshowIcon = backButton;
        this.slideshowTitle = titleText;
        this.toolbar = menuIcon;
        this.bottomLayout = actionIcon;
        this.actionLayout = optionIcon;
        this.infoLayout = bottomBar;
    }
}
