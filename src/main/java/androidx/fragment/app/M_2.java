package androidx.fragment.app;

import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.lanbetec.photography.manager.android.Activity.ActivityExitRate;
import com.lanbetec.photography.manager.android.Activity.EditImageActivity;
import com.lanbetec.photography.manager.android.Activity.FavoriteActivity;
import com.lanbetec.photography.manager.android.Activity.FolderDetailsActivity;
import com.lanbetec.photography.manager.android.Activity.HideActivity;
import com.lanbetec.photography.manager.android.Activity.HideFolderDetailsActivity;
import com.lanbetec.photography.manager.android.Activity.IntroActivity;
import com.lanbetec.photography.manager.android.Activity.LanguageActivity;
import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.Activity.MediaViewerActivity;
import com.lanbetec.photography.manager.android.Activity.ScanDuplicateActivity;
import com.lanbetec.photography.manager.android.Activity.TrashActivity;

import app.folder.AlbumFragment;
import app.folder.FolderFragment;

/**
 * The back-press callback of each screen; kind tells which screen owner is. Every screen's own
 * back button also ends here, through the back-press dispatcher. Screens with something open on
 * them close it first, as listed in handleOnBackPressed; all others finish.
 */
public final class M_2 extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public M_2(Object owner, int kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 2: {
                // Photo and video viewer: an open menu closes first.
                MediaViewerActivity activity = (MediaViewerActivity) owner;
                if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                    activity.popupWindow.dismiss();
                } else {
                    activity.finish();
                }
                return;
            }
            case 3:
                // Photo editor: asks before the edits are dropped.
                EditImageActivity.showExitDialog((EditImageActivity) owner);
                return;
            case 5:
                // Favourites and an album's details: the album fragment closes its popup or its
                // selection first.
                ((FavoriteActivity) owner).favoriteFragment.onBackPressed();
                return;
            case 6:
                ((FolderDetailsActivity) owner).folderFragment.onBackPressed();
                return;
            case 8: {
                // Vault: the visible tab clears its selection first.
                HideActivity activity = (HideActivity) owner;
                if (activity.mediaFragment != null && HideActivity.isFragmentActive(activity.mediaFragment)) {
                    activity.mediaFragment.handleBackPress();
                } else if (activity.folderFragment != null && HideActivity.isFragmentActive(activity.folderFragment)
                        && ((View) activity.binding.selectionBar).getVisibility() == View.VISIBLE) {
                    activity.folderFragment.resetSelection();
                } else {
                    activity.finish();
                }
                return;
            }
            case 10:
                // A vault album: its media list clears its selection first.
                ((HideFolderDetailsActivity) owner).mediaFragment.handleBackPress();
                return;
            case 11: {
                // Intro: steps back a page; from the first page the app closes, as the screens
                // before the intro are done.
                IntroActivity activity = (IntroActivity) owner;
                ViewPager2 viewPager = activity.binding.viewPager;
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                } else {
                    activity.finishAffinity();
                }
                return;
            }
            case 12: {
                // Language: opened from the drawer it returns there; on first run the app closes.
                LanguageActivity activity = (LanguageActivity) owner;
                if (activity.getIntent().getBooleanExtra("isFromHome", false)) {
                    activity.finish();
                } else {
                    activity.finishAffinity();
                }
                return;
            }
            case 13: {
                // Main screen: an open drawer closes; otherwise the visible tab handles back, and
                // a tab with nothing to close opens the exit screen.
                MainActivity activity = (MainActivity) owner;
                if (activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    activity.closeDrawerIfOpen();
                    return;
                }
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(2131362060);
                if (fragment instanceof FolderFragment) {
                    ((FolderFragment) fragment).handleBack();
                } else if (fragment instanceof AlbumFragment) {
                    AlbumFragment albumFragment = (AlbumFragment) fragment;
                    albumFragment.onClick(albumFragment.viewBinding.layout.leftButton);
                } else {
                    activity.startActivity(new Intent(activity, ActivityExitRate.class));
                }
                return;
            }
            case 19: {
                // Duplicate finder: a running scan stops before the screen closes.
                ScanDuplicateActivity activity = (ScanDuplicateActivity) owner;
                activity.isRunning = true;
                activity.finish();
                return;
            }
            case 26: {
                // Recycle bin: an open menu closes, then a selection clears.
                TrashActivity activity = (TrashActivity) owner;
                if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                    activity.popupWindow.dismiss();
                } else if (((View) activity.binding.defaultActions).getVisibility() == View.VISIBLE) {
                    activity.setSelectionMode(true);
                } else {
                    activity.finish();
                }
                return;
            }
            default:
                // Kinds 1, 4, 7, 9, 14 to 18, 20 to 25, 27 and 28: the screen closes.
                ((FragmentActivity) owner).finish();
        }
    }
}
