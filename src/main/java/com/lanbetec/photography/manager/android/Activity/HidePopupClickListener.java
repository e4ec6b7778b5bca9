/*
 * Opens one of two option popups below an anchor icon. Action 0 builds a layout-type popup from
 * AlbumBinding, ticks the row matching the stored layout type, and wires
 * HideLayoutOptionClickListener to its two rows. Any other action builds a column-count popup from
 * FragmentVideoBinding, ticks the stored column count, and wires HideThumbnailOptionClickListener
 * to its three rows. Preferences are read and views inflated through targetActivity, while the
 * popup field lives on activity.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import album.AlbumBinding;
import prefs.PrefsHelper;
import video.FragmentVideoBinding;

public final class HidePopupClickListener implements View.OnClickListener {
    public final int action;
    public final HideActivity activity;
    public final HideActivity targetActivity;
    public final ImageView anchor;

    public HidePopupClickListener(HideActivity activity, HideActivity targetActivity, ImageView anchor, int action) {
        this.action = action;
        this.activity = activity;
        this.targetActivity = targetActivity;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow window;
        switch (action) {
            case 0:
                HideActivity activity = this.activity;
                window = activity.popupWindow;
                // This closes a popup still showing from an earlier tap before another one opens.
                if (window != null && window.isShowing()) {
                    activity.popupWindow.dismiss();
                }
                HideActivity context = this.targetActivity;
                AlbumBinding binding = AlbumBinding.inflate(LayoutInflater.from(context));
                // -2 is WRAP_CONTENT for both width and height; focusable and outside-touchable
                // are switched on just after, so a tap outside can close the popup.
                PopupWindow popupWindowLayout = new PopupWindow((RelativeLayout) binding.root, -2, -2, false);
                popupWindowLayout.setTouchable(true);
                popupWindowLayout.setFocusable(true);
                popupWindowLayout.setOutsideTouchable(true);
                popupWindowLayout.showAsDropDown(anchor);

                ImageView typeZeroView = (ImageView) binding.typeZeroCheck;
                // Both ticks are hidden first and at most one is shown; a stored value other than
                // 0 or 1 leaves both hidden.
                typeZeroView.setVisibility(4);
                ImageView typeOneView = (ImageView) binding.typeOneCheck;
                typeOneView.setVisibility(4);

                int layoutType = PrefsHelper.getPreferences(context).getInt("KEY_PREF_HIDE_FOLDER_LAYOUT_TYPE", 0);
                if (layoutType == 0) {
                    typeZeroView.setVisibility(0);
                } else if (layoutType == 1) {
                    typeOneView.setVisibility(0);
                }

                // Each row listener gets the stored layout type as its index and the local popup,
                // which it dismisses itself.
                HideLayoutOptionClickListener layoutOption = new HideLayoutOptionClickListener(activity, layoutType, context, binding, popupWindowLayout, 0);
                ((LinearLayout) binding.typeZeroOption).setOnClickListener(layoutOption);
                HideLayoutOptionClickListener layoutOption1 = new HideLayoutOptionClickListener(activity, layoutType, context, binding, popupWindowLayout, 1);
                ((LinearLayout) binding.typeOneOption).setOnClickListener(layoutOption1);
                // At this point activity.popupWindow still refers to the earlier popup, because
                // the new layout popup is never assigned to it.
                activity.popupWindow.dismiss();
                return;
            default:
                HideActivity activity2 = this.activity;
                activity2.popupWindow.dismiss();
                window = activity2.popupWindow;
                if (window != null && window.isShowing()) {
                    activity2.popupWindow.dismiss();
                }

                HideActivity context2 = this.targetActivity;
                FragmentVideoBinding popupBinding1 = FragmentVideoBinding.inflate(LayoutInflater.from(context2));
                PopupWindow popupWindowThumb = new PopupWindow((RelativeLayout) popupBinding1.root, -2, -2, false);
                // The popup is stored on the activity because HideThumbnailOptionClickListener
                // dismisses through activity.popupWindow, so that field must point at this popup
                // before a row is tapped.
                activity2.popupWindow = popupWindowThumb;
                popupWindowThumb.setTouchable(true);
                activity2.popupWindow.setFocusable(true);
                activity2.popupWindow.setOutsideTouchable(true);
                activity2.popupWindow.showAsDropDown(anchor);

                ImageView thumbView = (ImageView) popupBinding1.twoColumnCheck;
                thumbView.setVisibility(4);
                ImageView thumbView2 = (ImageView) popupBinding1.threeColumnCheck;
                thumbView2.setVisibility(4);
                ImageView thumbView3 = (ImageView) popupBinding1.fourColumnCheck;
                thumbView3.setVisibility(4);

                // A value of 0 means no column count was saved yet; it is saved as 3 and the
                // three-column tick is shown, so a later read gets 3. A value such as 5 shows no
                // tick.
                int thumbColumn = PrefsHelper.getPreferences(context2).getInt("KEY_PREF_HIDE_FOLDER_THUMBNAIL_COLUMN", 0);
                if (thumbColumn == 0) {
                    PrefsHelper.putInt(context2, 3, "KEY_PREF_HIDE_FOLDER_THUMBNAIL_COLUMN");
                    thumbView2.setVisibility(0);
                } else if (thumbColumn == 2) {
                    thumbView.setVisibility(0);
                } else if (thumbColumn == 3) {
                    thumbView2.setVisibility(0);
                } else if (thumbColumn == 4) {
                    thumbView3.setVisibility(0);
                }

                // Option indexes 0, 1 and 2 store 2, 3 and 4 columns respectively.
                HideThumbnailOptionClickListener thumbOption = new HideThumbnailOptionClickListener(activity2, context2, popupBinding1, 0);
                ((LinearLayout) popupBinding1.twoColumnOption).setOnClickListener(thumbOption);
                HideThumbnailOptionClickListener thumbOption1 = new HideThumbnailOptionClickListener(activity2, context2, popupBinding1, 1);
                ((LinearLayout) popupBinding1.threeColumnOption).setOnClickListener(thumbOption1);
                HideThumbnailOptionClickListener thumbOption2 = new HideThumbnailOptionClickListener(activity2, context2, popupBinding1, 2);
                ((LinearLayout) popupBinding1.fourColumnOption).setOnClickListener(thumbOption2);
                return;
        }
    }
}
