/*
 * Checks under Robolectric that BannerAdListener clears its container when the banner gets no ad.
 * The container starts with one child; after the load settles it must have no children and be
 * GONE.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BannerAdListenerTest {

    @Test
    public void unfilledBannerEmptiesAndHidesItsContainer() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        container.addView(new View(RuntimeEnvironment.getApplication()));
        AdView adView = new AdView(RuntimeEnvironment.getApplication());
        // Loading starts before the listener is set, as the start screen does.
        adView.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loadAd, so it must still hear a result that arrives
        // later.
        adView.setAdListener(new BannerAdListener(container, adView, 0));

        // Running the queued main-thread tasks lets the load result reach the listener before the
        // assertions.
        ShadowLooper.idleMainLooper();

        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }
}
