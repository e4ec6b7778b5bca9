/*
 * Drives a RecyclerView in one of two modes, fixed by the constructor used. Mode 0 lists albums
 * for an album picker: items holds Album objects, checkedItem holds the AlbumPickerActivity, and
 * each row shows a thumbnail, a GIF or duration badge, the name, a count and selection markers.
 * Mode 1 renders a navigation menu: rebuildRows flattens the presenter's visible menu items into
 * header, separator and item rows, getItemViewType maps those rows to view types, and
 * onCreateViewHolder and onBindViewHolder inflate and style them from the presenter's fields.
 * Every adapter method switches on mode, and each field is read with the meaning of the current
 * mode.
 */
package app.ui2;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cache.AlbumCache;
import app.dialog.DialogHelper;
import app.dialog.FileUtils;
import app.dialog.MediaManager;
import types.MediaType;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import app.navigation.HeaderItem;
import app.navigation.MenuClickListener;
import app.navigation.MenuItemClickListener;
import app.navigation.MenuItemRow;
import app.navigation.MenuPresenter;
import app.navigation.MenuRow;
import app.navigation.MenuViewHolder;
import app.navigation.SeparatorItem;
import app.navigation.SimpleViewHolder;
import app.navigation.TextViewHolder;
import app.thumbnail.ThumbnailManager;
import app.wrapper.MultiTypeWrapper;

import com.lanbetec.photography.manager.android.Activity.AlbumClickListener;
import com.lanbetec.photography.manager.android.Activity.AlbumPickerActivity;
import com.lanbetec.photography.manager.android.Activity.ClickDispatcher;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.google.android.material.internal.NavigationMenuItemView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class MenuAdapter
        extends RecyclerView.Adapter {
    // 0: album picker list, 1: navigation menu rows
    public final int mode;

    /**
     * In mode 0 this holds the AlbumPickerActivity, used as Context and for strings. In mode 1 it
     * holds the currently checked MenuItemImpl. Casting it for the wrong mode throws
     * ClassCastException.
     */
    public Object checkedItem;
    /**
     * Mode 0 holds Album objects. Mode 1 holds HeaderItem, SeparatorItem and MenuItemRow entries
     * in display order, rebuilt in place by rebuildRows.
     */
    public ArrayList items;
    /**
     * In mode 1 this stops rebuildRows from re-entering while it runs. In mode 0, onBindViewHolder
     * reads it as the switch for the selection display on album rows.
     */
    public boolean updating;
    /**
     * Holds the MenuPresenter in mode 1; the mode 0 constructor leaves it null.
     */
    public Object presenter;

    /**
     * Mode 0 only, since it casts checkedItem to the activity. Counts below 1 show "0" and exactly
     * 1 shows "1", both through the first string resource, while larger counts use the second
     * resource. Example: n = -3 gives the first string with "0", and n = 7 gives the second with
     * "7".
     */
    public void setCountLabel(TextView textView, int n) {
        AlbumPickerActivity albumPickerActivity = (AlbumPickerActivity) this.checkedItem;
        if (n < 1) {
            textView.setText(albumPickerActivity.getString(2131886632, "0"));
        } else if (n == 1) {
            textView.setText(albumPickerActivity.getString(2131886632, "1"));
        } else {
            textView.setText(albumPickerActivity.getString(2131886495, String.valueOf(n)));
        }
    }

    /**
     * Clears items, adds the single header at index 0, then walks the visible top-level items in
     * order. An item with a submenu becomes a subheader row followed by one row per visible sub
     * item. Plain items are grouped by group id, with a separator before each new group unless the
     * item is the first visible one. During the walk, checked items go through setCheckedItem, and
     * exclusive checking is turned off on every checkable item.
     */
    public void rebuildRows() {
        // Returns at once if a rebuild is already running, so a nested call cannot clear items in
        // the middle of the walk.
        if (this.updating) {
            return;
        }
        this.updating = true;
        ArrayList arrayList = this.items;
        arrayList.clear();
        arrayList.add(new HeaderItem());
        MenuPresenter menuPresenter = (MenuPresenter) this.presenter;
        int itemCount = menuPresenter.menu.getVisibleItems().size();
        boolean groupHasIcon = false;
        int groupStart = 0;
        int lastGroupId = -1;
        for (int n = 0; n < itemCount; ++n) {
            Object item = menuPresenter.menu.getVisibleItems().get(n);
            MenuItemImpl menuItemView = (MenuItemImpl) item;
            if (menuItemView.isChecked()) {
                this.setCheckedItem(menuItemView);
            }
            if (menuItemView.isCheckable()) {
                menuItemView.setExclusiveCheckable(false);
            }
            if (menuItemView.hasSubMenu()) {
                MenuBuilder subMenu = (MenuBuilder) menuItemView.getSubMenu();
                if (!subMenu.hasVisibleItems()) continue;
                if (n != 0) {
                    // Separators before a submenu get top padding only; their bottom padding is 0.
                    arrayList.add(new SeparatorItem(menuPresenter.separatorPadding, 0));
                }
                arrayList.add(new MenuItemRow(menuItemView));
                // Index of the first sub item row, just after the subheader, so the subheader
                // itself is never flagged below.
                int n4 = arrayList.size();
                int subCount = subMenu.size();
                boolean subHasIcon = false;
                for (int k = 0; k < subCount; ++k) {
                    Object subItem = subMenu.getItem(k);
                    MenuItemImpl subItemView = (MenuItemImpl) subItem;
                    if (!subItemView.isVisible()) continue;
                    if (!subHasIcon && subItemView.getIcon() != null) {
                        subHasIcon = true;
                    }
                    if (subItemView.isCheckable()) {
                        subItemView.setExclusiveCheckable(false);
                    }
                    if (subItemView.isChecked()) {
                        this.setCheckedItem(subItemView);
                    }
                    arrayList.add(new MenuItemRow(subItemView));
                }
                // If any visible sub item has an icon, every sub item row is flagged
                // needsEmptyIcon, including rows without an icon.
                if (!subHasIcon) continue;
                int n5 = arrayList.size();
                for (int n6 = n4; n6 < n5; ++n6) {
                    Object object3 = arrayList.get(n6);
                    MenuItemRow menuItemRow = (MenuItemRow) object3;
                    menuItemRow.needsEmptyIcon = true;
                }
                continue;
            }
            {
                // For plain items, a change of group id starts a new group, whose icon flag comes
                // from its first item.
                int n7 = menuItemView.getGroupId();
                if (n7 != lastGroupId) {
                    // groupStart marks the first row of the group. When a separator is added, it
                    // lands at the old size, so groupStart moves one past it: with 3 rows present,
                    // the separator goes to index 3 and groupStart becomes 4.
                    groupStart = arrayList.size();
                    groupHasIcon = menuItemView.getIcon() != null;
                    if (n != 0) {
                        ++groupStart;
                        arrayList.add(new SeparatorItem(menuPresenter.separatorPadding, menuPresenter.separatorPadding));
                    }
                } else if (!groupHasIcon) {
                    if (menuItemView.getIcon() != null) {
                        int n8 = arrayList.size();
                        for (int n9 = groupStart; n9 < n8; ++n9) {
                            Object object4 = arrayList.get(n9);
                            MenuItemRow menuItemRow = (MenuItemRow) object4;
                            menuItemRow.needsEmptyIcon = true;
                        }
                        groupHasIcon = true;
                    } else {
                        groupHasIcon = false;
                    }
                }
                MenuItemRow menuItemRow = new MenuItemRow(menuItemView);
                menuItemRow.needsEmptyIcon = groupHasIcon;
                arrayList.add(menuItemRow);
                // Submenu items never update lastGroupId, so a plain item that follows a submenu
                // is compared with the last plain item's group.
                lastGroupId = n7;
            }
        }
        this.updating = false;
    }

    /**
     * Mode 1 only. Non-checkable items and the item already stored are ignored. Otherwise the
     * previous item is unchecked before the new one is stored and checked. Because rebuildRows
     * turns off exclusive checking, this method is what unchecks the earlier item.
     */
    public void setCheckedItem(MenuItemImpl menuItemView) {
        MenuItemImpl previous;
        if ((MenuItemImpl) this.checkedItem != menuItemView && menuItemView.isCheckable()) {
            if ((previous = (MenuItemImpl) this.checkedItem) != null) {
                previous.setChecked(false);
            }
            this.checkedItem = menuItemView;
            menuItemView.setChecked(true);
        }
    }

    /**
     * Both modes return the row count; mode 0 leaves the switch and reaches the same return.
     */
    @Override
    public final int getItemCount() {
        switch (this.mode) {
            default: {
                return this.items.size();
            }
            case 0: 
        }
        return this.items.size();
    }

    /**
     * Mode 1 uses the row position as its id. Other modes keep the default from
     * RecyclerView.Adapter, which is NO_ID.
     */
    @Override
    public long getItemId(int n) {
        switch (this.mode) {
            default: {
                return super.getItemId(n);
            }
            case 1: 
        }
        return n;
    }

    @Override
    public int getItemViewType(int n) {
        switch (this.mode) {
            default: {
                return super.getItemViewType(n);
            }
            // Mode 1 view types are 0 for an item row, 1 for a subheader (an item with a submenu),
            // 2 for a separator and 3 for the header, and onCreateViewHolder uses the same
            // numbers. Any other row class throws.
            case 1: {
                Object object = this.items.get(n);
                MenuRow row = (MenuRow) object;
                if (row instanceof SeparatorItem) {
                    return 2;
                }
                if (row instanceof HeaderItem) {
                    return 3;
                }
                if (!(row instanceof MenuItemRow)) {
                    throw new RuntimeException("Unknown item type.");
                }
                return ((MenuItemRow) row).menuItem.hasSubMenu() ? 1 : 0;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        switch (this.mode) {
            // This default branch serves mode 1. Mode 0 leaves the switch and binds an album row
            // after it.
            default: {
                MenuViewHolder menuViewHolder = (MenuViewHolder) viewHolder;
                int viewType = this.getItemViewType(n);
                ArrayList arrayList = this.items;
                MenuPresenter menuPresenter = (MenuPresenter) this.presenter;
                // Header rows (type 3) fail all three tests and return with nothing bound, since
                // the header view is the presenter's own layout.
                if (viewType != 0) {
                    if (viewType != 1) {
                        if (viewType == 2) {
                            SeparatorItem separatorItem = (SeparatorItem) arrayList.get(n);
                            // Left and right padding come from the presenter, and top and bottom
                            // padding come from the separator, so separators before a submenu get
                            // no bottom padding.
                            menuViewHolder.itemView.setPadding(menuPresenter.separatorPaddingLeft, separatorItem.paddingTop, menuPresenter.separatorPaddingRight, separatorItem.paddingBottom);
                        }
                    } else {
                        Object object = menuViewHolder.itemView;
                        Object object2 = arrayList.get(n);
                        MenuItemRow menuItemRow = (MenuItemRow) object2;
                        TextView textView = (TextView) object;
                        textView.setText(menuItemRow.menuItem.getTitle());
                        textView.setTextAppearance(menuPresenter.subheaderTextAppearance);
                        textView.setPadding(menuPresenter.subheaderPaddingLeft, textView.getPaddingTop(), menuPresenter.subheaderPaddingRight, textView.getPaddingBottom());
                        ColorStateList colorStateList = menuPresenter.subheaderTextColor;
                        if (colorStateList != null) {
                            textView.setTextColor(colorStateList);
                        }
                        // Subheader rows get a MenuItemClickListener built with true; item rows in
                        // the branch below get one built with false.
                        ViewCompat.setAccessibilityDelegate(textView, new MenuItemClickListener(this, n, true));
                    }
                    return;
                }
                Object object6 = menuViewHolder.itemView;
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) object6;
                navigationMenuItemView.setTextAppearance(menuPresenter.itemTextAppearance);
                ColorStateList colorStateList = menuPresenter.itemTextColor;
                if (colorStateList != null) {
                    navigationMenuItemView.setTextColor(colorStateList);
                }
                Drawable drawable = menuPresenter.itemBackground;
                // Background and foreground are copied from their constant state, so each row gets
                // its own drawable instance instead of sharing the presenter's.
                drawable = drawable != null ? drawable.getConstantState().newDrawable() : null;
                navigationMenuItemView.setBackground(drawable);
                RippleDrawable rippleDrawable = menuPresenter.itemForeground;
                if (rippleDrawable != null) {
                    navigationMenuItemView.setForeground(rippleDrawable.getConstantState().newDrawable());
                }
                Object object7 = arrayList.get(n);
                MenuItemRow menuItemRow = (MenuItemRow) object7;
                // rebuildRows sets this flag for rows in a group or submenu that has an icon.
                navigationMenuItemView.setNeedsEmptyIcon(menuItemRow.needsEmptyIcon);
                int horizontalPadding = menuPresenter.itemHorizontalPadding;
                int verticalPadding = menuPresenter.itemVerticalPadding;
                navigationMenuItemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                navigationMenuItemView.setIconPadding(menuPresenter.itemIconPadding);
                if (menuPresenter.hasCustomIconSize) {
                    navigationMenuItemView.setIconSize(menuPresenter.itemIconSize);
                }
                navigationMenuItemView.setMaxLines(menuPresenter.itemMaxLines);
                navigationMenuItemView.initialize(menuItemRow.menuItem, menuPresenter.itemViewOption);
                ViewCompat.setAccessibilityDelegate(navigationMenuItemView, new MenuItemClickListener(this, n, false));
                return;
            }
            case 0: 
        }
        // Binds a mode 0 album row. Badge, duration and thumbnail all come from the first display
        // media of the album at n, so the album needs at least one.
        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
        DialogHelper dialogHelper = loadingViewHolder.binding;
        TextView textView = (TextView) dialogHelper.titleView;
        ImageView imageView = (ImageView) dialogHelper.progressBar;
        TextView textView2 = (TextView) dialogHelper.subtitleView;
        TextView textView3 = (TextView) dialogHelper.messageView;
        ImageView imageView2 = (ImageView) dialogHelper.settingsSource;
        View linearLayout = (LinearLayout) dialogHelper.storages;
        ImageView imageView3 = (ImageView) dialogHelper.inputField;
        Context context = (AlbumPickerActivity) this.checkedItem;
        ArrayList arrayList = this.items;
        Media media = (Media) ((Album) arrayList.get(n)).getDisplayMedias().get(0);
        MediaManager.getInstance();
        // The badge in titleView reads "GIF" for GIFs and shows the formatted duration for videos.
        // For anything else it is hidden (8 is GONE; 0 is VISIBLE).
        if (MediaManager.isGif(media)) {
            textView.setVisibility(0);
            textView.setText("GIF");
        } else if (media.getMediaType() == MediaType.VIDEO) {
            textView.setVisibility(0);
            textView.setText(MultiTypeWrapper.formatDuration(((Media) ((Album) arrayList.get(n)).getDisplayMedias().get(0)).getDuration()));
        } else {
            textView.setVisibility(8);
        }
        // A negative number means the count is not known yet, so it is requested from AlbumCache
        // with a callback that holds textView3. Otherwise the count is written directly.
        if (((Album) arrayList.get(n)).getNumber() < 0) {
            Item item = (Album) arrayList.get(n);
            AlbumCache.getInstance().requestCount(item.getId(), new AlbumClickListener(this, item, textView3, 2));
        } else {
            this.setCountLabel(textView3, ((Album) arrayList.get(n)).getNumber());
        }
        // If building or starting the load throws, the same load is retried once with
        // thumbnail(0.5F) added; an exception there is not caught.
        try {
            ((ThumbnailManager) com.bumptech.glide.Glide.with(context.getApplicationContext()))
                    .loadString(((Media) ((Album) arrayList.get(n)).getDisplayMedias().get(0)).getPath()).dontAnimate().fitCenter().into(imageView);
        } catch (Exception e) {
            ((ThumbnailManager) com.bumptech.glide.Glide.with(context.getApplicationContext()))
                    .loadString(((Media) ((Album) arrayList.get(n)).getDisplayMedias().get(0)).getPath()).dontAnimate().fitCenter()
                    .thumbnail(0.5F).into(imageView);
        }
        textView2.setText(((Album) arrayList.get(n)).getName());
        this.setCountLabel(textView3, ((Album) arrayList.get(n)).getNumber());
        // Here updating selects the selection display. When it is true, settingsSource is hidden
        // and storages shows only for albums whose id is in AlbumPickerActivity.selectedAlbums.
        // When it is false, storages is hidden and settingsSource is shown.
        if (this.updating) {
            imageView2.setVisibility(8);
            if (AlbumPickerActivity.selectedAlbums.containsKey(((Album) arrayList.get(n)).getId())) {
                linearLayout.setVisibility(0);
            } else {
                linearLayout.setVisibility(8);
            }
        } else {
            linearLayout.setVisibility(8);
            imageView2.setVisibility(0);
        }
        // inputField shows only for albums whose path FileUtils.isFolderMarked reports as marked.
        if (FileUtils.isFolderMarked(context, ((Album) arrayList.get(n)).getPath())) {
            imageView3.setVisibility(0);
        } else {
            imageView3.setVisibility(8);
        }
        loadingViewHolder.itemView.setOnClickListener(new ClickDispatcher(this, n, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        switch (this.mode) {
            // Mode 1 builds holders by the view type numbers from getItemViewType; an unknown type
            // returns null.
            default: {
                MenuPresenter menuPresenter = (MenuPresenter) this.presenter;
                switch (n) {
                    default: {
                        return null;
                    }
                    case 3: {
                        // The header reuses the presenter's one headerLayout rather than inflating
                        // a view; rebuildRows adds just one header row.
                        LinearLayout headerLayout = menuPresenter.headerLayout;
                        return new SimpleViewHolder(headerLayout);
                    }
                    case 2: {
                        LayoutInflater layoutInflater = menuPresenter.layoutInflater;
                        return new SimpleViewHolder(layoutInflater.inflate(2131558475, viewGroup, false));
                    }
                    case 1: {
                        return new SimpleViewHolder(menuPresenter.layoutInflater.inflate(2131558476, viewGroup, false));
                    }
                    case 0: 
                }
                // Type 0 item rows leave the inner switch; each gets the presenter's
                // itemClickListener as its click handler.
                LayoutInflater layoutInflater = menuPresenter.layoutInflater;
                MenuClickListener onClickListener = menuPresenter.itemClickListener;
                View view = layoutInflater.inflate(2131558473, viewGroup, false);
                TextViewHolder textViewHolder = new TextViewHolder(view);
                textViewHolder.itemView.setOnClickListener(onClickListener);
                return textViewHolder;
            }
            case 0: 
        }
        // Mode 0 builds its row from a DialogHelper binding and hides the spinner once here, not
        // on every bind.
        DialogHelper dialogHelper = DialogHelper.create(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        LinearLayout view = (LinearLayout) dialogHelper.dialog;
        LoadingViewHolder loadingViewHolder = new LoadingViewHolder(view);
        loadingViewHolder.binding = dialogHelper;
        ((ImageView) dialogHelper.spinner).setVisibility(8);
        return loadingViewHolder;
    }

    /**
     * In mode 1 a plain row being recycled has its action views removed and its compound drawables
     * cleared, so the next item bound to it starts empty.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        switch (this.mode) {
            default: {
                super.onViewRecycled(viewHolder);
                return;
            }
            case 1: 
        }
        MenuViewHolder menuViewHolder = (MenuViewHolder) viewHolder;
        if (menuViewHolder instanceof TextViewHolder) {
            NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) menuViewHolder.itemView;
            navigationMenuItemView.recycle();
        }
    }

    /**
     * Mode 1. Rows are built at once, so the presenter's menu must already be set when this runs.
     */
    public MenuAdapter(MenuPresenter menuPresenter) {
        this.mode = 1;
        this.presenter = menuPresenter;
        this.items = new ArrayList();
        this.rebuildRows();
    }

    /**
     * Mode 0. items and checkedItem stay null until assigned, and onBindViewHolder needs both.
     */
    public MenuAdapter() {
        super();
        this.mode = 0;
    }
}
