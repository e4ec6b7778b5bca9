/*
 * Routes each item of a popup menu on the hide screen, chosen by an action code, to the fragment
 * that carries it out. Codes 0, 3 and 4 send RENAME, DELETE and MOVE_OUT to
 * folderFragment.onSelectionAction. Codes 1, 2, 7, 8 and any other value send MOVE_TO, MOVE_OUT,
 * SHARE, DELETE and COPY_TO to mediaFragment.onMenuAction. Code 5 opens a sort dialog and code 6
 * goes back. Every code but 6 first dismisses the activity's popupWindow, so that field must be
 * non-null when those codes fire.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.view.View;
import android.widget.PopupWindow;

import dialog.SortDialogFragment;
import app.folder.HideFolderFragment;
import app.folder.HideMediaListFragment;

public final class HideMenuItemClickListener implements View.OnClickListener {
    public final int action;
    public final HideActivity activity;

    public HideMenuItemClickListener(HideActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                HideActivity activity = (HideActivity) this.activity;
                // The popup is closed first, so it still closes when the target fragment is null
                // and nothing else happens.
                activity.popupWindow.dismiss();
                HideFolderFragment fragment1 = activity.folderFragment;
                if (fragment1 != null) {
                    fragment1.onSelectionAction("RENAME");
                    return;
                }
                return;
            case 1:
                HideActivity activity6 = (HideActivity) this.activity;
                activity6.popupWindow.dismiss();
                // Media actions read mediaFragment, a separate field from folderFragment, so
                // either may be null while the other is set.
                HideMediaListFragment fragment6 = activity6.mediaFragment;
                if (fragment6 != null) {
                    fragment6.onMenuAction("MOVE_TO");
                    return;
                }
                return;
            case 2:
                HideActivity activity7 = (HideActivity) this.activity;
                activity7.popupWindow.dismiss();
                HideMediaListFragment fragment7 = activity7.mediaFragment;
                if (fragment7 != null) {
                    // This sends the same MOVE_OUT string as code 4, but to the media fragment's
                    // onMenuAction instead of the folder fragment's onSelectionAction.
                    fragment7.onMenuAction("MOVE_OUT");
                    return;
                }
                return;
            case 3:
                HideActivity activity2 = (HideActivity) this.activity;
                activity2.popupWindow.dismiss();
                HideFolderFragment fragment2 = activity2.folderFragment;
                if (fragment2 != null) {
                    fragment2.onSelectionAction("DELETE");
                    return;
                }
                return;
            case 4:
                HideActivity activity3 = (HideActivity) this.activity;
                activity3.popupWindow.dismiss();
                HideFolderFragment fragment3 = activity3.folderFragment;
                if (fragment3 != null) {
                    fragment3.onSelectionAction("MOVE_OUT");
                    return;
                }
                return;
            case 5:
                HideActivity activity4 = (HideActivity) this.activity;
                activity4.popupWindow.dismiss();
                PopupWindow popupWindow = activity4.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    activity4.popupWindow.dismiss();
                }
                // The dialog gets a MultiTargetCallback built from this activity and 2, and is
                // shown with an empty tag.
                SortDialogFragment sortDialogFragment = new SortDialogFragment(activity4, new MultiTargetCallback(activity4, 2));
                sortDialogFragment.show(activity4.getSupportFragmentManager(), "");
                return;
            case 6:
                int i = HideActivity.DEFAULT_MODE;
                ((HideActivity) this.activity).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 7:
                HideActivity activity8 = (HideActivity) this.activity;
                activity8.popupWindow.dismiss();
                HideMediaListFragment fragment8 = activity8.mediaFragment;
                if (fragment8 != null) {
                    fragment8.onMenuAction("SHARE");
                    return;
                }
                return;
            case 8:
                HideActivity activity9 = (HideActivity) this.activity;
                activity9.popupWindow.dismiss();
                HideMediaListFragment fragment9 = activity9.mediaFragment;
                if (fragment9 != null) {
                    fragment9.onMenuAction("DELETE");
                    return;
                }
                return;
            // Any code not matched above, such as 9 or -1, lands here as COPY_TO.
            default:
                HideActivity activity5 = (HideActivity) this.activity;
                activity5.popupWindow.dismiss();
                HideMediaListFragment fragment5 = activity5.mediaFragment;
                if (fragment5 != null) {
                    fragment5.onMenuAction("COPY_TO");
                    return;
                }
                return;
        }
    }
}
