/*
 * Lays a rating bar out in an activity whose content is 150 px wide and checks that, after the
 * posted relayout, its stars have shrunk and its size matches.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanbetec.photography.manager.android.Utils.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RatingBarRelayoutTest {

    @Test
    public void narrowRatingBarShrinksItsStarsAndIsMeasuredAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);
        RatingBar ratingBar = new RatingBar(activity, null);
        // Five 44 px cells do not fit in 150 px.
        parent.addView(ratingBar, new LinearLayout.LayoutParams(-2, -2));
        // -2 is WRAP_CONTENT, so only the 150 px width given to the content bounds the bar.
        activity.setContentView(parent, new FrameLayout.LayoutParams(150, -2));

        // Runs every task waiting on the main looper, including the relayout posted during the
        // first layout pass.
        ShadowLooper.idleMainLooper();

        // The relayout posted after the first pass measured the bar again with stars of
        // 150 / 5 - 8 = 22 px.
        assertEquals(22f, ratingBar.starSize, 0.01f);
        assertEquals(150, ratingBar.getWidth());
        assertEquals(30, ratingBar.getHeight());
    }
}
