/*
 * A single class implementing many callback interfaces; each method casts target to the one object
 * it serves and delegates to it. That object can be an activity, a fragment, a menu view, a popup,
 * a list or a reflection handle. Methods shared by several callers also switch on type to pick the
 * right cast. The (Object, int) constructor stores target directly, the int-only constructor
 * starts with an empty ArrayList except for type 15, and the EditText constructor wraps the view
 * in a DispatchWrapper with type 8. f can replace target later, and a wrong target fails with
 * ClassCastException in whichever method is called.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuAccess;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.datastore.core.DataStore;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbetec.photography.manager.android.EditPhoto.Utils.PhotoEditorView;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.StartActivity;
import com.lanbetec.photography.manager.android.Utils.Password.PassCodeView;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.bumptech.glide.load.ResourceEncoder;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.reflect.ReflectionHelper;

import app.editor.TextStyleCallback;
import app.folder.AlbumDetailFragment;
import app.folder.HideFolderFragment;
import app.folder.LockFragment;
import app.folder.DeleteResultCallback;
import app.gallery.DispatchWrapper;
import app.callback.ActionCallback;
import app.listener.AlbumsChangedListener;
import app.callback.ConfirmListener;
import app.passcode.PassCodeKeys;
import app.rename.RenameListener;
import prefs.PrefsHelper;
import sticker.TextSticker;
import sticker.TextStickerConfig;
import task.DelayedCall;
import crash.ReportController;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.appcompat.widget.MenuItemHoverListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTargetCallback implements TextStyleCallback, AlbumsChangedListener, ActivityResultCallback, billing.BillingStateListener, MenuItemHoverListener, MenuBuilder.Callback, n3.b_2,
        SwipeRefreshLayout.OnRefreshListener, SuccessContinuation, app.di.Provider, ObjectConstructor, ConfirmListener, ActionCallback, PassCodeKeys, analytics.EventListener {
    public final int type;
    /**
     * Not final, because f can replace it after construction.
     */
    public Object target;

    public MultiTargetCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // Serializes an event name and its parameters as a JSON object
    public static String buildEventJson(Bundle bundle, String name) throws JSONException {
        // For example, a bundle holding id = 3 and the name "open" give an object with name "open"
        // and parameters {"id":3}. A JSONException thrown by put goes to the caller.
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public void applyStyle(TextStickerConfig textStickerConfig, boolean done) {
        // Only a finished style, with done set to true, adds a sticker; other calls do nothing.
        if (done) {
            EditImageActivity editImageActivity = (EditImageActivity) target;
            PhotoEditorView photoEditorView = editImageActivity.binding.photoEditorView;
            TextSticker textSticker = new TextSticker(editImageActivity.getApplicationContext(), textStickerConfig);
            // If the editor view has not been laid out yet, adding the sticker is posted to run
            // after layout instead of happening now.
            if (photoEditorView.isLaidOut()) {
                photoEditorView.addSticker(textSticker);
            } else {
                photoEditorView.post(new DelayedCall(photoEditorView, textSticker, 22, false));
            }
        }
    }

    @Override
    public void reset() {
        EditImageActivity editImageActivity = (EditImageActivity) target;
        // Back navigation runs only when no stickers remain on the editor.
        if (editImageActivity.binding.photoEditorView.getStickers().isEmpty()) {
            editImageActivity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Removes only messages tokened with this menu, which cancels a submenu open that
     * onItemHoverEnter scheduled for it.
     */
    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        ((l.f_2) target).p.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onActivityResult(Object result) {
        switch (type) {
            case 4:
                // -1 is RESULT_OK; any other result leaves the password screen open.
                if (((ActivityResult) result).getResultCode() == -1) {
                    ((PasswordActivity) target).finish();
                }
                return;
            case 6:
                if (((ActivityResult) result).getResultCode() == -1) {
                    SecurityQuestionActivity securityQuestionActivity = (SecurityQuestionActivity) target;
                    if (securityQuestionActivity.getIntent().getBooleanExtra("ForgotPassword", false)) {
                        // Duration 0 is Toast.LENGTH_SHORT. The toast appears only when the screen
                        // was opened for a forgotten password.
                        Toast.makeText(securityQuestionActivity, securityQuestionActivity.getString(R.string.password_success_msg), 0).show();
                    }
                    securityQuestionActivity.setResult(-1);
                    securityQuestionActivity.finish();
                }
                return;
            case 7:
                if (((ActivityResult) result).getResultCode() == -1) {
                    Activity setupPassActivity = (SetupPassActivity) target;
                    setupPassActivity.setResult(-1);
                    setupPassActivity.finish();
                }
                return;
            // Any other type ignores the result and calls loadAds on the start screen.
            default:
                {
                    int defaultValue = StartActivity.defaultValue;
                    ((StartActivity) target).loadAds();
                    return;
                }
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        switch (type) {
            case 13:
                {
                    // Type 13 forwards the change to the ActionMenuView's own menu callback, if
                    // one is set.
                    MenuBuilder.Callback callback = ActionMenuAccess.menuBuilderCallback((ActionMenuView) target);
                    if (callback != null) {
                        callback.onMenuModeChange(menu);
                    }
                    return;
                }
            default:
                {
                    Toolbar toolbar = (Toolbar) target;
                    // The toolbar's menu host prepares the menu only while the overflow menu is
                    // not showing.
                    if (!toolbar.isOverflowMenuShowing()) {
                        ActionMenuAccess.menuHostHelper(toolbar).onPrepareMenu(menu);
                    }
                    return;
                }
        }
    }

    /**
     * Replaces whatever target held before. onEvent reads it as its handler and skips events while
     * it is null.
     */
    @Override
    public void f(p3.o_2 handler) {
        target = handler;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        switch (type) {
            case 13:
                {
                    ActionMenuView.OnMenuItemClickListener clickListener = ActionMenuAccess.onMenuItemClickListener((ActionMenuView) target);
                    if (clickListener != null) {
                        // Without a click listener the item is reported as not handled.
                        return clickListener.onMenuItemClick(item);
                    }
                    return false;
                }
            default:
                return false;
        }
    }

    @Override
    public Object get() {
        // Each call asks the wrapped provider for its DataStore and builds a new wrapper around
        // it; nothing is cached here.
        DataStore store = (DataStore) ((app.di.Provider) target).get();
        return new p4.n_2(store);
    }

    @Override
    public void onNegative() {}

    @Override
    public void onEvent(Bundle bundle, String name) {
        p3.o_2 handler = (p3.o_2) target;
        if (handler != null) {
            try {
                // The JSON is prefixed with "$A$:" before it is recorded.
                String event = "$A$:" + buildEventJson(bundle, name);
                p3.q_2 recorder = handler.a;
                // The recorded time is the current time minus recorder.d, not an absolute
                // timestamp.
                long timestamp = System.currentTimeMillis() - recorder.d;
                recorder.o.a.a(new p3.p_2(recorder, timestamp, event, 0));
            } catch (JSONException e) {}
        }
    }

    @Override
    public void onPasswordEntered(String password) {
        LockFragment lockFragment = (LockFragment) target;
        // The entry must exactly match the stored KEY_PREF_LOCK_PASS value, including case; a
        // mismatch marks the pass code view as an error and shows the mismatch message.
        if (PrefsHelper.getString(lockFragment.requireActivity(), "KEY_PREF_LOCK_PASS").equals(password)) {
            lockFragment.openHideFolder();
        } else {
            ((PassCodeView) lockFragment.binding.passCodeView).setError(true);
            ((TextView) lockFragment.binding.messageText).setText(R.string.text_password_not_match);
        }
    }

    @Override
    public void onBillingSetupFinished(O0.g_2 billingResult) {
        // Only a result whose a field is 0 starts PremiumDeferredTask with code 0 on a new thread;
        // any other value does nothing.
        if (billingResult.a == 0) {
            new Thread(new PremiumDeferredTask(this, 0)).start();
        }
    }

    @Override
    public void onRefresh() {
        AlbumDetailFragment albumDetailFragment = (AlbumDetailFragment) target;
        albumDetailFragment.reloadData();
        // The refresh spinner is stopped as soon as reloadData returns.
        albumDetailFragment.binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDataChanged() {
        DeleteResultCallback helper = (DeleteResultCallback) target;
        // The selection is cleared before the reload, so the reloaded list starts with nothing
        // selected.
        helper.owner.clearSelection();
        helper.owner.reloadAfterAction("MoveToHidden");
    }

    // Schedules the hovered item's submenu to open after a short delay
    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        l.f_2 popup = (l.f_2) target;
        Handler handler = popup.p;
        // A null token removes every pending callback, so only the most recent hover can schedule
        // a submenu.
        handler.removeCallbacksAndMessages(null);
        ArrayList infos = popup.r;
        int size = infos.size();
        int index = -1;
        // Finds the entry whose b field is this menu; if none matches, nothing is scheduled.
        for (int i = 0; i < size; i++) {
            if (menu == ((l.e_2) infos.get(i)).b) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        index++;
        // The entry after the match is passed on, or null when the match is last. For example,
        // with three entries and a match at index 2, index becomes 3 and nextInfo is null.
        l.e_2 nextInfo = index < infos.size() ? (l.e_2) infos.get(index) : null;
        DuplicateScanTask runnable = new DuplicateScanTask(this, nextInfo, item, menu, 1);
        // Runs 200 ms from now on the uptime clock, which wall-clock changes do not affect. The
        // menu token lets onItemHoverExit cancel it.
        long uptime = SystemClock.uptimeMillis() + 200L;
        popup.p.postAtTime(runnable, menu, uptime);
    }

    @Override
    public void onPositive() {
        // Opens the system details screen for this app's package, started from the owner held by
        // the callback.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", "com.lanbetec.photography.manager.android", null));
        ((DeleteResultCallback) target).owner.startActivity(intent);
    }

    @Override
    public void onRetry() {
        // After 1000 ms, PremiumDeferredTask runs with code 1 on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new PremiumDeferredTask(this, 1), 1000L);
    }

    /**
     * Synchronized on this instance. It scans the list in order and returns the first entry whose
     * class a is the same as cls or a supertype of it, so order matters: an entry for Object
     * placed before an entry for Bitmap would win a Bitmap lookup. It returns null when nothing
     * matches.
     */
    public synchronized ResourceEncoder findAssignableEntry(Class cls) {
        int size = ((ArrayList) target).size();
        for (int i = 0; i < size; i++) {
            h1.d_2 entry = (h1.d_2) ((ArrayList) target).get(i);
            if (entry.a.isAssignableFrom(cls)) {
                return entry.b;
            }
        }
        return null;
    }

    @Override
    public Task then(Object settings) {
        Task task;
        // Null settings give a completed task without logging or sending anything.
        if (settings == null) {
            task = Tasks.forResult(null);
        } else {
            DispatchWrapper dispatchWrapper = (DispatchWrapper) target;
            // Exception events are logged first, and then the stored reports are sent on the
            // controller's executor.
            ReportController.logAppExceptionEvents((ReportController) dispatchWrapper.second);
            ReportController controller = (ReportController) dispatchWrapper.second;
            controller.reports.sendReports(controller.workers.executor, null);
            // Completes the controller's reportsHandled before the returned task, so anything
            // waiting on it is released first.
            controller.reportsHandled.trySetResult(null);
            task = Tasks.forResult(null);
        }
        return task;
    }

    @Override
    public void onAlbumsChanged(ArrayList list) {
        switch (type) {
            case 1:
                {
                    // Type 1 runs the static folder-change handler and then closes the picker.
                    FolderDetailsPickerActivity folderDetailsPickerActivity = (FolderDetailsPickerActivity) target;
                    FolderDetailsPickerActivity.onFolderChanged(folderDetailsPickerActivity);
                    folderDetailsPickerActivity.finish();
                    return;
                }
            case 3:
                ((ImagePagerActivity) target).loadMediaFromStorage();
                return;
            default:
                {
                    // The folder selection is reset before the albums are reloaded.
                    RenameListener holder = (RenameListener) target;
                    ((HideFolderFragment) holder.fragment).resetSelection();
                    ((HideFolderFragment) holder.fragment).reloadAlbums();
                    return;
                }
        }
    }

    @Override
    public Object construct() {
        switch (type) {
            case 20:
                {
                    Type collectionType = (Type) target;
                    // Type 20 needs a parameterized EnumSet whose type argument is a class. For
                    // example, EnumSet<Color> gives an empty EnumSet.noneOf(Color.class), while a
                    // raw EnumSet or a wildcard argument throws JsonIOException.
                    if (!(collectionType instanceof ParameterizedType)) {
                        throw new JsonIOException("Invalid EnumSet type: " + collectionType.toString());
                    }
                    Type elementType = ((ParameterizedType) collectionType).getActualTypeArguments()[0];
                    if (!(elementType instanceof Class)) {
                        throw new JsonIOException("Invalid EnumSet type: " + collectionType.toString());
                    }
                    return EnumSet.noneOf((Class) elementType);
                }
            default:
                {
                    Constructor constructor = (Constructor) target;
                    try {
                        // A null argument array calls the constructor with no arguments.
                        return constructor.newInstance(null);
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                                e);
                    } catch (InvocationTargetException e) {
                        // The cause is unwrapped, so the exception thrown by the constructor
                        // itself is the one reported.
                        throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                                e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                                e);
                    }
                }
        }
    }

    public MultiTargetCallback(int type) {
        this.type = type;
        // Type 15 leaves target null; every other type starts with the empty list that
        // findAssignableEntry scans.
        switch (type) {
            case 15:
                return;
            default:
                target = new ArrayList<>();
                return;
        }
    }

    public MultiTargetCallback(EditText editText) {
        this.type = 8;
        this.target = new DispatchWrapper(editText);
    }
}
