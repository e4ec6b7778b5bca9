package app.navigation;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The state of a navigation menu that its adapter (MenuAdapter) draws the rows with: the menu,
 * the header, the inflater and the look of items, subheaders and separators.
 */
public final class MenuPresenter {
    public MenuBuilder menu;
    public LinearLayout headerLayout;
    public LayoutInflater layoutInflater;
    public MenuClickListener itemClickListener;
    public ColorStateList iconTintList;
    public ColorStateList itemTextColor;
    public int itemTextAppearance;
    public Drawable itemBackground;
    public RippleDrawable itemForeground;
    public int itemHorizontalPadding;
    public int itemVerticalPadding;
    public int itemIconPadding;
    public boolean hasCustomIconSize;
    public int itemIconSize;
    public int itemMaxLines;
    public boolean itemViewOption;
    public int separatorPadding;
    public int separatorPaddingLeft;
    public int separatorPaddingRight;
    public int subheaderTextAppearance;
    public ColorStateList subheaderTextColor;
    public int subheaderPaddingLeft;
    public int subheaderPaddingRight;
}
