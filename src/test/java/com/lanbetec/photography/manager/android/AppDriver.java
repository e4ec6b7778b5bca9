package com.lanbetec.photography.manager.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.album.AlbumScanner;
import app.config.MediaDatabase;
import app.config.MediaLoaderFactory;
import app.config.MediaQuery;
import app.crypto.media.EncryptedFileManager;
import app.dialog.SelectionState;
import mediastore.MediaStoreSetup;

/**
 * Runs the app the way Android runs it from the home screen, inside Robolectric: the media store
 * stand-in with its files, the launcher intent to SplashActivity, then every activity the app
 * starts, on a back stack, with the main looper run until the app settles. A permission the app
 * asks for is answered the way the user answers it (granted, unless a test says otherwise).
 */
public final class AppDriver {
    public final Application app;
    public final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public boolean grantPermissions = true;
    /** Intents for other apps (browser, store, share sheet, system settings...) that the app sent, in order. */
    public final ArrayList<Intent> handedOff = new ArrayList<>();
    private ShadowActivity.PermissionsRequest answered;
    private final Bitmap frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    public AppDriver() throws IOException {
        app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        MediaStoreSetup.install();
        // The shared storage has room, as a phone's has: 4 GB free in 4 KB blocks.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 2_000_000, 1_000_000, 1_000_000);
        // Each test is a new process: what an earlier test in this JVM left in the app's
        // singletons (its context, database, caches, selection) is gone.
        AlbumScanner.instance = null;
        MediaQuery.instance = null;
        MediaDatabase.instance = null;
        MediaLoaderFactory.instance = null;
        EncryptedFileManager.instance = null;
        ReflectionHelpers.setStaticField(cache.AlbumCache.class, "instance", null);
        ReflectionHelpers.setStaticField(androidx.startup.AppInitializer.class, "sInstance", null);
        SelectionState.isLocked = false;
        SelectionState.clearState();
        // The host creates the manifest's content providers (androidx.startup's, whose
        // initializers set up the database, the album scanner and the settings), as Android does.
        try {
            for (android.content.pm.ProviderInfo info : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(android.content.ContentProvider.class)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        serveRemoteConfig(null);
    }

    /**
     * Plays the remote config server: the "data" value that fetches get from now on (none when
     * null). It is fetched at once, so no answer of an earlier test stays cached in this JVM.
     */
    public static void serveRemoteConfig(String data) {
        remoteconfig.RemoteConfig config = helpers.ComponentRegistry.getInstance().get(remoteconfig.RemoteConfigProvider.class).get("firebase");
        try {
            org.json.JSONObject values = data == null ? new org.json.JSONObject() : new org.json.JSONObject().put("data", data);
            config.parameterReader.defaultsCache.put(new app.config.ConfigSnapshot(values, new org.json.JSONArray(), 0L));
            remoteconfig.ConfigSettings settings = new remoteconfig.ConfigSettings();
            settings.minimumFetchIntervalInSeconds = 0L;
            config.setConfigSettings(settings);
            com.google.android.gms.tasks.Task<Boolean> fetch = config.fetchAndActivate();
            while (!fetch.isComplete()) {
                Thread.sleep(5);
            }
        } catch (org.json.JSONException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity and runs the app until it settles. */
    public Activity launch() {
        return launch(new android.os.Bundle());
    }

    /** Starts the launcher activity with extras, as a tap on a push notification does. */
    public Activity launch(android.os.Bundle extras) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), SplashActivity.class.getName()).putExtras(extras);
        start(launcher);
        return settle();
    }

    /**
     * A start with the language and the intro already chosen on an earlier run: it goes straight
     * to MainActivity, and the storage explainer is answered as a user who allows access.
     */
    public Activity launchToMain() {
        app.getSharedPreferences("Gallery", 0).edit().putBoolean("SelectLanguage", true).putBoolean("ShowIntroScreen", true).commit();
        Activity screen = launch();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(2131361957) != null) {
            screen = tapInDialog(2131361957);
        }
        return screen;
    }

    /** Starts an activity of the app with this intent, as another app or the system does, and settles. */
    public Activity open(Intent intent) {
        start(intent);
        return settle();
    }

    /**
     * Android's delivery of the broadcasts the app sent since the last call to the receivers its
     * manifest declares (Robolectric reaches only receivers registered at run time): one that
     * names the app's package or a component goes to each matching manifest receiver; an implicit
     * one reaches none, as on Android 8 and up. Then the app settles.
     */
    public Activity deliverBroadcasts() {
        ArrayList<Intent> sent = new ArrayList<>(shadowOf(app).getBroadcastIntents());
        shadowOf(app).clearBroadcastIntents();
        for (Intent intent : sent) {
            if (intent.getComponent() == null && !app.getPackageName().equals(intent.getPackage())) {
                continue;
            }
            for (android.content.pm.ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                try {
                    ((android.content.BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return settle();
    }

    /** The activity on screen: the top of the back stack. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper, starting the activities the app asks for and dropping finished ones. */
    public Activity settle() {
        return settle(true);
    }

    /**
     * Lets this much time pass on the main looper, then starts and finishes the activities the
     * app asked for meanwhile, with no more time passing: for a screen that moves on by itself.
     */
    public Activity waitFor(java.time.Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        return settle(false);
    }

    private Activity settle(boolean timePasses) {
        int quiet = 0;
        for (int round = 0; round < 2000 && quiet < (timePasses ? 60 : 1); round++) {
            boolean busy = false;
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next);
                } else if (android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(next.getAction())
                        || android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(next.getAction())) {
                    // The system's settings screen: the user turns on all-files access and comes back.
                    handedOff.add(next);
                    if (grantPermissions) {
                        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    }
                    if (!stack.isEmpty()) {
                        stack.get(stack.size() - 1).pause().stop().restart().resume();
                    }
                } else if (!android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    // Permission requests are answered below; anything else is another app's.
                    handedOff.add(next);
                }
                busy = true;
            }
            Activity top = current();
            if (top != null && shadowOf(top).getLastRequestedPermission() != null && shadowOf(top).getLastRequestedPermission() != answered) {
                answerPermissions(top);
                busy = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    ActivityController<? extends Activity> done = stack.remove(i);
                    if (i > 0) {
                        deliverResult(stack.get(i - 1).get(), done.get());
                    }
                    done.pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    busy = true;
                }
            }
            quiet = busy ? 0 : quiet + 1;
            if (!busy && timePasses) {
                // Time passes: background work (executors, AsyncTask) posts back to the main
                // looper, and timers the app set come due.
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                // While the home screen's drawer shows or moves, the screen draws a frame, so the
                // drawer slides open or shut as on a phone.
                androidx.drawerlayout.widget.DrawerLayout drawer = current() == null ? null : current().findViewById(R.id.drawer_layout);
                if (drawer != null && (drawer.isDrawerVisible(android.view.Gravity.START) || ((androidx.customview.widget.ViewDragHelper)
                        ReflectionHelpers.getField(drawer, "mLeftDragger")).getViewDragState() != androidx.customview.widget.ViewDragHelper.STATE_IDLE)) {
                    current().getWindow().getDecorView().draw(new Canvas(frame));
                }
                // The editor's sticker pages slide a frame's step to the page chosen by its tab.
                View pages = current() == null ? null : current().findViewById(R.id.sticker_view_pager);
                if (pages != null) {
                    pages.computeScroll();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return current();
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            if (!stack.isEmpty() && !current().isFinishing()) {
                stack.get(stack.size() - 1).stop();
            }
            stack.add(controller);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands a finished activity's result to the activity below it if that one asked for it. */
    private static void deliverResult(Activity caller, Activity finished) {
        try {
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (NullPointerException startedWithoutResult) {
            // started with startActivity: no result goes back
        }
    }

    private void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grantPermissions) {
                shadowOf(app).grantPermissions(request.requestedPermissions[i]);
            }
            results[i] = grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // As Android's dispatch of the answer does, the activity may ask again afterwards.
        ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Taps a view of the activity on screen, as the user does. */
    public Activity tap(int id) {
        View view = current().findViewById(id);
        if (view == null) {
            throw new IllegalStateException("No view " + app.getResources().getResourceName(id) + " on " + current());
        }
        return tap(view);
    }

    /**
     * Taps this view as a finger does: only where it shows, on the window on top, at a point that
     * no other view on top of it takes.
     */
    public Activity tap(View view) {
        click(reachable(view));
        return settle();
    }

    /** A finger's click: the view is pressed while its click runs, as when the finger lifts. */
    private static void click(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /**
     * Taps this view as tap does, but no time passes after it: on a screen that moves on by itself
     * (a playing video, a story), the next step comes at once.
     */
    public Activity tapNow(View view) {
        click(reachable(view));
        return settle(false);
    }

    /**
     * Taps this word on screen, as a user who reads it does: the view that a touch in its middle
     * goes to, on the window on top (a popup or dialog, else the screen).
     */
    public Activity tapText(String text) {
        View window = current().getWindow().getDecorView();
        List<View> over = windowsOver(window);
        window = over.isEmpty() ? window : over.get(over.size() - 1);
        View label = shown(window, text);
        Rect seen = new Rect();
        View taker = label != null && inView(label, seen) ? takerAt(window, seen.centerX(), seen.centerY()) : null;
        if (taker == null) {
            throw new IllegalStateException("No \"" + text + "\" to tap on " + window);
        }
        return tap(taker);
    }

    /** Presses and holds this view as a finger does, where it can be reached. */
    public Activity longPress(View view) {
        reachable(view).performLongClick();
        return settle();
    }

    /** Taps a view of the dialog on screen (the last one shown), as the user does. */
    public Activity tapInDialog(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("No view " + app.getResources().getResourceName(id) + " in a dialog");
        }
        return tap(view);
    }

    /** Presses the back key on the activity on screen. */
    public Activity back() {
        Activity top = current();
        if (top instanceof androidx.activity.ComponentActivity) {
            ((androidx.activity.ComponentActivity) top).getOnBackPressedDispatcher().onBackPressed();
        } else {
            top.onBackPressed();
        }
        return settle();
    }

    /** Taps a view of the popup window on screen (the last one shown), as the user does. */
    public Activity tapInPopup(int id) {
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View view = popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(id);
        if (view == null) {
            throw new IllegalStateException("No view " + app.getResources().getResourceName(id) + " in a popup");
        }
        return tap(view);
    }

    /** Taps beside the popup window on screen, which a popup that takes the focus gets and closes on. */
    public Activity tapOutsidePopup() {
        View popup = shadowOf(app).getLatestPopupWindow().getContentView().getRootView();
        popup.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, -1, -1, 0));
        return settle();
    }

    /**
     * Touches this view x pixels from its left, halfway down, and lifts, as a finger does on a
     * view that reads touches itself: the window hands the touch to whatever takes it there.
     */
    public Activity touch(View view, float x) {
        return drag(view, x, 0, 0);
    }

    /** Touches this view as touch does, moves the finger by dx, dy in a few steps and lifts it there. */
    public Activity drag(View view, float x, float dx, float dy) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        Rect seen = new Rect();
        if (!view.isShown() || !inView(view, seen)) {
            throw new IllegalStateException("View " + view + " is not shown");
        }
        // A frame on the screen draws the view before the finger lands: a view that places its
        // controls as it draws (the corner controls of a selected sticker) has them there.
        view.draw(new Canvas(frame));
        long down = android.os.SystemClock.uptimeMillis();
        float fromX = seen.left + x, fromY = seen.centerY();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 4 && (dx != 0 || dy != 0); step++) {
            view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 10 * step, android.view.MotionEvent.ACTION_MOVE, fromX + dx * step / 4, fromY + dy * step / 4, 0));
        }
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, android.view.MotionEvent.ACTION_UP, fromX + dx, fromY + dy, 0));
        return settle();
    }

    /**
     * The view itself if a finger can reach it: it is shown, its window is the one on top (a
     * dialog or a popup that takes the focus keeps touches from the windows under it), and some
     * point of it is not taken by a view drawn over it.
     */
    private View reachable(View view) {
        // The screen draws a frame of what was shown before the finger comes down.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        String name = view.getId() == View.NO_ID ? view.toString() : app.getResources().getResourceName(view.getId());
        Rect seen = new Rect();
        if (!view.isShown() || !inView(view, seen)) {
            throw new IllegalStateException("View " + name + " is not shown");
        }
        View window = view.getRootView();
        if (((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                && window != current().getWindow().getDecorView()) {
            throw new IllegalStateException("View " + name + " is on a screen under " + current());
        }
        // A dialog, or a popup that takes the focus, keeps every touch from the windows under it.
        for (View over : windowsOver(window)) {
            if ((((WindowManager.LayoutParams) over.getLayoutParams()).flags
                    & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) {
                throw new IllegalStateException("View " + name + " is under the window of " + over);
            }
        }
        View taker = null;
        for (int i = 0; i <= 64; i++) {
            // The middle first, then a grid over what shows of the view.
            int x = i == 0 ? seen.centerX() : seen.left + (2 * ((i - 1) % 8) + 1) * seen.width() / 16;
            int y = i == 0 ? seen.centerY() : seen.top + (2 * ((i - 1) / 8) + 1) * seen.height() / 16;
            taker = takerAt(window, x, y);
            if (taker == view) {
                return view;
            }
        }
        throw new IllegalStateException("View " + name + " is covered by " + taker);
    }

    /** Whether some of the view shows in its window, into this rect; a swipe brings it into view where its list or page scrolls. */
    private static boolean inView(View view, Rect seen) {
        if (!view.getGlobalVisibleRect(seen) || seen.width() < view.getWidth() || seen.height() < view.getHeight()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getGlobalVisibleRect(seen);
    }

    /** The windows shown over this one that take touches (dialogs, popups), in the order they were added. */
    private static List<View> windowsOver(View window) {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ArrayList<View> over = new ArrayList<>();
        for (View shown : windows.subList(windows.indexOf(window) + 1, windows.size())) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) shown.getLayoutParams();
            if (shown.isAttachedToWindow() && shown.getVisibility() == View.VISIBLE && params.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && (params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0) {
                over.add(shown);
            }
        }
        return over;
    }

    /** The view that a touch at this point of the window goes to: the top clickable one there. */
    private static View takerAt(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ArrayList<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            // Drawn last and raised highest is on top.
            children.sort(java.util.Comparator.comparingDouble(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View taker = takerAt(children.get(i), x, y);
                if (taker != null) {
                    return taker;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Whether a shown view of the screen displays this text. */
    public boolean shows(String text) {
        return shows(current().getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        return shown(view, text) != null;
    }

    /** The shown text view under this one that displays this text, or null. */
    private static View shown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the screen into a PNG file. */
    public void screenshot(String path) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
