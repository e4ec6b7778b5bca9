/*
 * Carries the main screen's drawer views and one content binding as final fields, set once by the
 * constructor from views MainActivity has already looked up. Nothing is checked or looked up here,
 * so a null argument stays null in its field. Because the four content fields share one instance,
 * a fragment that changes a header view through its own field name changes the same object
 * MainActivity holds.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Views of the main screen: the drawer with its menu rows and the content. MainActivity builds it
 * and hands it to the fragments it hosts. The content is read as content by MainActivity, header
 * by FolderFragment, layout by AlbumFragment and toolbar by LockFragment: one object under four
 * names.
 */
public final class ContentBinding {
    public final RelativeLayout root;
    public final DrawerLayout drawerLayout;
    public final LinearLayout menuDocViewer;
    public final LinearLayout menuRecoverMedia;
    public final LinearLayout menuFavoriteMedia;
    public final LinearLayout menuScanDuplicate;
    public final LinearLayout menuFeedback;
    public final LinearLayout menuHideMedia;
    public final ContentLayoutBinding content;
    /**
     * header, layout and toolbar are not separate bindings: each is assigned the content argument,
     * so a change made through any of them is visible through the other three.
     */
    public final ContentLayoutBinding header;
    public final ContentLayoutBinding layout;
    public final ContentLayoutBinding toolbar;
    public final LinearLayout menuPlaces;
    public final LinearLayout menuWebsite;
    public final LinearLayout menuRate;
    public final LinearLayout menuPurchase;
    public final LinearLayout menuChangeLanguage;
    public final LinearLayout menuSettings;
    public final LinearLayout menuShare;
    public final LinearLayout menuRecycleBin;
    public final LinearLayout layoutPro;
    /**
     * Typed as the platform android.widget.Switch, so any code that casts or replaces it must use
     * that class.
     */
    public final Switch switchDarkTheme;
    /** The drawer's title text (2131362752). */
    public final TextView drawerTitle;
    /**
     * txtFolderCount and txtAlbumCount come from separate arguments, so they are distinct views
     * unless the caller passes one view for both.
     */
    public final TextView txtFolderCount;
    public final TextView txtAlbumCount;

    /**
     * The argument order is not the field order: content comes ninth, right after menuHideMedia,
     * and drawerTitle, txtFolderCount and txtAlbumCount close the list. All four content fields
     * are filled from that single ninth argument.
     */
    public ContentBinding(RelativeLayout root, DrawerLayout drawerLayout, LinearLayout menuDocViewer,
            LinearLayout menuRecoverMedia, LinearLayout menuFavoriteMedia, LinearLayout menuScanDuplicate,
            LinearLayout menuFeedback, LinearLayout menuHideMedia, ContentLayoutBinding content,
            LinearLayout menuPlaces, LinearLayout menuWebsite, LinearLayout menuRate, LinearLayout menuPurchase,
            LinearLayout menuChangeLanguage, LinearLayout menuSettings, LinearLayout menuShare,
            LinearLayout menuRecycleBin, LinearLayout layoutPro, Switch switchDarkTheme, TextView drawerTitle,
            TextView txtFolderCount, TextView txtAlbumCount) {
        this.root = root;
        this.drawerLayout = drawerLayout;
        this.menuDocViewer = menuDocViewer;
        this.menuRecoverMedia = menuRecoverMedia;
        this.menuFavoriteMedia = menuFavoriteMedia;
        this.menuScanDuplicate = menuScanDuplicate;
        this.menuFeedback = menuFeedback;
        this.menuHideMedia = menuHideMedia;
        this.content = content;
        this.header = content;
        this.layout = content;
        this.toolbar = content;
        this.menuPlaces = menuPlaces;
        this.menuWebsite = menuWebsite;
        this.menuRate = menuRate;
        this.menuPurchase = menuPurchase;
        this.menuChangeLanguage = menuChangeLanguage;
        this.menuSettings = menuSettings;
        this.menuShare = menuShare;
        this.menuRecycleBin = menuRecycleBin;
        this.layoutPro = layoutPro;
        this.switchDarkTheme = switchDarkTheme;
        this.drawerTitle = drawerTitle;
        this.txtFolderCount = txtFolderCount;
        this.txtAlbumCount = txtAlbumCount;
    }
}
