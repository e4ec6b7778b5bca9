/*
 * Click listener for the popup menu of HideFolderDetailsActivity, with the item chosen by
 * actionType.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.view.View;

import app.folder.HideMediaListFragment;

public final class HideFolderActionListener implements android.view.View.OnClickListener {

    public final int actionType;
    public final HideFolderDetailsActivity activity;

    public HideFolderActionListener(HideFolderDetailsActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HideFolderDetailsActivity activity = this.activity;
        // Types 0 to 4 each dismiss the popup first and then forward SHARE, DELETE, COPY_TO,
        // MOVE_TO or MOVE_OUT, in that order, to the activity's mediaFragment; when that fragment
        // is null the popup still closes and nothing else happens.
        switch (this.actionType) {
            case 0:
                activity.popupWindow.dismiss();
                HideMediaListFragment fragment0 = activity.mediaFragment;
                if (fragment0 != null) {
                    fragment0.onMenuAction("SHARE");
                }
                return;
            case 1:
                activity.popupWindow.dismiss();
                HideMediaListFragment fragment1 = activity.mediaFragment;
                if (fragment1 != null) {
                    fragment1.onMenuAction("DELETE");
                }
                return;
            case 2:
                activity.popupWindow.dismiss();
                HideMediaListFragment fragment2 = activity.mediaFragment;
                if (fragment2 != null) {
                    fragment2.onMenuAction("COPY_TO");
                }
                return;
            case 3:
                activity.popupWindow.dismiss();
                HideMediaListFragment fragment3 = activity.mediaFragment;
                if (fragment3 != null) {
                    fragment3.onMenuAction("MOVE_TO");
                }
                return;
            case 4:
                activity.popupWindow.dismiss();
                HideMediaListFragment fragment4 = activity.mediaFragment;
                if (fragment4 != null) {
                    fragment4.onMenuAction("MOVE_OUT");
                }
                return;
            // Any other type leaves the popup alone and runs the activity's back dispatch, the
            // same path as the system back button.
            default:
                int i = HideFolderDetailsActivity.MODE_DEFAULT;
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
