/*
 * Handles a tap on one of the two layout-type rows in the popup built by HidePopupClickListener.
 * Option 0 stores layout type 0 and any other option stores 1. If index is 0, either choice also
 * stores 3 as the column count. It then swaps which of the two check icons is visible, calls the
 * folder fragment's onMenuAction with an empty string if that fragment exists, and dismisses the
 * popup it was given.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import album.AlbumBinding;
import app.folder.HideFolderFragment;
import prefs.PrefsHelper;

public final class HideLayoutOptionClickListener implements View.OnClickListener {
    /**
     * This is the layout type read from preferences when the popup opened; when it was 0, choosing
     * either option also stores 3 as the column count.
     */
    public final int index;
    public final int option;
    public final HideActivity menuActivity;
    public final HideActivity activity;
    public final AlbumBinding binding;
    /**
     * This is the layout popup itself, which HidePopupClickListener does not store on the
     * activity, so it is dismissed through this reference.
     */
    public final PopupWindow window;

    public HideLayoutOptionClickListener(HideActivity activity, int index, HideActivity menuActivity, AlbumBinding binding, PopupWindow window, int option) {
        this.option = option;
        this.activity = activity;
        this.index = index;
        this.menuActivity = menuActivity;
        this.binding = binding;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        switch (option) {
            case 0:
                int i = HideActivity.DEFAULT_MODE;
                HideActivity onLayoutChange = activity;

                int layoutIndex = index;
                if (layoutIndex == 0) {
                    HideActivity context = menuActivity;
                    PrefsHelper.putInt(context, 3, "KEY_PREF_HIDE_FOLDER_THUMBNAIL_COLUMN");
                }
                HideActivity context = menuActivity;
                PrefsHelper.putInt(context, 0, "KEY_PREF_HIDE_FOLDER_LAYOUT_TYPE");
                ((ImageView) binding.typeOneCheck).setVisibility(0);
                ((ImageView) binding.typeZeroCheck).setVisibility(4);
                HideFolderFragment fragment = onLayoutChange.folderFragment;
                if (fragment != null) {
                    // This call comes after both preference writes, so any preference read made
                    // during it sees the new layout type and column count.
                    fragment.onMenuAction("");
                }
                window.dismiss();
                return;
            default:
                int i2 = HideActivity.DEFAULT_MODE;
                HideActivity onLayoutChange2 = activity;

                int layoutIndex2 = index;
                if (layoutIndex2 == 0) {
                    HideActivity context2 = menuActivity;
                    PrefsHelper.putInt(context2, 3, "KEY_PREF_HIDE_FOLDER_THUMBNAIL_COLUMN");
                }
                HideActivity context2 = menuActivity;
                PrefsHelper.putInt(context2, 1, "KEY_PREF_HIDE_FOLDER_LAYOUT_TYPE");
                ((ImageView) binding.typeOneCheck).setVisibility(4);
                ((ImageView) binding.typeZeroCheck).setVisibility(0);
                HideFolderFragment fragment2 = onLayoutChange2.folderFragment;
                if (fragment2 != null) {
                    fragment2.onMenuAction("");
                }
                window.dismiss();
                return;
        }
    }
}
