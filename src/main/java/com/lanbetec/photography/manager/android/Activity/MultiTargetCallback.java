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
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.datastore.core.DataStore;

import com.lanbetec.photography.manager.android.EditPhoto.Utils.PhotoEditorView;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.StartActivity;
import com.lanbetec.photography.manager.android.Utils.Password.PassCodeView;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.editor.TextStyleCallback;
import app.folder.AlbumDetailFragment;
import app.folder.HideFolderFragment;
import app.folder.LockFragment;
import fragment.MoveToHiddenHelper;
import app.gallery.DispatchWrapper;
import listener.ActionCallback;
import app.listener.AlbumsChangedListener;
import listener.ConfirmListener;
import app.passcode.PassCodeKeys;
import prefs.PrefsHelper;
import sticker.TextSticker;
import sticker.TextStickerConfig;
import task.DelayedCall;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import m.z0_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class stands in for many callback interfaces. `type` picks which behaviour a shared method
 * runs and what `target` is cast to. A target that does not match the type fails with
 * ClassCastException on first use.
 */
public final class MultiTargetCallback implements TextStyleCallback, AlbumsChangedListener, ActivityResultCallback, O0.d_2, m.d0_2, z0_2, l.j_2, n3.b_2,
        o3.a_2, o2.a_2, SuccessContinuation, o4.b_2, t4.n_2, D0.i, ConfirmListener, ActionCallback, PassCodeKeys {
    public final int type;
    public Object target;

    /**
     * `type` is fixed for the life of the object, but `target` can be replaced later (f does
     * this).
     */
    public MultiTargetCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // Serializes an event name and its parameters as a JSON object
    public static String buildEventJson(Bundle bundle, String name) throws JSONException {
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
        // Only a finished style creates a sticker; calls with done false do nothing.
        if (done) {
            EditImageActivity editImageActivity = (EditImageActivity) target;
            PhotoEditorView photoEditorView = editImageActivity.binding.photoEditorView;
            TextSticker textSticker = new TextSticker(editImageActivity.getApplicationContext(), textStickerConfig);
            // Before the first layout, the sticker is posted so it is added only after the view
            // has been laid out.
            if (photoEditorView.isLaidOut()) {
                photoEditorView.addSticker(textSticker);
            } else {
                photoEditorView.post(new DelayedCall(photoEditorView, textSticker, 22, false));
            }
        }
    }

    @Override
    public void onCancel() {
        EditImageActivity editImageActivity = (EditImageActivity) target;
        // The cancel acts only while the editor holds no stickers; otherwise this method does
        // nothing.
        if (editImageActivity.binding.photoEditorView.getStickers().isEmpty()) {
            editImageActivity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Removes only messages tokened with this menu, which cancels a submenu open that n scheduled
     * for it.
     */
    @Override
    public void c(l.l_2 menu, l.n_2 item) {
        ((l.f_2) target).p.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onActivityResult(Object result) {
        switch (type) {
            case 4:
                // -1 equals Activity.RESULT_OK; any other result leaves the screen open.
                if (((ActivityResult) result).k == -1) {
                    ((PasswordActivity) target).finish();
                }
                return;
            case 6:
                if (((ActivityResult) result).k == -1) {
                    SecurityQuestionActivity securityQuestionActivity = (SecurityQuestionActivity) target;
                    // The toast shows only when the screen was opened from the forgot-password
                    // flow.
                    if (securityQuestionActivity.getIntent().getBooleanExtra("ForgotPassword", false)) {
                        Toast.makeText(securityQuestionActivity, securityQuestionActivity.getString(R.string.password_success_msg), 0).show();
                    }
                    // The result must be set before finish() to reach the caller.
                    securityQuestionActivity.setResult(-1);
                    securityQuestionActivity.finish();
                }
                return;
            case 7:
                if (((ActivityResult) result).k == -1) {
                    Activity setupPassActivity = (SetupPassActivity) target;
                    setupPassActivity.setResult(-1);
                    setupPassActivity.finish();
                }
                return;
            default:
                {
                    int defaultValue = StartActivity.defaultValue;
                    ((StartActivity) target).loadAds();
                    return;
                }
        }
    }

    @Override
    public void e(l.l_2 menu) {
        switch (type) {
            case 13:
                {
                    // Type 13 only forwards to the menu view's callback; a null callback means
                    // nothing is notified.
                    MultiTargetCallback callback = ((ActionMenuView) target).E;
                    if (callback != null) {
                        callback.e(menu);
                    }
                    return;
                }
            default:
                {
                    Toolbar toolbar = (Toolbar) target;
                    androidx.appcompat.widget.b_2 presenter = toolbar.k.D;
                    if (presenter == null || !presenter.i()) {
                        // Iteration over a CopyOnWriteArrayList uses a snapshot, so providers can
                        // be added or removed during notification without
                        // ConcurrentModificationException.
                        for (androidx.fragment.app.N_2 provider : (CopyOnWriteArrayList<androidx.fragment.app.N_2>) toolbar.Q_3.m) {
                            provider.a.s(menu);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Replaces whatever target held before. i() reads it as its handler and skips events while it
     * is null.
     */
    @Override
    public void f(p3.o_2 handler) {
        target = handler;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    @Override
    public boolean g(l.l_2 menu, MenuItem item) {
        switch (type) {
            case 13:
                {
                    m.n_2 clickListener = ((ActionMenuView) target).J;
                    if (clickListener != null) {
                        // This cast requires the listener to be an ActivityActionHandler whose
                        // target is a Toolbar.
                        Iterator iterator = ((CopyOnWriteArrayList) ((Toolbar) ((ActivityActionHandler) clickListener).target).Q_3.m).iterator();
                        // Stops at the first provider whose o(item) returns true, so later
                        // providers never see the item. With no providers, or none accepting, it
                        // returns false.
                        do {
                            if (!iterator.hasNext()) {
                                return false;
                            }
                        } while (!((androidx.fragment.app.N_2) iterator.next()).a.o(item));
                        return true;
                    }
                    return false;
                }
            default:
                return false;
        }
    }

    @Override
    public Object get() {
        // Each call wraps the store in a new instance; nothing is cached.
        DataStore store = (DataStore) ((z4.a_2) target).get();
        return new p4.n_2(store);
    }

    @Override
    public void h() {}

    @Override
    public void i(Bundle bundle, String name) {
        p3.o_2 handler = (p3.o_2) target;
        if (handler != null) {
            try {
                // The event string is the "$A$:" marker followed by the JSON.
                String event = "$A$:" + buildEventJson(bundle, name);
                p3.q_2 recorder = handler.a;
                // The time is relative to recorder.d: with d = 1000 and now = 4500 it is 3500 ms.
                long timestamp = System.currentTimeMillis() - recorder.d;
                recorder.o.a.a(new p3.p_2(recorder, timestamp, event, 0));
            } catch (JSONException e) {}
        }
    }

    @Override
    public void onPasswordEntered(String password) {
        LockFragment lockFragment = (LockFragment) target;
        // Only an exact string match opens the hidden folder; otherwise the view shows the error
        // and the user stays on the lock screen.
        if (PrefsHelper.getString(lockFragment.requireActivity(), "KEY_PREF_LOCK_PASS").equals(password)) {
            lockFragment.openHideFolder();
        } else {
            ((PassCodeView) lockFragment.binding.passCodeView).setError(true);
            ((TextView) lockFragment.binding.messageText).setText(R.string.text_password_not_match);
        }
    }

    @Override
    public void k(O0.g_2 billingResult) {
        if (billingResult.a == 0) {
            // The work runs on a new thread, so this callback returns without waiting for it.
            new Thread(new PremiumDeferredTask(this, 0)).start();
        }
    }

    @Override
    public void l() {
        AlbumDetailFragment albumDetailFragment = (AlbumDetailFragment) target;
        // Reloads before stopping the spinner, so the indicator stays up during the reload.
        albumDetailFragment.reloadMedia();
        albumDetailFragment.binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onMoved() {
        MoveToHiddenHelper helper = (MoveToHiddenHelper) target;
        helper.activity.reload();
        helper.activity.logEvent("MoveToHidden");
    }

    // Schedules the hovered item's submenu to open after a short delay
    @Override
    public void n(l.l_2 menu, l.n_2 item) {
        l.f_2 popup = (l.f_2) target;
        Handler handler = popup.p;
        // A null token clears every pending message on the handler, including submenu opens queued
        // for other menus.
        handler.removeCallbacksAndMessages(null);
        ArrayList infos = popup.r;
        int size = infos.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (menu == ((l.e_2) infos.get(i)).b) {
                index = i;
                break;
            }
        }
        // If the hovered menu is not in the list, nothing is scheduled, but earlier pending work
        // has already been cleared.
        if (index == -1) {
            return;
        }
        // nextInfo is the entry after the hovered menu, or null when the hovered menu is last.
        index++;
        l.e_2 nextInfo = index < infos.size() ? (l.e_2) infos.get(index) : null;
        DuplicateScanTask runnable = new DuplicateScanTask(this, nextInfo, item, menu, 1);
        // Runs 200 ms from now on the uptime clock, which wall-clock changes do not affect. The
        // menu token lets c() cancel it.
        long uptime = SystemClock.uptimeMillis() + 200L;
        popup.p.postAtTime(runnable, menu, uptime);
    }

    @Override
    public void onOpenSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package name is written out here; it must equal the installed application id, or the
        // settings screen cannot show this app.
        intent.setData(Uri.fromParts("package", "com.lanbetec.photography.manager.android", null));
        ((MoveToHiddenHelper) target).activity.startActivity(intent);
    }

    @Override
    public void onComplete() {
        // Waits 1000 ms, then runs the task on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new PremiumDeferredTask(this, 1), 1000L);
    }

    /**
     * Needs `target` to be the ArrayList made by the int constructor. The first entry whose class
     * is cls or a supertype of it wins, so list order decides ties. Returns null when none match.
     * It is synchronized on this object.
     */
    public synchronized R0.k_2 findAssignableEntry(Class cls) {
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
        if (settings == null) {
            task = Tasks.forResult(null);
        } else {
            DispatchWrapper dispatchWrapper = (DispatchWrapper) target;
            p3.m_2.a((p3.m_2) dispatchWrapper.second);
            p3.m_2 controller = (p3.m_2) dispatchWrapper.second;
            controller.m.w(controller.e.a, null);
            // Completes the controller's q before the returned task, so anything waiting on q is
            // released first.
            controller.q.trySetResult(null);
            task = Tasks.forResult(null);
        }
        return task;
    }

    @Override
    public void onItemsSelected(ArrayList list) {
        switch (type) {
            case 1:
                {
                    FolderDetailsPickerActivity folderDetailsPickerActivity = (FolderDetailsPickerActivity) target;
                    FolderDetailsPickerActivity.onFolderChanged(folderDetailsPickerActivity);
                    folderDetailsPickerActivity.finish();
                    return;
                }
            case 3:
                ((ImagePagerActivity) target).refreshPager();
                return;
            default:
                {
                    p3.x_2 holder = (p3.x_2) target;
                    ((HideFolderFragment) holder.m).resetSelection();
                    ((HideFolderFragment) holder.m).reloadAlbums();
                    return;
                }
        }
    }

    @Override
    public Object v() {
        switch (type) {
            case 20:
                {
                    // Needs a parameterized type whose argument is a plain class. For example,
                    // EnumSet<Mode> becomes EnumSet.noneOf(Mode.class), while a raw EnumSet or
                    // EnumSet<T> is rejected.
                    Type collectionType = (Type) target;
                    if (!(collectionType instanceof ParameterizedType)) {
                        throw new r4.p_2("Invalid EnumSet type: " + collectionType.toString());
                    }
                    Type elementType = ((ParameterizedType) collectionType).getActualTypeArguments()[0];
                    if (!(elementType instanceof Class)) {
                        throw new r4.p_2("Invalid EnumSet type: " + collectionType.toString());
                    }
                    return EnumSet.noneOf((Class) elementType);
                }
            default:
                {
                    Constructor constructor = (Constructor) target;
                    try {
                        // A null argument array is accepted for a constructor with no parameters.
                        return constructor.newInstance(null);
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Failed to invoke constructor '" + w4.c_2.b(constructor) + "' with no args",
                                e);
                    } catch (InvocationTargetException e) {
                        // Passes the cause, so the constructor's own exception is the one reported
                        // rather than the reflection wrapper.
                        throw new RuntimeException("Failed to invoke constructor '" + w4.c_2.b(constructor) + "' with no args",
                                e.getCause());
                    } catch (IllegalAccessException e) {
                        M2.b_2 accessFilter = w4.c_2.a;
                        throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                                e);
                    }
                }
        }
    }

    public MultiTargetCallback(int type) {
        this.type = type;
        // Type 15 leaves `target` null; every other type starts with an empty list, which
        // findAssignableEntry relies on.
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
