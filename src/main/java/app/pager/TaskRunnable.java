/*
 * Packs many unrelated deferred actions into one Runnable: the constructor stores a target and a
 * kind, and run() switches on the kind, casts the target to the type that branch expects and does
 * that branch's work. The instance holds no state beyond these two fields, but most branches read
 * and write fields on their target. Some branches hand work on by posting further TaskRunnable,
 * DialogTask or Dispatcher instances. For example, kind 16 posts a kind 15 instance to the UI
 * thread with itself as target, and that instance reaches the listener through the first one. Kind
 * 4 reposts itself each animation frame until its stop condition holds.
 */
package app.pager;

import app.dialog.DialogHelper;
import dialog.DialogTask;

import O0.A_2;
import O0.r_2;


import Q3.p_2;
import com.bumptech.glide.load.engine.ActiveResourcesAccess;

import app.task.MessageTask;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import android.app.Activity;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbetec.photography.manager.android.Activity.ActivityExitRate;
import com.lanbetec.photography.manager.android.Activity.ActivityExitThankYou;
import com.lanbetec.photography.manager.android.Activity.MainActivity;
import com.lanbetec.photography.manager.android.Activity.PlayVideoActivity;
import com.lanbetec.photography.manager.android.Activity.PremiumActivity;
import com.lanbetec.photography.manager.android.Activity.RecoverMediaActivity;
import com.lanbetec.photography.manager.android.Activity.ScanDuplicateActivity;
import com.lanbetec.photography.manager.android.Activity.WallpaperActivity;
import com.lanbetec.photography.manager.android.Activity.RefreshHandler;
import com.lanbetec.photography.manager.android.Activity.DuplicateScanTask;
import com.lanbetec.photography.manager.android.Activity.ActivityActionHandler;
import com.lanbetec.photography.manager.android.Activity.TimerChoiceListener;
import com.lanbetec.photography.manager.android.Activity.RefreshTimerTask;
import com.lanbetec.photography.manager.android.Activity.MediaViewerActivity;
import com.lanbetec.photography.manager.android.EditPhoto.Utils.CropImageView;
import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.metrics.AppStartTrace;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import h4.k_2;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.Date;
import java.util.Timer;
import java.util.WeakHashMap;

import m.o0_2;

import app.ui.util.Dispatcher;

/**
 * Runnable that performs one of several actions on the target object, chosen by kind.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch run() takes: 0 to 28 have their own cases, and any other value, negatives
     * included, falls to the default branch.
     */
    public final int kind;

    /**
     * Cast to a different type in each branch, so pairing a kind with a target of the wrong type
     * throws ClassCastException when run() executes, not at construction.
     */
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // 3 is the value of Gravity.LEFT; only kind 10 uses it, as the gravity of the drawer
        // facing the right one.
        int leftGravity = 3;
        int childIndex = 0;
        switch (kind) {
            case 0: {
                ViewPager pager = (ViewPager) target;
                // 0 is ViewPager.SCROLL_STATE_IDLE; the state is reset before populate so the
                // pager rebuilds its pages while marked idle.
                androidx.viewpager.widget.ViewPagerAccess.setScrollState(pager, 0);
                androidx.viewpager.widget.ViewPagerAccess.populate(pager);
                break;
            }
            case 1: {
                View endIcon = ((TextInputLayout) target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                // After the programmatic click, jumping drawables to their current state makes the
                // icon show its final state without playing state-change animations.
                endIcon.performClick();
                endIcon.jumpDrawablesToCurrentState();
                break;
            }
            case 2: {
                r_2 timeoutTask = (r_2) target;
                O0.c_2 client = timeoutTask.l;
                // m(0) and s(24, 6, result) run on the client before a(result) runs on the task,
                // and the same static value A_2.k is passed to both s and a.
                client.m(0);
                O0.g_2 result = A_2.k;
                client.s(24, 6, result);
                timeoutTask.a(result);
                break;
            }
            case 3: {
                // Handles enqueued references for as long as the thread runs.
                ActiveResourcesAccess.cleanReferenceQueue(target);
                break;
            }
            case 4: {
                W.g_2 scrollHelper = (W.g_2) target;
                // Does nothing unless y is set; every pass either reposts itself or clears y, so
                // the loop ends only through the stop check below.
                if (scrollHelper.y) {
                    boolean needsReset = scrollHelper.w;
                    W.a_2 scroller = scrollHelper.k;
                    // A pending reset restarts the timing: e and f take the current animation
                    // time, g becomes -1 and h becomes 0.5, and w is cleared so this happens once
                    // per request.
                    if (needsReset) {
                        scrollHelper.w = false;
                        long startTime = scroller.e = AnimationUtils.currentAnimationTimeMillis();
                        scroller.g = -1L;
                        scroller.f = startTime;
                        scroller.h = 0.5F;
                    }
                    // Stops when g is positive and the current time has passed g plus i, or when
                    // e() returns false; clearing y makes later passes exit at once.
                    if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !scrollHelper.e()) {
                        scrollHelper.y = false;
                    } else {
                        boolean needsCancel = scrollHelper.x;
                        View targetView = scrollHelper.m;
                        // Action 3 is MotionEvent.ACTION_CANCEL; it is sent once per x flag at
                        // (0,0), so the target view drops any gesture it was tracking before the
                        // list is scrolled.
                        if (needsCancel) {
                            scrollHelper.x = false;
                            long uptimeMillis;
                            long eventTime = uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent event = MotionEvent.obtain(uptimeMillis, eventTime, 3, 0.0F, 0.0F, 0);
                            targetView.onTouchEvent(event);
                            event.recycle();
                        }
                        // f is set by a reset, so zero here means no reset has run and no elapsed
                        // time can be measured.
                        if (scroller.f == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - scroller.f;
                        // Moving f to now makes the next pass count only the time since this pass.
                        scroller.f = currentAnimationTimeMillis;
                        // value*4 - 4*value² is 4v(1-v), largest at v = 0.5: there the factor is
                        // 1.0, so 16 ms elapsed with d of 2 gives a delta of 32 pixels; at v = 0
                        // or 1 the delta is 0.
                        int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.d);
                        scrollHelper.A.scrollListBy(delta);
                        // Reposting this same runnable makes it run again on the next animation
                        // frame.
                        targetView.postOnAnimation(this);
                    }
                }
                break;
            }
            case 5: {
                AppStartTrace startTrace = (AppStartTrace) target;
                // B is set only while s is still null; otherwise the trace is left unchanged.
                if (startTrace.s == null) {
                    startTrace.B = true;
                }
                break;
            }
            case 6:
                ((androidx.customview.widget.ViewDragHelper) target).abort();
                break;
            case 7:
                // Only two exceptions are swallowed, each matched by its exact message; any other
                // IllegalStateException or NullPointerException is rethrown.
                try {
                    ((Activity) target).finishAfterTransition();
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!TextUtils.equals(e.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                break;
            case 8: {
                Object pending;
                // Reading and clearing the pending value under one lock means a value stored under
                // the same lock lands either before the read and is delivered now, or after the
                // clear and stays for a later run. The value is set outside the lock.
                synchronized (androidx.lifecycle.LiveDataAccess.lock((androidx.lifecycle.LiveData) target)) {
                    pending = androidx.lifecycle.LiveDataAccess.pendingValue((androidx.lifecycle.LiveData) target);
                    androidx.lifecycle.LiveDataAccess.clearPendingValue((androidx.lifecycle.LiveData) target);
                }
                androidx.lifecycle.LiveDataAccess.setValue((androidx.lifecycle.LiveData) target, pending);
                break;
            }
            case 9: {
                androidx.viewpager2.adapter.FragmentStateAdapter adapterHelper = (androidx.viewpager2.adapter.FragmentStateAdapter) target;
                // The grace-period flag is cleared before gcFragments runs, so the collection runs
                // with the grace period ended.
                androidx.viewpager2.adapter.FragmentStateAdapterAccess.setInGracePeriod(adapterHelper, false);
                androidx.viewpager2.adapter.FragmentStateAdapterAccess.gcFragments(adapterHelper);
                break;
            }
            case 10: {
                b0.d_2 dragCallback = (b0.d_2) target;
                // The helper's edge size sets how far the drawer peeks into view.
                int edgeSize = dragCallback.j.getEdgeSize();
                int gravity = dragCallback.i;
                int isLeft;
                if (gravity == 3) {
                    isLeft = 1;
                } else {
                    isLeft = 0;
                }
                DrawerLayout drawerLayout = dragCallback.l;
                View view;
                int targetLeft;
                // For a 300-pixel left drawer with edge size 20, targetLeft is -300 + 20 = -280;
                // with no left drawer it is just 20.
                if (isLeft != 0) {
                    view = androidx.drawerlayout.widget.DrawerLayoutAccess.findDrawerWithGravity(drawerLayout, 3);
                    targetLeft = (view != null ? -view.getWidth() : 0) + edgeSize;
                } else {
                    // For a right drawer in a 1080-pixel-wide layout with edge size 20, targetLeft
                    // is 1080 - 20 = 1060.
                    view = androidx.drawerlayout.widget.DrawerLayoutAccess.findDrawerWithGravity(drawerLayout, 5);
                    targetLeft = drawerLayout.getWidth() - edgeSize;
                }
                // Peeks only when the drawer is still farther out than targetLeft on its own side
                // and its lock mode is 0, DrawerLayout.LOCK_MODE_UNLOCKED.
                if (view != null && (isLeft != 0 && view.getLeft() < targetLeft || isLeft == 0 && view.getLeft() > targetLeft)
                        && drawerLayout.getDrawerLockMode(view) == 0) {
                    DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) view.getLayoutParams();
                    dragCallback.j.smoothSlideViewTo(view, targetLeft, view.getTop());
                    androidx.drawerlayout.widget.DrawerLayoutAccess.setPeeking(layoutParams, true);
                    drawerLayout.invalidate();
                    // Looks up the drawer on the opposite side (5 for right, 3 for left) and
                    // closes it, so only the peeking drawer is visible.
                    View otherDrawer = androidx.drawerlayout.widget.DrawerLayoutAccess.findDrawerWithGravity(drawerLayout, gravity == 3 ? 5 : leftGravity);
                    if (otherDrawer != null) {
                        drawerLayout.closeDrawer(otherDrawer, true);
                    }
                    // The layout sends its children the cancel event only once.
                    androidx.drawerlayout.widget.DrawerLayoutAccess.cancelChildViewTouch(drawerLayout);
                }
                break;
            }
            case 11: {
                com.bumptech.glide.RequestManager requestManager = (com.bumptech.glide.RequestManager) target;
                com.bumptech.glide.RequestManagerAccess.addToLifecycle(requestManager);
                break;
            }
            case 12: {
                MyApplication application = MyApplication.getInstance();
                AppCompatActivity activity = (ActivityExitRate) target;
                // Kinds 12 and 13 run the same code on two different activities and use the same
                // container id.
                application.showNativeAdLarge(activity, (ViewGroup) activity.findViewById(2131362194));
                break;
            }
            case 13: {
                MyApplication application = MyApplication.getInstance();
                AppCompatActivity activity = (ActivityExitThankYou) target;
                application.showNativeAdLarge(activity, (ViewGroup) activity.findViewById(2131362194));
                break;
            }
            case 14: {
                // Advances the slideshow to the next page, wrapping around at the end.
                MediaViewerActivity viewer = (MediaViewerActivity) target;
                // Wraps before reading the index: with 3 items, runs show positions 0, 1 and 2,
                // then retryCount equals 3, is reset, and position 0 is shown again.
                if (viewer.retryCount == viewer.mediaList.size()) {
                    viewer.retryCount = 0;
                }
                ViewPager viewPager = viewer.binding.viewPager;
                // The post-increment shows the current index and leaves the next index in
                // retryCount for the following run.
                int position = viewer.retryCount++;
                viewPager.setCurrentItem(position, true);
                break;
            }
            case 15: {
                // Starts the slideshow if it is not running, stops it otherwise.
                TaskRunnable outer = (TaskRunnable) target;
                // Here the target is the kind 16 runnable, whose own target is the listener
                // holding both the activity and the dialog.
                MediaViewerActivity viewer = ((TimerChoiceListener) outer.target).activity;
                if (!viewer.isSlideshowActive) {
                    viewer.isSlideshowActive = true;
                    Toast.makeText(viewer, viewer.getString(2131886330), 0).show();
                    viewer.retryCount = viewer.binding.viewPager.getCurrentItem();
                    viewer.lastIndex = viewer.binding.viewPager.getCurrentItem();
                    // The preference holds seconds: a stored 5 gives a 5000 ms timer period, and a
                    // missing key gives 0.
                    viewer.hideDelayMillis = viewer.getSharedPreferences("MyPref", 0).getInt("KEY_PREF_TIMER", 0) * 1000L;
                    if (viewer.isSlideshowActive) {
                        viewer.setSystemBarColor(viewer.getResources().getColor(2131099722));
                        viewer.applyPageColor(2131099722, false);
                        viewer.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(viewer, 2131099722));
                        viewer.binding.slideshowLayout.setVisibility(0);
                        viewer.binding.slideshowBar.setVisibility(0);
                        viewer.binding.slideshowBar.setBackgroundColor(ContextCompat.getColor(viewer, 2131099722));
                        viewer.binding.slideshowIcon.setVisibility(0);
                        viewer.binding.slideshowIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(viewer, 2131099696)));
                        viewer.binding.slideshowTitle.setTextColor(ContextCompat.getColor(viewer, 2131099696));
                        viewer.binding.toolbar.setVisibility(8);
                        viewer.binding.bottomLayout.setVisibility(8);
                        viewer.binding.actionLayout.setVisibility(8);
                        viewer.binding.infoLayout.setVisibility(8);
                        // Swiping is turned off while the slideshow runs, so only the timer
                        // changes pages; the timer's first run comes 500 ms after scheduling.
                        viewer.binding.viewPager.setPagingEnabled(false);
                        (viewer.timer = new Timer())
                                .schedule(new RefreshTimerTask(viewer), 500L, viewer.hideDelayMillis);
                    }
                } else {
                    viewer.showControls();
                }
                ((TimerChoiceListener) outer.target).dialog.dismiss();
                break;
            }
            case 16:
                ((TimerChoiceListener) target).activity.runOnUiThread(new TaskRunnable(this, 15));
                break;
            case 17: {
                int defaultId = MainActivity.DEFAULT_MODE;
                ((MainActivity) target).setupViews();
                break;
            }
            case 18: {
                MainActivity mainActivity = (MainActivity) ((ActivityActionHandler) target).target;
                mainActivity.billingClient.e(new ActivityActionHandler(mainActivity, 2));
                break;
            }
            case 19: {
                PlayVideoActivity playActivity = (PlayVideoActivity) target;
                ((PlayerView) playActivity.binding.playerView).hideController();
                // The player controller is hidden first, then the activity's overlay is hidden as
                // well.
                playActivity.setOverlayVisible(false);
                break;
            }
            case 20: {
                // The price label is a localized string and the purchase value joined by one
                // space.
                androidx.core.app.n_2 holder = (androidx.core.app.n_2) target;
                ((PremiumActivity) holder.l).binding.priceText
                        .setText(((PremiumActivity) holder.l).getString(2131886581) + " "
                        + ((PremiumActivity) holder.l).pendingPurchase.a().a);
                break;
            }
            case 21: {
                // The user is marked premium before the toast. MainActivity then replaces this
                // screen, which finishes.
                MyApplication.getInstance().setPremiumUser();
                MessageTask holder = (MessageTask) target;
                Toast.makeText((PremiumActivity) holder.activity, (String) holder.message, 0).show();
                PremiumActivity premiumActivity = (PremiumActivity) holder.activity;
                // Starting MainActivity and then finishing this activity takes the premium screen
                // off the back stack.
                premiumActivity.startActivity(new Intent(premiumActivity, MainActivity.class));
                premiumActivity.finish();
                break;
            }
            case 22: {
                RecoverMediaActivity recoverActivity = ((RefreshHandler) target).activity;
                recoverActivity.consentInfo.e(new RefreshHandler(recoverActivity));
                break;
            }
            case 23: {
                // The user is marked premium first. The progress view is then hidden and the result
                // list and actions are shown.
                MyApplication.getInstance().setPremiumUser();
                MessageTask holder = (MessageTask) target;
                Toast.makeText((RecoverMediaActivity) holder.activity, (String) holder.message, 0).show();
                RecoverMediaActivity recoverActivity = (RecoverMediaActivity) holder.activity;
                ((FrameLayout) recoverActivity.binding.progressLayout.root).setVisibility(8);
                recoverActivity.binding.resultList.setVisibility(0);
                recoverActivity.binding.bottomActions.setVisibility(0);
                recoverActivity.binding.emptyView.emptyLayout.setVisibility(8);
                // The adapter is notified after the result views become visible, so the list
                // redraws with its current data.
                recoverActivity.mediaAdapter.notifyDataSetChanged();
                break;
            }
            case 24: {
                ScanDuplicateActivity scanActivity = (ScanDuplicateActivity) target;
                // The flag is already true when back is pressed.
                scanActivity.isRunning = true;
                // Going through the dispatcher means every registered back callback runs, not only
                // the activity's default handling.
                scanActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 25: {
                DuplicateScanTask scanTask = (DuplicateScanTask) target;
                // When no duplicate groups were found, the list is refreshed and the progress
                // dialog is dismissed here; otherwise a kind 24 DialogTask wrapping this runnable
                // is posted to the UI thread.
                if (((ScanDuplicateActivity) scanTask.activity).duplicateGroups.isEmpty()) {
                    ((ScanDuplicateActivity) scanTask.activity).refreshDuplicateList();
                    ((ScanDuplicateActivity) scanTask.activity).progressDialog.dismiss();
                } else {
                    ((ScanDuplicateActivity) scanTask.activity).runOnUiThread(new DialogTask(this, 24));
                }
                break;
            }
            case 26: {
                // Applies the cropped image as wallpaper: 1 = home screen, 2 = lock screen, 3 = both.
                WallpaperActivity wallpaperActivity = (WallpaperActivity) target;
                // Only the first set flag is used, in the order home, lock, both; when none is
                // set, no wallpaper is written, but the completion step below still runs.
                Bitmap croppedBitmap = ((CropImageView) wallpaperActivity.binding.cropView).getCroppedBitmap();
                try {
                    if (croppedBitmap != null) {
                        if (wallpaperActivity.isHomeScreen) {
                            WallpaperManager.getInstance(wallpaperActivity).setBitmap(croppedBitmap, null, true, 1);
                        } else if (wallpaperActivity.isLockScreen) {
                            WallpaperManager.getInstance(wallpaperActivity).setBitmap(croppedBitmap, null, true, 2);
                        } else if (wallpaperActivity.isBothScreens) {
                            WallpaperManager.getInstance(wallpaperActivity).setBitmap(croppedBitmap, null, true, 3);
                        }
                        // A kind 16 Dispatcher is posted to the UI thread only when a bitmap was
                        // present and no IOException was thrown.
                        wallpaperActivity.runOnUiThread(new Dispatcher(wallpaperActivity, 16));
                    } else {
                        // A null crop skips the wallpaper calls, and both this path and an
                        // IOException only dismiss the dialog.
                        DialogHelper.getInstance().dismiss2();
                    }
                } catch (IOException e) {
                    DialogHelper.getInstance().dismiss2();
                }
                break;
            }
            case 27: {
                h4.j_2 client = (h4.j_2) target;
                boolean canStart;
                // a() is checked and b is written inside one monitor on client; the nested lock on
                // the same object is reentrant, so no other thread synchronized on client can run
                // between the check and the write.
                synchronized (client) {
                    canStart = client.a();
                    if (canStart) {
                        synchronized (client) {
                            client.b = true;
                        }
                    }
                }
                if (canStart) {
                    k_2 metadata = client.p.c();
                    long currentTimeMillis = client.o.currentTimeMillis();
                    // If the clock o reports a time before the date in metadata.b, h() is called;
                    // otherwise the two source tasks are started and chained.
                    if (new Date(currentTimeMillis).before(metadata.b)) {
                        client.h();
                    } else {
                        Task[] tasks = new Task[1];
                        Task[] sourceTasks = new Task[2];
                        K3.d_2 source = (K3.d_2) client.j;
                        Task firstTask = sourceTasks[0] = source.d();
                        Task secondTask = sourceTasks[1] = source.c();
                        // whenAllComplete finishes once both tasks have finished, whether they
                        // succeeded or failed, so the continuation always runs on executor g.
                        Task allComplete = Tasks.whenAllComplete(sourceTasks);
                        p_2 continuation = new p_2(client, firstTask, secondTask, 8);
                        Task resultTask = tasks[0] = allComplete.continueWithTask(client.g, continuation);
                        // The final step also waits through whenAllComplete and receives the
                        // continuation's task, so it runs even when that task fails.
                        Tasks.whenAllComplete(tasks).continueWith(client.g, new F0.h(23, client, resultTask));
                    }
                }
                break;
            }
            case 28: {
                o0_2 listView = (o0_2) target;
                // v is cleared before drawableStateChanged so the refreshed drawable state is
                // computed without it.
                listView.v = null;
                listView.drawableStateChanged();
                break;
            }
            default: {
                // Any kind without its own case lands here, so the target must be a
                // SearchAutoComplete or the cast throws.
                SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) target;
                // The keyboard request is one-shot: it is cleared right after showSoftInput.
                androidx.appcompat.widget.SearchViewAccess.showSoftInputIfNecessary(searchText);
                break;
            }
        }
    }
}
