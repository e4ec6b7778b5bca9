/*
 * Bundles many unrelated UI, menu, billing, file and task callbacks behind one class, so a single
 * object can be registered wherever any of these interfaces is expected. Each callback casts
 * target to the type it needs, so a handler must be built with a target matching the callback it
 * will serve, otherwise the cast throws ClassCastException. Where one interface serves several
 * screens, kind selects the branch, while most other callbacks ignore kind entirely. The
 * constructors fix kind and, except for the int-only one, target; readSettingsJson, then and get
 * rely on the target those constructors set.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.view.menu.MenuPresenterAccess;
import androidx.appcompat.widget.ActionMenuAccess;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.lanbetec.photography.manager.android.EditPhoto.Utils.PhotoEditorView;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissAccess;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONObject;

import cache.AlbumCache;
import prefs.PrefsHelper;
import billing.BillingStateListener;
import app.di.Provider;
import app.dialog.SelectionState;
import app.dialog.SwitchTask;
import app.folder.AlbumFragment;
import app.folder.FolderFragment;
import app.folder.LockFragment;
import app.pager.TaskRunnable;
import app.sticker.StickerFactory;
import sticker.OnStickerOperationListener;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import p3.g_2;
import p3.k_2;
import crash.ReportController;
import persist.FileStore;
import app.settings.SettingsData;
import app.callback.ActionCallback;
import app.listener.AlbumsChangedListener;
import listener.LockCheckAction;

public final class ActivityActionHandler implements OnStickerOperationListener, AlbumsChangedListener, BillingStateListener, LockCheckAction, ActionCallback, AccessibilityViewCommand, Provider, MenuPresenter.Callback, SuccessContinuation, androidx.activity.result.ActivityResultCallback, MenuBuilder.Callback {
    /**
     * Read by the switches in onActivityResult, onNegative, onPositive, onAlbumsChanged and the
     * int-only constructor; callbacks without a switch behave the same for every kind.
     */
    public final int kind;
    /**
     * Left mutable and untyped; each callback downcasts it, so its runtime type decides which
     * methods may be called.
     */
    public Object target;

    public ActivityActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void onHideStart() {
    }

    private final void onHideEnd() {
    }

    @Override
    public final void perform() {
        // Launches through the activity's own resultLauncher, so the outcome is delivered to
        // whatever callback that launcher was registered with, not back to this handler.
        PasswordActivity activity = (PasswordActivity) target;
        activity.resultLauncher.launch(new Intent(activity, SecurityQuestionActivity.class).putExtra("ForgotPassword", true));
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
        // Serves as an accessibility dismiss action: when the behavior refuses the view, false
        // reports the action as not performed and the view is left untouched.
        boolean canDismiss = behavior.canSwipeDismissView(view);
        boolean rtl = false;
        if (canDismiss) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.getLayoutDirection() == 1) {
                rtl = true;
            }
            int swipeDirection = SwipeDismissAccess.swipeDirection(behavior);
            // Chooses the slide direction: with direction 1 on a left-to-right layout the view
            // moves left by its full width, e.g. a 300 px wide view is offset by -300; direction 0
            // on right-to-left also moves left, and every other combination, including any value
            // other than 0 or 1, moves it right.
            view.offsetLeftAndRight((swipeDirection == 0 && rtl) || (swipeDirection == 1 && !rtl) ? -view.getWidth() : view.getWidth());
            // The view is made fully transparent after the offset and before the listener runs, so
            // the listener sees it already out of sight.
            view.setAlpha(0.0f);
            SwipeDismissBehavior.OnDismissListener listener = behavior.getListener();
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean closeAll) {
        // For a submenu, the root menu is closed before the callback is notified.
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }
        MenuPresenter.Callback callback = ((BaseMenuPresenter) target).getCallback();
        if (callback != null) {
            callback.onCloseMenu(menu, closeAll);
        }
    }

    @Override
    public final void onActivityResult(Object value) {
        // Kind 17 expects a LockFragment target, and every other kind an AlbumFragment.
        switch (kind) {
            case 17: {
                // -1 is Activity.RESULT_OK; cancelled or other results do nothing in either
                // branch.
                if (((ActivityResult) value).getResultCode() == -1) {
                    ((LockFragment) target).openHideFolder();
                }
                return;
            }
            default: {
                if (((ActivityResult) value).getResultCode() == -1) {
                    AlbumFragment albumFragment;
                    Intent intent = new Intent((albumFragment = (AlbumFragment) target).requireActivity(), HideAlbumPickerActivity.class);
                    intent.putExtra("extra_action_picker", 8);
                    // The subtitle is the current selection count, a space, then a string
                    // resource, e.g. three selected entries give "3 " followed by that text.
                    intent.putExtra("sub_title", SelectionState.entries.size() + " " + albumFragment.getString(2131886295));
                    albumFragment.trimLauncher.launch(intent);
                }
                return;
            }
        }
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        ((NavigationView) target).getClass();
        // Returning false leaves the item selection unconsumed by this callback.
        return false;
    }

    @Override
    public final Object get() {
        // Serves as a provider of the application package name, read from the Context held in the
        // InstanceFactory target.
        String packageName = ((Context) ((app.di.InstanceFactory) target).instance).getPackageName();
        if (packageName == null) {
            // A null name is turned into an immediate exception rather than being handed to the
            // injected consumer.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public final void onNegative() {
        switch (kind) {
            case 4: {
                RecoverMediaActivity activity = (RecoverMediaActivity) target;
                // The list is saved only once the load task has finished; while it is pending or
                // running, the negative action does nothing.
                if (activity.loadTask.getStatus() == AsyncTask.Status.FINISHED) {
                    RecoverMediaActivity.saveRecoverList(activity);
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        BaseMenuPresenter bar = (BaseMenuPresenter) target;
        MenuBuilder current = MenuPresenterAccess.menu(bar);
        boolean handled = false;
        // The presenter's own root menu is not treated as a submenu, so false is returned without
        // touching the open-submenu id.
        if (menu == current) {
            return false;
        }
        // Any other menu must be a submenu, otherwise this cast throws.
        ActionMenuAccess.setOpenSubMenuId(bar, ((SubMenuBuilder) menu).getItem().getItemId());
        MenuPresenter.Callback callback = bar.getCallback();
        // With no callback registered the open request is reported as unhandled.
        return callback != null ? callback.onOpenSubMenu(menu) : handled;
    }

    @Override
    public final void onBillingSetupFinished(O0.g_2 result) {
    }

    public JSONObject readSettingsJson() {
        Log.isLoggable("FirebaseCrashlytics", 3);
        FileInputStream stream = null;
        JSONObject object = null;
        try {
            File file = (File) target;
            // A missing file yields null without opening a stream.
            if (file.exists()) {
                stream = new FileInputStream(file);
                // The text returned by g_2.i is parsed as one JSON object.
                String content = g_2.i(stream);
                object = new JSONObject(content);
            } else {
                Log.isLoggable("FirebaseCrashlytics", 2);
                object = null;
            }
        } catch (Exception e) {
            return object;
        } finally {
            // Runs on every path, passing the stream to g_2.b even when it is still null because
            // the file was missing or opening failed.
            g_2.b(stream);
        }
        return object;
    }

    // Crops the editor view on the main thread, which its drawing cache needs; the caller waits on
    // its own thread until holder.l[0] is filled.
    public final void runOnUi(final androidx.core.app.n_2 holder) {
        // Posting to the main looper means this returns at once and holder.l[0] is filled later,
        // after the main thread runs the crop.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cropToContent(holder);
            }
        });
    }

    // Crops the view's drawing cache to the bounds of its non-transparent pixels.
    public final void cropToContent(androidx.core.app.n_2 holder) {
        PhotoEditorView view = (PhotoEditorView) target;
        // Turning the cache off and on again discards any stale cache so getDrawingCache renders
        // the current content.
        view.setDrawingCacheEnabled(false);
        view.setDrawingCacheEnabled(true);
        // 1048576 is View.DRAWING_CACHE_QUALITY_HIGH.
        view.setDrawingCacheQuality(1048576);
        Bitmap drawingCache = view.getDrawingCache();
        // Defaults cover a bitmap with no non-zero pixels: the right and bottom edges stay at the
        // full size.
        int cropRight = drawingCache.getWidth();
        int cropBottom = drawingCache.getHeight();
        int bitmapWidth = drawingCache.getWidth();
        // Pixels are stored row by row, so the pixel at column x and row y sits at index width * y
        // + x.
        int[] pixels = new int[drawingCache.getHeight() * bitmapWidth];
        drawingCache.getPixels(pixels, 0, drawingCache.getWidth(), 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
        int scanX = 0;
        int scanY = 0;
        // Finds the left edge: columns are scanned from the left, each top to bottom, until a
        // non-zero pixel is found.
        scanX:
        while (true) {
            if (scanX >= drawingCache.getWidth()) {
                // No non-zero pixel anywhere resets the left edge to 0.
                scanX = 0;
                break;
            }
            int y = 0;
            while (true) {
                if (y >= drawingCache.getHeight()) {
                    scanX++;
                    continue scanX;
                }
                if (pixels[(drawingCache.getWidth() * y) + scanX] != 0) {
                    break scanX;
                }
                y++;
            }
        }
        // Finds the top edge, scanning rows from the top but only from the left edge rightwards,
        // since columns left of it are known to be empty.
        scanY:
        while (true) {
            if (scanY >= drawingCache.getHeight()) {
                scanY = 0;
                break;
            }
            // Starting at scanX skips the columns already proven empty.
            int x = scanX;
            while (true) {
                if (x >= drawingCache.getWidth()) {
                    scanY++;
                    continue scanY;
                }
                if (pixels[(drawingCache.getWidth() * scanY) + x] != 0) {
                    break scanY;
                }
                x++;
            }
        }
        // Finds the right edge by scanning columns from the rightmost back to the left edge, rows
        // bottom to top down to the top edge; the first hit gives an exclusive bound one past that
        // column.
        int scanRight = drawingCache.getWidth() - 1;
        scanRight:
        while (scanRight >= scanX) {
            int z = drawingCache.getHeight() - 1;
            while (true) {
                if (z < scanY) {
                    scanRight--;
                    continue scanRight;
                }
                if (pixels[(drawingCache.getWidth() * z) + scanRight] != 0) {
                    cropRight = scanRight + 1;
                    break scanRight;
                }
                z--;
            }
        }
        // Finds the bottom edge the same way, scanning rows upwards and columns from the right
        // down to the left edge.
        int j = drawingCache.getHeight() - 1;
        scanBottom:
        while (j >= scanY) {
            int k = drawingCache.getWidth() - 1;
            while (true) {
                if (k < scanX) {
                    j--;
                    continue scanBottom;
                }
                if (pixels[(drawingCache.getWidth() * j) + k] != 0) {
                    cropBottom = j + 1;
                    break scanBottom;
                }
                k--;
            }
        }
        // Example: in a 10 x 10 cache whose only non-zero pixel is at column 3, row 5, the scans
        // give left 3, top 5, right 4 and bottom 6, so a 1 x 1 bitmap is cut at (3, 5); a cache
        // with no non-zero pixel is copied whole.
        Bitmap bitmap = Bitmap.createBitmap(drawingCache, scanX, scanY, cropRight - scanX, cropBottom - scanY);
        ((Bitmap[]) holder.l)[0] = bitmap;
    }

    @Override
    public final void onPositive() {
        // Kind 4 expects a RecoverMediaActivity, kind 5 a ScanDuplicateActivity and every other
        // kind a SettingActivity.
        switch (kind) {
            case 4: {
                RecoverMediaActivity activity = (RecoverMediaActivity) target;
                // Passing true lets the running load task be interrupted before the activity
                // closes.
                activity.loadTask.cancel(true);
                activity.finish();
                return;
            }
            case 5: {
                new DuplicateTask((ScanDuplicateActivity) target, 0).execute(new Void[0]);
                return;
            }
            default: {
                SettingActivity activity = (SettingActivity) target;
                ((CheckBox) activity.bindings.trashCheckBox).setChecked(false);
                PrefsHelper.getPreferences(activity).edit().putBoolean("KEY_PREF_TRASH", false).apply();
                StickerFactory factory = StickerFactory.getInstance();
                SwitchTask task = new SwitchTask(activity, 0);
                factory.getClass();
                StickerFactory.executeTask(task);
                AlbumCache.getInstance(activity).refresh();
                return;
            }
        }
    }

    @Override
    public final void onRetry() {
        // Retries by posting TaskRunnable kind 18 with this handler to the main thread after a
        // one-second delay.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 18), 1000L);
    }

    @Override
    public final Task then(Object result) {
        Task task;
        SettingsData settings = (SettingsData) result;
        // A null settings object ends the chain with an already completed task holding null.
        if (settings == null) {
            task = Tasks.forResult(null);
        } else {
            Task[] tasks = new Task[2];
            k_2 holder = (k_2) target;
            // Both tasks are started here, from holder.e, before being combined.
            tasks[0] = ReportController.logAppExceptionEvents(holder.e);
            ReportController provider = holder.e;
            tasks[1] = provider.reports.sendReports(provider.workers.executor, null);
            // The combined task completes only after both the exception-event task and the
            // report-sending task complete.
            task = Tasks.whenAll(tasks);
        }
        return task;
    }

    @Override
    public final void onAlbumsChanged(ArrayList list) {
        switch (kind) {
            // Kind 1 expects an ImagePagerHideActivity target, which reloads its media.
            case 1: {
                ((ImagePagerHideActivity) target).loadMediaFromStorage();
                return;
            }
            default: {
                // Any kind other than 1 expects a MultiActionCallback. Selection is cleared before
                // the list is refreshed.
                MultiActionCallback holder = (MultiActionCallback) target;
                ((FolderFragment) holder.fragment).clearSelection();
                ((FolderFragment) holder.fragment).reloadAfterAction("Item Rename");
                return;
            }
        }
    }

    public ActivityActionHandler(int kind) {
        this.kind = kind;
        // Kind 15 leaves target null, so callbacks that cast target must not be used with it;
        // every other kind starts with an empty ArrayList.
        switch (kind) {
            case 15: {
                return;
            }
            default: {
                this.target = new ArrayList();
                return;
            }
        }
    }

    public ActivityActionHandler(FileStore store) {
        this.kind = 19;
        // Kind 19. target is the settings JSON file inside store.reportsDir, which readSettingsJson
        // reads.
        this.target = new File(store.reportsDir, "com.crashlytics.settings.json");
    }

    public ActivityActionHandler(k_2 holder, String str) {
        // Kind 14 holds the k_2 object that then() reads holder.e from.
        this.kind = 14;
        this.target = holder;
    }
}
