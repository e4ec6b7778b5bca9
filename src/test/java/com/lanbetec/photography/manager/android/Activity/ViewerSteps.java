package com.lanbetec.photography.manager.android.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;

import java.util.function.BooleanSupplier;

/** The taps from the home screen to one photo or video of the Camera album, in the viewer. */
final class ViewerSteps {
    private ViewerSteps() {
    }

    /** Home -> the Camera album -> its first item -> the viewer, swiped to the file named ...suffix. */
    static ImagePagerActivity openInViewer(AppDriver driver, String suffix) {
        Activity home = driver.launchToMain();
        RecyclerView albums = home.findViewById(R.id.rv_album);
        for (int i = 0; i < albums.getChildCount(); i++) {
            View item = albums.getChildAt(i);
            if (shows(item, "Camera") && !shows(item, "Take a photo")) {
                driver.tap(item);
                break;
            }
        }
        RecyclerView grid = driver.settle().findViewById(R.id.recycler_view);
        driver.tap(grid.getChildAt(0));
        ImagePagerActivity viewer = (ImagePagerActivity) driver.settle();
        for (int i = 0; i < viewer.mediaList.size(); i++) {
            if (((Media) viewer.mediaList.get(i)).getPath().endsWith(suffix)) {
                viewer.binding.viewPager.setCurrentItem(i, false);
            }
        }
        driver.settle();
        return viewer;
    }

    /**
     * Runs the main looper in real time, with the clock standing, until done: work that a
     * background thread waits for on the main thread ends before the app's timers come due, as on
     * a phone.
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
