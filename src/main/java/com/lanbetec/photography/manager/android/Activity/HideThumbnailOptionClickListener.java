/*
 * Handles a tap on one of the three column-count rows in the popup built by
 * HidePopupClickListener. Option 0 stores 2 columns, option 1 stores 3, and any other value stores
 * 4. The matching tick is shown and the other two hidden. The folder fragment's onMenuAction is
 * called with an empty string if that fragment exists, and the popup is then dismissed.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.view.View;
import android.widget.ImageView;

import app.folder.HideFolderFragment;
import prefs.PrefsHelper;
import video.FragmentVideoBinding;

public final class HideThumbnailOptionClickListener implements View.OnClickListener {
    /**
     * This is the row index 0, 1 or anything else; for example, option 2 falls to the default
     * branch and stores 4.
     */
    public final int option;
    public final HideActivity targetActivity;
    /**
     * Preferences are written through targetActivity, while folderFragment and popupWindow are
     * read from activity.
     */
    public final HideActivity activity;
    public final FragmentVideoBinding binding;

    public HideThumbnailOptionClickListener(HideActivity activity, HideActivity targetActivity, FragmentVideoBinding binding, int option) {
        this.option = option;
        this.activity = activity;
        this.targetActivity = targetActivity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (option) {
            case 0:
                int i = HideActivity.DEFAULT_MODE;
                HideActivity onThumbnailChange = activity;

                HideActivity context = targetActivity;
                PrefsHelper.putInt(context, 2, "KEY_PREF_HIDE_FOLDER_THUMBNAIL_COLUMN");
                ((ImageView) binding.twoColumnCheck).setVisibility(0);
                ((ImageView) binding.threeColumnCheck).setVisibility(4);
                ((ImageView) binding.fourColumnCheck).setVisibility(4);
                HideFolderFragment fragment = onThumbnailChange.folderFragment;
                if (fragment != null) {
                    fragment.onMenuAction("");
                }
                // The popup is dismissed through the activity's field, which
                // HidePopupClickListener set to this column popup before wiring the rows; if that
                // field were replaced first, the other popup would close instead.
                onThumbnailChange.popupWindow.dismiss();
                return;
            case 1:
                int i2 = HideActivity.DEFAULT_MODE;
                HideActivity onThumbnailChange2 = activity;

                HideActivity context2 = targetActivity;
                PrefsHelper.putInt(context2, 3, "KEY_PREF_HIDE_FOLDER_THUMBNAIL_COLUMN");
                ((ImageView) binding.twoColumnCheck).setVisibility(4);
                ((ImageView) binding.threeColumnCheck).setVisibility(0);
                ((ImageView) binding.fourColumnCheck).setVisibility(4);
                HideFolderFragment fragment2 = onThumbnailChange2.folderFragment;
                if (fragment2 != null) {
                    fragment2.onMenuAction("");
                }
                onThumbnailChange2.popupWindow.dismiss();
                return;
            // This branch catches option 2 and any other value, all giving 4 columns.
            default:
                int i3 = HideActivity.DEFAULT_MODE;
                HideActivity onThumbnailChange3 = activity;

                HideActivity context3 = targetActivity;
                PrefsHelper.putInt(context3, 4, "KEY_PREF_HIDE_FOLDER_THUMBNAIL_COLUMN");
                ((ImageView) binding.twoColumnCheck).setVisibility(4);
                ((ImageView) binding.threeColumnCheck).setVisibility(4);
                ((ImageView) binding.fourColumnCheck).setVisibility(0);
                HideFolderFragment fragment3 = onThumbnailChange3.folderFragment;
                if (fragment3 != null) {
                    fragment3.onMenuAction("");
                }
                onThumbnailChange3.popupWindow.dismiss();
                return;
        }
    }
}
