/*
 * Opens one of two option popups below the anchor ImageView, chosen by mode. Mode 0 builds the
 * layout-type popup from AlbumBinding, marks the stored KEY_PREF_FOLDER_LAYOUT_TYPE and wires both
 * rows to LayoutTypeClickListener. Any other mode builds the thumbnail-column popup from
 * FragmentVideoBinding, marks the stored column count and wires three rows to
 * ThumbnailColumnClickListener. The column popup is kept in the fragment's popupWindow field,
 * where its listener dismisses it. The layout popup stays local and is passed straight to its
 * listeners.
 */
package app.folder;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import binding.FragmentVideoBinding;
import layout.AlbumBinding;
import prefs.PrefsHelper;

public final class PopupOpenClickListener implements View.OnClickListener {
    public final int mode;
    public final FolderFragment owner;
    public final FragmentActivity host;
    public final ImageView anchor;

    public PopupOpenClickListener(FolderFragment owner, FragmentActivity host, ImageView anchor, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.host = host;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: { // show layout options popup
                FolderFragment folderFragment = owner;
                PopupWindow currentPopup = folderFragment.popupWindow;
                // Closes the tracked popup if it is showing before the new one opens.
                if (currentPopup != null && currentPopup.isShowing()) {
                    folderFragment.popupWindow.dismiss();
                }
                FragmentActivity activity = host;
                AlbumBinding layoutBinding = AlbumBinding.inflate(LayoutInflater.from(activity));
                // -2 is WRAP_CONTENT for both width and height. Focus starts off and is turned on
                // just below.
                PopupWindow popupWindow = new PopupWindow((RelativeLayout) layoutBinding.root, -2, -2, false);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                // Together these settings let the popup take input and receive touches that fall
                // outside its bounds.
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(anchor);

                ((ImageView)layoutBinding.optionOneCheck).setVisibility(View.INVISIBLE);
                ((ImageView)layoutBinding.optionTwoCheck).setVisibility(View.INVISIBLE);
                // Both marks were hidden first, so at most one shows. A missing value defaults to
                // 0 and marks the first row. Any stored value other than 0 or 1 leaves no row
                // marked.
                SharedPreferences prefs = PrefsHelper.getPreferences(activity);
                int layoutType = prefs.getInt("KEY_PREF_FOLDER_LAYOUT_TYPE", 0);
                if (layoutType == 0) {
                    ((ImageView)layoutBinding.optionOneCheck).setVisibility(View.VISIBLE);
                } else if (layoutType == 1) {
                    ((ImageView)layoutBinding.optionTwoCheck).setVisibility(View.VISIBLE);
                }

                ((LinearLayout)layoutBinding.optionOne).setOnClickListener(new LayoutTypeClickListener(folderFragment, layoutType, activity, layoutBinding, popupWindow, 0));
                ((LinearLayout)layoutBinding.optionTwo).setOnClickListener(new LayoutTypeClickListener(folderFragment, layoutType, activity, layoutBinding, popupWindow, 1));
                // This dismisses whatever popup the fragment's field holds, not the one just
                // shown. The new popup stays open until a LayoutTypeClickListener closes it. The
                // field must be non-null here.
                folderFragment.popupWindow.dismiss();
                return;
            }

            default: { // show thumbnail column popup
                FolderFragment folderFragment2 = owner;
                // The field is dismissed without a null check, so this path expects it to be set.
                // The checked dismiss below only acts if that popup is still showing.
                folderFragment2.popupWindow.dismiss();
                PopupWindow currentPopup2 = folderFragment2.popupWindow;
                if (currentPopup2 != null && currentPopup2.isShowing()) {
                    folderFragment2.popupWindow.dismiss();
                }
                FragmentActivity activity2 = host;
                FragmentVideoBinding videoBinding = FragmentVideoBinding.inflate(LayoutInflater.from(activity2));
                // Storing the new popup in the field is what lets ThumbnailColumnClickListener,
                // and later openings, dismiss it.
                folderFragment2.popupWindow = new PopupWindow((RelativeLayout) videoBinding.root, -2, -2, false);
                folderFragment2.popupWindow.setTouchable(true);
                folderFragment2.popupWindow.setFocusable(true);
                folderFragment2.popupWindow.setOutsideTouchable(true);
                folderFragment2.popupWindow.showAsDropDown(anchor);

                ((ImageView)videoBinding.checkOne).setVisibility(View.INVISIBLE);
                ((ImageView)videoBinding.checkTwo).setVisibility(View.INVISIBLE);
                ((ImageView)videoBinding.checkThree).setVisibility(View.INVISIBLE);
                SharedPreferences prefs2 = PrefsHelper.getPreferences(activity2);
                int column = prefs2.getInt("KEY_PREF_FOLDER_THUMBNAIL_COLUMN", 0);
                // 0 means no count was ever stored. In that case 3 is written and the middle row
                // marked, so three columns is the default. Stored values 2, 3 and 4 mark rows one
                // to three, matching what ThumbnailColumnClickListener modes 0, 1 and 2 write. Any
                // other value marks no row.
                if (column == 0) {
                    PrefsHelper.setInt(activity2, 3, "KEY_PREF_FOLDER_THUMBNAIL_COLUMN");
                    ((ImageView)videoBinding.checkTwo).setVisibility(View.VISIBLE);
                } else if (column == 2) {
                    ((ImageView)videoBinding.checkOne).setVisibility(View.VISIBLE);
                } else if (column == 3) {
                    ((ImageView)videoBinding.checkTwo).setVisibility(View.VISIBLE);
                } else if (column == 4) {
                    ((ImageView)videoBinding.checkThree).setVisibility(View.VISIBLE);
                }

                ((LinearLayout)videoBinding.optionOne).setOnClickListener(new ThumbnailColumnClickListener(folderFragment2, activity2, videoBinding, 0));
                ((LinearLayout)videoBinding.optionTwo).setOnClickListener(new ThumbnailColumnClickListener(folderFragment2, activity2, videoBinding, 1));
                ((LinearLayout)videoBinding.optionThree).setOnClickListener(new ThumbnailColumnClickListener(folderFragment2, activity2, videoBinding, 2));
            }
        }
    }
}
