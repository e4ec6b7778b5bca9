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

import com.lanbetec.photography.manager.android.EditPhoto.Utils.PhotoEditorView;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONObject;

import cache.AlbumCache;
import prefs.PrefsHelper;
import O0.d_2;
import R.v_2;
import app.dialog.SelectionState;
import app.dialog.SwitchTask;
import app.folder.AlbumFragment;
import app.folder.FolderFragment;
import app.folder.LockFragment;
import app.pager.TaskRunnable;
import app.sticker.StickerFactory;
import sticker.OnStickerOperationListener;
import l.D_2;
import l.l_2;
import l.w_2;
import l.j_2;
import m.n_2;
import p3.g_2;
import p3.k_2;
import p3.m_2;
import listener.ActionCallback;
import app.listener.AlbumsChangedListener;
import listener.LockCheckAction;

/**
 * Shared callback object. The constructor and kind decide what target is, and each method casts
 * target to the type it expects. A mismatched target throws ClassCastException.
 */
public final class ActivityActionHandler implements OnStickerOperationListener, AlbumsChangedListener, d_2, LockCheckAction, ActionCallback, Y1.b_2, v_2, w_2, n_2, SuccessContinuation, androidx.activity.result.ActivityResultCallback, j_2 {
    public final int kind;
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
        PasswordActivity activity = (PasswordActivity) target;
        // Opens the security question screen in forgot-password mode through the activity's
        // launcher.
        activity.resultLauncher.a(new Intent(activity, SecurityQuestionActivity.class).putExtra("ForgotPassword", true));
    }

    /**
     * Swipe-dismiss action. If the behaviour allows it, the view slides one full width away and
     * becomes fully transparent.
     */
    @Override
    public final boolean b(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
        boolean canDismiss = behavior.v(view);
        boolean rtl = false;
        if (canDismiss) {
            // 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.getLayoutDirection() == 1) {
                rtl = true;
            }
            int swipeDirection = behavior.o;
            // Direction 0 in RTL or 1 in LTR moves the view left, and every other case moves it
            // right. For example, a 300 px view with direction 0 in LTR is offset by +300.
            view.offsetLeftAndRight((swipeDirection == 0 && rtl) || (swipeDirection == 1 && !rtl) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            N0.k_2 listener = behavior.l;
            // With no listener set, the view is only moved and faded.
            if (listener != null) {
                listener.p(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void c(l_2 menu, boolean closeAll) {
        // For a D_2 menu, J.k().c(false) runs before the callback is notified.
        if (menu instanceof D_2) {
            ((D_2) menu).J.k().c(false);
        }
        w_2 callback = ((androidx.appcompat.widget.b_2) target).o;
        if (callback != null) {
            callback.c(menu, closeAll);
        }
    }

    @Override
    public final void onActivityResult(Object value) {
        switch (kind) {
            case 17: {
                // Kind 17 notifies the lock fragment only on RESULT_OK.
                if (((ActivityResult) value).k == -1) {
                    ((LockFragment) target).openHideFolder();
                }
                return;
            }
            default: {
                if (((ActivityResult) value).k == -1) {
                    AlbumFragment albumFragment;
                    Intent intent = new Intent((albumFragment = (AlbumFragment) target).requireActivity(), HideAlbumPickerActivity.class);
                    intent.putExtra("extra_action_picker", 8);
                    // The count is read from SelectionState.entries at launch time. For example, 3
                    // entries give "3 " followed by the resource string.
                    intent.putExtra("sub_title", SelectionState.entries.size() + " " + albumFragment.getString(2131886295));
                    albumFragment.trimLauncher.a(intent);
                }
                return;
            }
        }
    }

    @Override
    public final void e(l_2 menu) {
    }

    @Override
    public final boolean g(l_2 menu, MenuItem item) {
        ((NavigationView) target).getClass();
        return false;
    }

    @Override
    public final Object get() {
        String packageName = ((Context) ((N0.k_2) target).l).getPackageName();
        if (packageName == null) {
            // A null package name is rejected with the message used for non-nullable provider
            // methods.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public final void onClose() {
        switch (kind) {
            case 4: {
                RecoverMediaActivity activity = (RecoverMediaActivity) target;
                // Kind 4 saves the recover list only after the load task has finished. Other kinds
                // ignore close.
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
    public final boolean i(l_2 menu) {
        androidx.appcompat.widget.b_2 bar = (androidx.appcompat.widget.b_2) target;
        l_2 current = bar.m;
        boolean handled = false;
        // The bar's own menu is never forwarded. The result is false when no callback is set.
        if (menu == current) {
            return false;
        }
        // Any other menu must be a D_2, otherwise this cast throws.
        bar.I = ((D_2) menu).K.k;
        w_2 callback = bar.o;
        return callback != null ? callback.i(menu) : handled;
    }

    @Override
    public final void k(O0.g_2 result) {
    }

    /**
     * target must be the settings File set by the store constructor. A missing file and any read
     * or parse failure both return null.
     */
    public JSONObject readSettingsJson() {
        Log.isLoggable("FirebaseCrashlytics", 3);
        FileInputStream stream = null;
        JSONObject object = null;
        try {
            File file = (File) target;
            if (file.exists()) {
                stream = new FileInputStream(file);
                String content = g_2.i(stream);
                object = new JSONObject(content);
            } else {
                Log.isLoggable("FirebaseCrashlytics", 2);
                object = null;
            }
        } catch (Exception e) {
            return object;
        } finally {
            // The stream is closed here on every path, including when the file was missing.
            g_2.b(stream);
        }
        return object;
    }

    // Crops the view's drawing cache to the bounds of its non-transparent pixels.
    public final void cropToContent(androidx.core.app.n_2 holder) {
        PhotoEditorView view = (PhotoEditorView) target;
        // Turning the drawing cache off and on again discards the old cache, so the capture
        // reflects the current drawing.
        view.setDrawingCacheEnabled(false);
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(1048576);
        Bitmap drawingCache = view.getDrawingCache();
        int cropRight = drawingCache.getWidth();
        int cropBottom = drawingCache.getHeight();
        int bitmapWidth = drawingCache.getWidth();
        // Pixels are stored row-major, so the index is width * y + x. For example, at width 100,
        // pixel (5, 2) is at index 205. Only a pixel whose whole ARGB value is 0 counts as empty.
        int[] pixels = new int[drawingCache.getHeight() * bitmapWidth];
        drawingCache.getPixels(pixels, 0, drawingCache.getWidth(), 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
        // The left edge is scanned column by column. If no content is found, scanX falls back to
        // 0. The top scan starts at scanX.
        int scanX = 0;
        int scanY = 0;
        scanX:
        while (true) {
            if (scanX >= drawingCache.getWidth()) {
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
        scanY:
        while (true) {
            if (scanY >= drawingCache.getHeight()) {
                scanY = 0;
                break;
            }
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
        // The right and bottom scans run inward and stop at scanX and scanY. If nothing is found,
        // cropRight and cropBottom keep the full width and height.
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
                    cropRight = scanRight;
                    break scanRight;
                }
                z--;
            }
        }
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
                    cropBottom = j;
                    break scanBottom;
                }
                k--;
            }
        }
        // A fully transparent view keeps the whole cache, from (0, 0) at full size. The result
        // goes into the first slot of holder.l.
        Bitmap bitmap = Bitmap.createBitmap(drawingCache, scanX, scanY, cropRight - scanX, cropBottom - scanY);
        ((Bitmap[]) holder.l)[0] = bitmap;
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 4: {
                // Kind 4 cancels loading and closes the screen, and kind 5 starts a duplicate
                // scan. Every other kind turns trash off.
                RecoverMediaActivity activity = (RecoverMediaActivity) target;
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
                // apply() writes to disk in the background, but the new value is visible in memory
                // at once.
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
    public final void onSecondaryAction() {
        // TaskRunnable kind 18 runs 1 s later on the main looper, whatever thread this is called
        // from.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 18), 1000L);
    }

    @Override
    public final Task then(Object result) {
        Task task;
        x3.a_2 settings = (x3.a_2) result;
        // Null settings give an already-completed task with a null result. Otherwise the task
        // completes when both tasks finish, and it fails if either one fails.
        if (settings == null) {
            task = Tasks.forResult(null);
        } else {
            Task[] tasks = new Task[2];
            k_2 holder = (k_2) target;
            tasks[0] = m_2.a(holder.e);
            m_2 provider = holder.e;
            tasks[1] = provider.m.w(provider.e.a, null);
            task = Tasks.whenAll(tasks);
        }
        return task;
    }

    @Override
    public final void onAlbumsChanged(ArrayList list) {
        switch (kind) {
            case 1: {
                ((ImagePagerHideActivity) target).loadMediaFromStorage();
                return;
            }
            default: {
                // Any kind other than 1 expects a RenameHandler. Selection is cleared before the
                // list is refreshed.
                RenameHandler holder = (RenameHandler) target;
                ((FolderFragment) holder.fragment).clearSelection();
                ((FolderFragment) holder.fragment).onItemsUpdated("Item Rename");
                return;
            }
        }
    }

    public ActivityActionHandler(int kind) {
        this.kind = kind;
        // Kind 15 leaves target null, and every other kind starts with an empty ArrayList.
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

    public ActivityActionHandler(v3.c_2 store) {
        this.kind = 19;
        // Kind 19. target is the settings JSON file inside store.c, which readSettingsJson reads.
        this.target = new File((File) store.c, "com.crashlytics.settings.json");
    }

    public ActivityActionHandler(k_2 holder, String str) {
        // Kind 14 keeps only the holder as target. The string is not stored.
        this.kind = 14;
        this.target = holder;
    }
}
