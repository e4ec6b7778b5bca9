package app.ads;

import android.content.Context;
import android.os.Environment;

import androidx.lifecycle.J_2;

import com.lanbetec.photography.manager.android.MyApplication;

import java.io.File;

/**
 * Startup work selected by mode: 0 runs one library initialisation, and any other value sets and
 * empties the app's cache folders. Exceptions are printed and never stop the later steps.
 */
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
                application.getClass();
                try {
                    J_2.s.p.a(application);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                MyApplication instance = MyApplication.instance;
                Context applicationContext = this.application;
                applicationContext.getClass();
                try {
                    // The folder paths are assigned before the clears below, which read these same
                    // static fields.
                    MyApplication.cameraCacheDir = new File(applicationContext.getCacheDir(), "Camera");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    MyApplication.galleryCacheDir = new File(applicationContext.getCacheDir(), "GalleryAi");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GalleryAi");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each clear sits in its own try, so a failure emptying one folder still lets the
                // other be emptied.
                try {
                    if (MyApplication.galleryCacheDir.exists()) {
                        MyApplication.clearDirectory(MyApplication.galleryCacheDir);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (MyApplication.cameraCacheDir.exists()) {
                        MyApplication.clearDirectory(MyApplication.cameraCacheDir);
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
