package app.ads;

import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.R;

/**
 * Holds the views of one of several small layouts; kind tells which. The callers build it with
 * the views they looked up and cast each field to the type their layout gives it:
 * kind 7 the exit-rating screen, 8 the language screen, 10 a photo page, 12 a media grid cell,
 * 13 a story cell, EMPTY_STATE an empty-list placeholder (bind) and ALBUM_MENU the album screen's
 * menu (inflate).
 * Kind 19 holds no views but an input content's uris and description.
 * A slot read under several names holds the same object under each of them.
 */
public final class AdManager {
    public static final int EMPTY_STATE = 0;
    public static final int ALBUM_MENU = 1;

    public final int kind;
    public Object root;
    public Object first;
    public Object second;
    public Object third;
    public Object primaryView;
    public Object secondaryView;
    public Object tertiaryView;
    public Object placeholderLayout;
    public Object icon;
    public Object message;
    public Object backButton;
    public Object continueButton;
    public Object recyclerView;
    public Object photoView;
    public Object imageView;
    public Object photoPullBackLayout;
    /** The empty-list placeholder's layout, icon and text, as its other users name them. */
    public Object layoutEmpty, layoutRoot, container, emptyContainer, emptyLayout;
    public Object imgEmpty, iconView, emptyIcon, emptyImage;
    public Object txtEmpty, messageText, emptyText;
    public Object ratingBar;
    public Object firstButton;
    public Object secondButton;

    /**
     * A layout root and three of its views: kind 7 rating bar and the two buttons; 8 back button,
     * continue button and language list; 12 thumbnail, check box and GIF label; 13 story image,
     * loading view and name.
     */
    public AdManager(Object root, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        if (kind == 7) {
            this.ratingBar = first;
            this.firstButton = second;
            this.secondButton = third;
        }
        if (kind == 8) {
            this.backButton = first;
            this.continueButton = second;
            this.recyclerView = third;
        }
    }

    /**
     * Three objects: kind 10 the page's pull-back layout, photo view and pull-back layout again;
     * EMPTY_STATE its icon, layout and text; ALBUM_MENU its root, refresh option and sort option;
     * 19 content uri, description and link uri.
     */
    public AdManager(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.primaryView = first;
        this.secondaryView = second;
        this.tertiaryView = third;
        switch (kind) {
            case 10:
                this.root = first;
                this.photoPullBackLayout = first;
                this.photoView = second;
                this.imageView = second;
                break;
            case EMPTY_STATE:
                this.root = second;
                this.placeholderLayout = second;
                this.icon = first;
                this.message = third;
                this.layoutEmpty = this.layoutRoot = this.container = this.emptyContainer = this.emptyLayout = second;
                this.imgEmpty = this.iconView = this.emptyIcon = this.emptyImage = first;
                this.txtEmpty = this.messageText = this.emptyText = third;
                break;
            case ALBUM_MENU:
                this.root = first;
                break;
            default:
                break;
        }
    }

    /**
     * Binds an empty-list placeholder: view is its root layout.
     */
    public static AdManager bind(View view) {
        View icon = requireView(R.id.imgEmpty, view);
        View text = requireView(R.id.txtEmpty, view);
        return new AdManager(icon, view, text, EMPTY_STATE);
    }

    /**
     * Inflates the album screen's menu, unattached, for a PopupWindow.
     */
    public static AdManager inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_album_menu, null, false);
        View refresh = requireView(R.id.album_menu_refresh, view);
        View sort = requireView(R.id.album_menu_sort, view);
        return new AdManager(view, refresh, sort, ALBUM_MENU);
    }

    private static View requireView(int id, View root) {
        View view = d_2.l(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
