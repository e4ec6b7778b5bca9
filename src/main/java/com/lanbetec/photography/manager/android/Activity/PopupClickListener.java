/*
 * Click listener for several popup and dialog actions in the image pager and the album screens,
 * chosen by type. The three Object fields change meaning per type and each branch casts them to
 * match, so arguments of the wrong kind fail with ClassCastException only on click. Type 0 deletes
 * one media item in the background, type 1 and the default run a deferred action through
 * BaseActivity.runAction, and types 2 and 3 open a sort popup whose check mark follows the current
 * sort type.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lanbetec.photography.manager.android.Model.Media;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.config.MediaLoaderFactory;
import app.dialog.MediaDeleteTask;
import app.dialog.MediaManager;
import app.ui.util.Dispatcher;
import app.folder.AlbumDetailFragment;
import app.folder.AlbumFragment;
import app.folder.LockCheckHandler;
import app.folder.ViewModeClickListener;
import app.folder.ViewModeClickListener2;
import app.gesture.TypedWrapper;
import popup.GridItemHolder;

public final class PopupClickListener implements android.view.View.OnClickListener {

    /**
     * Branch selector: 0 delete in ImagePagerActivity, 1 action in AlbumDetailFragment, 2 and 3
     * sort popups for AlbumDetailFragment and AlbumFragment, any other value an action in
     * AlbumFragment.
     */
    public final int type;
    public final Object target;
    /**
     * A Dialog for type 0, a PopupWindow for type 1 and the default, and a FragmentActivity used
     * only for inflating in types 2 and 3.
     */
    public final Object dialogOrPopup;
    /**
     * The Media to delete for type 0, the host FragmentActivity for type 1 and the default, and
     * the ImageView anchor for types 2 and 3.
     */
    public final Object payload;

    public PopupClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.target = obj;
        this.dialogOrPopup = obj2;
        this.payload = obj3;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object dialogOrPopup = this.dialogOrPopup;
        Object target = this.target;
        switch (this.type) {
            case 0:
                ImagePagerActivity activity = (ImagePagerActivity) target;
                int unused = ImagePagerActivity.DEFAULT_ACTION;
                activity.getClass();
                ((Dialog) dialogOrPopup).dismiss();
                // The dialog is already closed here; MediaDeleteTask works on a map, so the single
                // item is wrapped with singleMap.
                MediaManager instance = MediaManager.getInstance();
                Media media = (Media) payload;
                instance.getClass();
                LinkedHashMap singleMap = MediaManager.singleMap(media);
                // The task's fields are filled in before it runs: an empty list for removed items,
                // a progress listener, and the activity as both context and result callback.
                MediaDeleteTask mediaDeleteTask = new MediaDeleteTask();
                mediaDeleteTask.removedMedia = new ArrayList();
                mediaDeleteTask.progressListener = new TypedWrapper(mediaDeleteTask, 5);
                mediaDeleteTask.activity = activity;
                mediaDeleteTask.mediaMap = singleMap;
                mediaDeleteTask.resultCallback = activity;
                // THREAD_POOL_EXECUTOR lets the delete run alongside other AsyncTasks instead of
                // queuing on the default serial executor; it runs off the main thread either way.
                mediaDeleteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            case 1:
                AlbumDetailFragment fragment = (AlbumDetailFragment) target;
                fragment.getClass();
                ((PopupWindow) dialogOrPopup).dismiss();
                // runAction shows an interstitial first for non-premium users and runs the
                // Dispatcher at once for premium ones.
                BaseActivity albumDetailActivity = (BaseActivity) fragment.requireActivity();
                androidx.fragment.app.FragmentActivity host = (androidx.fragment.app.FragmentActivity) payload;
                albumDetailActivity.runAction(new Dispatcher(28, fragment, host)::perform);
                return;
            case 2:
                AlbumDetailFragment fragment2 = (AlbumDetailFragment) target;
                // The fragment's current popup is closed before the sort popup takes its place.
                fragment2.popupWindow.dismiss();
                PopupWindow popupWindow = fragment2.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    fragment2.popupWindow.dismiss();
                }
                GridItemHolder holder = GridItemHolder.inflate(LayoutInflater.from((androidx.fragment.app.FragmentActivity) dialogOrPopup));
                RelativeLayout relativeLayout = (RelativeLayout) holder.root;
                // -2 is WRAP_CONTENT for both sizes; the popup is made touchable, focusable and
                // outside-touchable after construction and drops down under the ImageView anchor.
                PopupWindow popupWindow2 = new PopupWindow(relativeLayout, -2, -2, false);
                popupWindow2.setTouchable(true);
                popupWindow2.setFocusable(true);
                popupWindow2.setOutsideTouchable(true);
                popupWindow2.showAsDropDown((ImageView) payload);
                ImageView imageView = (ImageView) holder.checkIconThree;
                // All three check icons are set INVISIBLE (4), keeping their space, then exactly
                // one is shown: sort type 2 marks checkIconTwo, 3 marks checkIconThree, and any
                // other value marks checkIconDefault.
                imageView.setVisibility(4);
                ImageView imageView2 = (ImageView) holder.checkIconTwo;
                imageView2.setVisibility(4);
                ImageView imageView3 = (ImageView) holder.checkIconDefault;
                imageView3.setVisibility(4);
                int sortType = MediaLoaderFactory.instance.getSortType();
                if (sortType == 2) {
                    imageView2.setVisibility(0);
                } else if (sortType == 3) {
                    imageView.setVisibility(0);
                } else {
                    imageView3.setVisibility(0);
                }
                // Rows get ViewModeClickListener2 with indices 0, 1 and 2 in row order, each
                // holding the fragment, the new popup and the holder.
                ViewModeClickListener2 viewModeClickListener2 = new ViewModeClickListener2(fragment2, popupWindow2, holder, 0);
                ((LinearLayout) holder.firstRow).setOnClickListener(viewModeClickListener2);
                ViewModeClickListener2 viewModeClickListener22 = new ViewModeClickListener2(fragment2, popupWindow2, holder, 1);
                ((LinearLayout) holder.secondRow).setOnClickListener(viewModeClickListener22);
                ViewModeClickListener2 viewModeClickListener23 = new ViewModeClickListener2(fragment2, popupWindow2, holder, 2);
                ((LinearLayout) holder.thirdRow).setOnClickListener(viewModeClickListener23);
                return;
            case 3:
                AlbumFragment albumDetailActivity2 = (AlbumFragment) target;
                albumDetailActivity2.popupWindow.dismiss();
                PopupWindow popupWindow3 = albumDetailActivity2.popupWindow;
                if (popupWindow3 != null && popupWindow3.isShowing()) {
                    albumDetailActivity2.popupWindow.dismiss();
                }
                GridItemHolder holder2 = GridItemHolder.inflate(LayoutInflater.from((androidx.fragment.app.FragmentActivity) dialogOrPopup));
                RelativeLayout relativeLayout2 = (RelativeLayout) holder2.root;
                PopupWindow popupWindow4 = new PopupWindow(relativeLayout2, -2, -2, false);
                popupWindow4.setTouchable(true);
                popupWindow4.setFocusable(true);
                popupWindow4.setOutsideTouchable(true);
                popupWindow4.showAsDropDown((ImageView) payload);
                ImageView imageView4 = (ImageView) holder2.checkIconThree;
                imageView4.setVisibility(4);
                ImageView imageView5 = (ImageView) holder2.checkIconTwo;
                imageView5.setVisibility(4);
                ImageView imageView6 = (ImageView) holder2.checkIconDefault;
                imageView6.setVisibility(4);
                int sortType2 = MediaLoaderFactory.instance.getSortType();
                if (sortType2 == 2) {
                    imageView5.setVisibility(0);
                } else if (sortType2 == 3) {
                    imageView4.setVisibility(0);
                } else {
                    imageView6.setVisibility(0);
                }
                // Same popup as type 2, but rows get ViewModeClickListener with indices out of row
                // order: the first row passes 2, the second 0, the third 1.
                ViewModeClickListener viewModeClickListener = new ViewModeClickListener(albumDetailActivity2, popupWindow4, holder2, 2);
                ((LinearLayout) holder2.firstRow).setOnClickListener(viewModeClickListener);
                ViewModeClickListener viewModeClickListener3 = new ViewModeClickListener(albumDetailActivity2, popupWindow4, holder2, 0);
                ((LinearLayout) holder2.secondRow).setOnClickListener(viewModeClickListener3);
                ViewModeClickListener viewModeClickListener4 = new ViewModeClickListener(albumDetailActivity2, popupWindow4, holder2, 1);
                ((LinearLayout) holder2.thirdRow).setOnClickListener(viewModeClickListener4);
                return;
            default:
                AlbumFragment fragment3 = (AlbumFragment) target;
                fragment3.getClass();
                ((PopupWindow) dialogOrPopup).dismiss();
                // Same deferred-action path as type 1, with a LockCheckHandler holding the
                // fragment and the host activity.
                BaseActivity activity2 = (BaseActivity) fragment3.requireActivity();
                androidx.fragment.app.FragmentActivity host2 = (androidx.fragment.app.FragmentActivity) payload;
                activity2.runAction(new LockCheckHandler(fragment3, host2));
                return;
        }
    }
}
