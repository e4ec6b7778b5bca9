package com.lanbetec.photography.manager.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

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
    private ShadowActivity.PermissionsRequest answered;

    public AppDriver() throws IOException {
        app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        MediaStoreSetup.install();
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
    }

    /** Starts the launcher activity and runs the app until it settles. */
    public Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), SplashActivity.class.getName());
        start(launcher);
        return settle();
    }

    /** The activity on screen: the top of the back stack. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper, starting the activities the app asks for and dropping finished ones. */
    public Activity settle() {
        int quiet = 0;
        for (int round = 0; round < 2000 && quiet < 60; round++) {
            boolean busy = false;
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next);
                } else if (android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(next.getAction())
                        || android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(next.getAction())) {
                    // The system's settings screen: the user turns on all-files access and comes back.
                    if (grantPermissions) {
                        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    }
                    if (!stack.isEmpty()) {
                        stack.get(stack.size() - 1).pause().stop().restart().resume();
                    }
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
                    done.pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    busy = true;
                }
            }
            quiet = busy ? 0 : quiet + 1;
            if (!busy) {
                // Time passes: background work (executors, AsyncTask) posts back to the main
                // looper, and timers the app set come due.
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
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
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Taps a view of the activity on screen, as the user does. */
    public Activity tap(int id) {
        View view = current().findViewById(id);
        if (view == null) {
            throw new IllegalStateException("No view " + app.getResources().getResourceName(id) + " on " + current());
        }
        view.performClick();
        return settle();
    }

    /** Taps a view of the dialog on screen (the last one shown), as the user does. */
    public Activity tapInDialog(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View view = dialog == null ? null : dialog.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("No view " + app.getResources().getResourceName(id) + " in a dialog");
        }
        view.performClick();
        return settle();
    }

    /** Whether a shown view of the screen displays this text. */
    public boolean shows(String text) {
        return shows(current().getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
