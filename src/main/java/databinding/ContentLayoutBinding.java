package databinding;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.gesture.TypedWrapper;

import com.lanbetec.photography.manager.android.Utils.View.SquareImageView_Vertical;

/**
 * Views of the main screen's content: the three headers (folders, album, lock), the fragment
 * container and the bottom tabs. MainActivity looks the views up and passes them in layout order.
 * The folder header's views are read by FolderFragment, the album header's by AlbumFragment and
 * the lock header's by LockFragment, each under its own names; the comment on each field gives the
 * id it was looked up by.
 */
public final class ContentLayoutBinding {
    /** Folder header: back (2131361934). */
    public final ImageView btnBack;
    /** Album header: back (2131361935). */
    public final ImageView leftButton;
    /** Folder header: ends the selection (2131361942). */
    public final ImageView btnClose;
    /** Album header: ends the selection (2131361943). */
    public final ImageView rightButton;
    public final LinearLayout btnHome;
    public final LinearLayout btnLock;
    /** Folder header: layout popup (2131361965). */
    public final ImageView btnLayoutType;
    /** Album header: sort popup (2131361966). */
    public final ImageView filterButton;
    /** Folder header: options popup (2131361967). */
    public final ImageView btnOptions;
    /** Album header: more popup (2131361968). */
    public final ImageView moreMenuButton;
    /** Folder header: drawer (2131361978). */
    public final ImageView btnMenu;
    /** Album header: drawer (2131361979). */
    public final ImageView optionButton;
    /** Lock header: drawer (2131361980). */
    public final ImageView settingButton;
    public final LinearLayout btnPhotos;
    /** Folder header: pin (2131361984). */
    public final ImageView btnPin;
    public final ImageView imgPro;
    /** Folder header: search (2131361994). */
    public final ImageView btnSearch;
    /** Folder header: unpin (2131362007). */
    public final ImageView btnUnpin;
    public final LinearLayout btnVideos;
    /** Album header: select all (2131362033). */
    public final CheckBox selectAllCheck;
    public final FrameLayout fragmentContainer;
    public final SquareImageView_Vertical tabHome;
    public final SquareImageView_Vertical tabLock;
    public final SquareImageView_Vertical tabPhotos;
    public final SquareImageView_Vertical tabVideos;
    public final LinearLayout placeholderLayout;
    /** Folder header: bar shown while nothing is selected (2131362352). */
    public final LinearLayout mainToolbar;
    /** Folder header: bar shown during a selection (2131362353). */
    public final LinearLayout selectionToolbar;
    /** Album header: bar shown while nothing is selected (2131362354). */
    public final LinearLayout selectionBar;
    /** Album header: bar shown during a selection (2131362355). */
    public final LinearLayout normalBar;
    /** Holds the banner container (2131362371) as its target. */
    public final TypedWrapper bannerHolder;
    public final RelativeLayout headerFolders;
    public final RelativeLayout headerLock;
    public final RelativeLayout headerAlbum;
    public final TextView txtHome;
    public final TextView txtLock;
    public final TextView txtPhotos;
    /** Folder header: album count and size (2131362771). */
    public final TextView txtAlbumInfo;
    /** Folder header: selection count (2131362772). */
    public final TextView txtSelectedCount;
    /** Album header: album name (2131362775). */
    public final TextView titleText;
    /** Album header: item count and size (2131362776); subtitleText is the same view. */
    public final TextView statusText;
    public final TextView subtitleText;
    /** Album header: selection count (2131362777). */
    public final TextView selectedCountText;
    public final TextView txtVideos;

    public ContentLayoutBinding(ImageView btnBack, ImageView leftButton, ImageView btnClose, ImageView rightButton,
            LinearLayout btnHome, LinearLayout btnLock, ImageView btnLayoutType, ImageView filterButton,
            ImageView btnOptions, ImageView moreMenuButton, ImageView btnMenu, ImageView optionButton,
            ImageView settingButton, LinearLayout btnPhotos, ImageView btnPin, ImageView imgPro,
            ImageView btnSearch, ImageView btnUnpin, LinearLayout btnVideos, CheckBox selectAllCheck,
            FrameLayout fragmentContainer, SquareImageView_Vertical tabHome, SquareImageView_Vertical tabLock,
            SquareImageView_Vertical tabPhotos, SquareImageView_Vertical tabVideos, LinearLayout placeholderLayout,
            LinearLayout mainToolbar, LinearLayout selectionToolbar, LinearLayout selectionBar,
            LinearLayout normalBar, TypedWrapper bannerHolder, RelativeLayout headerFolders,
            RelativeLayout headerLock, RelativeLayout headerAlbum, TextView txtHome, TextView txtLock,
            TextView txtPhotos, TextView txtAlbumInfo, TextView txtSelectedCount, TextView titleText,
            TextView statusText, TextView selectedCountText, TextView txtVideos) {
        this.btnBack = btnBack;
        this.leftButton = leftButton;
        this.btnClose = btnClose;
        this.rightButton = rightButton;
        this.btnHome = btnHome;
        this.btnLock = btnLock;
        this.btnLayoutType = btnLayoutType;
        this.filterButton = filterButton;
        this.btnOptions = btnOptions;
        this.moreMenuButton = moreMenuButton;
        this.btnMenu = btnMenu;
        this.optionButton = optionButton;
        this.settingButton = settingButton;
        this.btnPhotos = btnPhotos;
        this.btnPin = btnPin;
        this.imgPro = imgPro;
        this.btnSearch = btnSearch;
        this.btnUnpin = btnUnpin;
        this.btnVideos = btnVideos;
        this.selectAllCheck = selectAllCheck;
        this.fragmentContainer = fragmentContainer;
        this.tabHome = tabHome;
        this.tabLock = tabLock;
        this.tabPhotos = tabPhotos;
        this.tabVideos = tabVideos;
        this.placeholderLayout = placeholderLayout;
        this.mainToolbar = mainToolbar;
        this.selectionToolbar = selectionToolbar;
        this.selectionBar = selectionBar;
        this.normalBar = normalBar;
        this.bannerHolder = bannerHolder;
        this.headerFolders = headerFolders;
        this.headerLock = headerLock;
        this.headerAlbum = headerAlbum;
        this.txtHome = txtHome;
        this.txtLock = txtLock;
        this.txtPhotos = txtPhotos;
        this.txtAlbumInfo = txtAlbumInfo;
        this.txtSelectedCount = txtSelectedCount;
        this.titleText = titleText;
        this.statusText = statusText;
        this.subtitleText = statusText;
        this.selectedCountText = selectedCountText;
        this.txtVideos = txtVideos;
    }
}
