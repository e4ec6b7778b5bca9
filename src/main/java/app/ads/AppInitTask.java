/*
 * Runnable that does one of two start-up jobs on the application, chosen by mode. Mode 0 registers
 * the application as an observer of the process lifecycle. Any other mode sets the static cache
 * and storage directories under the app cache directory, then passes each one that exists to
 * deleteRecursive. Each step has its own try block, so a failing step only prints its stack trace
 * and the later steps still run.
 */
package app.ads;

import android.content.Context;
import android.os.Environment;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.lanbetec.photography.manager.android.MyApplication;

import java.io.File;

public final class AppInitTask implements Runnable {
    public final MyApplication application;
    public final int mode;

    public AppInitTask(MyApplication application, int mode) {
        this.mode = mode;
        this.application = application;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MyApplication instance = MyApplication.instance;
                MyApplication application = this.application;
                // Calling getClass throws NullPointerException here if the application is null,
                // before any work starts.
                application.getClass();
                try {
                    ProcessLifecycleOwner.get().getLifecycle().addObserver(application);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                MyApplication instance = MyApplication.instance;
                // The application is the Context whose getCacheDir gives the parent folder for
                // both directories.
                Context applicationContext = this.application;
                applicationContext.getClass();
                try {
                    MyApplication.cacheDirectory = new File(applicationContext.getCacheDir(), "Camera");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    MyApplication.storageDirectory = new File(applicationContext.getCacheDir(), "GalleryAi");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GalleryAi");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The static fields are set before these checks, so each delete works on the
                    // directory built just above. The storage directory is handled before the
                    // cache directory.
                    if (MyApplication.storageDirectory.exists()) {
                        MyApplication.deleteRecursive(MyApplication.storageDirectory);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (MyApplication.cacheDirectory.exists()) {
                        MyApplication.deleteRecursive(MyApplication.cacheDirectory);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
