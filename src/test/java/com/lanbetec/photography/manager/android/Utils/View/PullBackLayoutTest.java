/*
 * Drives PullBackLayout with synthetic touch events and records which callbacks fire, in order, in
 * calls. setUp is a plain method each test calls first. It builds a 400 by 600 layout with one
 * child page and attaches a callback that appends "start", "cancel" or "complete". drag then sends
 * a press, ten moves and a release.
 */
package com.lanbetec.photography.manager.android.Utils.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import widget.ControllerCallbacks;

@RunWith(RobolectricTestRunner.class)
public class PullBackLayoutTest {
    /** ViewCompat reads this library R class; jt compiles only what the test reaches. */
    static final Class<?> CORE_IDS = androidx.core.R.id.class;
    private final List<String> calls = new ArrayList<>();
    private PullBackLayout layout;
    private View page;

    /** A 600 px high layout holding one full-size page, reporting to calls. */
    private void setUp() {
        layout = new PullBackLayout(RuntimeEnvironment.getApplication(), null);
        page = new View(RuntimeEnvironment.getApplication());
        layout.addView(page);
        layout.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 600);
        layout.setCallback(new ControllerCallbacks() {
            @Override
            public void onPullStart() {
                calls.add("start");
            }

            @Override
            public void onPullCancel() {
                calls.add("cancel");
            }

            @Override
            public void onPullComplete() {
                calls.add("complete");
            }
        });
    }

    /** Presses at y 100, moves down by dy in slow steps and lets go. */
    private void drag(int dy) {
        // Ten moves 100 ms apart keep the drag slow. With dy 300 the y values run 130, 160 up to
        // 400, and the release comes at 1100 ms at y 400.
        long time = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, time, 100);
        for (int step = 1; step <= 10; step++) {
            send(MotionEvent.ACTION_MOVE, time + step * 100L, 100 + dy * step / 10f);
        }
        send(MotionEvent.ACTION_UP, time + 1100L, 100 + dy);
    }

    private void send(int action, long time, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, 200, y, 0);
        layout.dispatchTouchEvent(event);
        // Each event is recycled once dispatched, returning it to the pool obtain draws from.
        event.recycle();
    }

    @Test
    public void pullBeyondAThirdCompletes() {
        setUp();
        // 300 px is half of the 600 px height.
        drag(300);
        assertEquals(List.of("start", "complete"), calls);
    }

    @Test
    public void shortPullCancelsAndSlidesBack() {
        setUp();
        // A 60 px pull must end with cancel, not complete.
        drag(60);
        assertEquals(List.of("start", "cancel"), calls);
        // Runs up to 100 frames of 16 ms each, calling computeScroll, until the page's top is back
        // at 0.
        for (int i = 0; i < 100 && page.getTop() != 0; i++) {
            layout.computeScroll();
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(0, page.getTop());
    }

    @Test
    public void disabledLayoutLeavesThePageInPlace() {
        setUp();
        // With pull off, the same 300 px drag must neither move the page nor start a pull.
        layout.setPullEnable(false);
        drag(300);
        assertEquals(0, page.getTop());
        assertFalse(calls.contains("start"));
    }
}
