/*
 * Drives the in-app update path of an AdManager against Play Core's FakeAppUpdateManager, swapped
 * in as its update client before each test. One test goes through checkUpdate and waits for the
 * flexible flow to appear; the other calls SuccessListener directly in modes 0 and 1 while
 * stepping the fake through its download states.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.manager.AdManager;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SuccessListenerTest {
    private Activity activity;
    private AdManager manager;
    private FakeAppUpdateManager play;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new AdManager(activity);
        play = new FakeAppUpdateManager(activity);
        // Replacing the client after construction routes the manager's update calls to the fake.
        manager.updateClient = play;
    }

    private AppUpdateInfo info() {
        // Reads the fake's current update state; it is called again after each state change so
        // every listener sees fresh info.
        return play.getAppUpdateInfo().getResult();
    }

    @Test
    public void availableUpdateIsDownloadedFlexiblyThenInstalled() throws Exception {
        play.setUpdateAvailable(2);
        manager.checkUpdate();
        ShadowLooper.idleMainLooper();
        // The flow is started on a thread of its own.
        for (int i = 0; i < 200 && !play.isConfirmationDialogVisible(); i++) {
            Thread.sleep(10);
        }
        // The wait above gives up after 200 × 10 ms = 2 s, so this fails if the flow never opened.
        assertTrue(play.isConfirmationDialogVisible());
        assertEquals(Integer.valueOf(AppUpdateType.FLEXIBLE), play.getTypeForUpdateInProgress());

        play.userAcceptsUpdate();
        play.downloadStarts();
        play.downloadCompletes();
        ShadowLooper.idleMainLooper();
        assertTrue(play.isInstallSplashScreenVisible());
    }

    @Test
    public void noUpdateStartsNoFlowAndResumeInstallsOnlyADownloadedUpdate() throws Exception {
        play.setUpdateNotAvailable();
        // Mode 0 with no update available must start nothing; the sleep leaves time for a flow
        // started off the test thread to show.
        new SuccessListener(manager, 0).onSuccess(info());
        Thread.sleep(50);
        assertFalse(play.isConfirmationDialogVisible());

        play.setUpdateAvailable(2);
        // Starts a flexible flow on the fake directly, with request code 500, so the following
        // listener calls see an update already in progress.
        play.startUpdateFlowForResult(info(), AppUpdateType.FLEXIBLE, activity, 500);
        play.userAcceptsUpdate();
        play.downloadStarts();
        // Mode 1 with the download started but not finished must not begin the install.
        new SuccessListener(manager, 1).onSuccess(info());
        assertFalse(play.isInstallSplashScreenVisible());

        play.downloadCompletes();
        new SuccessListener(manager, 1).onSuccess(info());
        assertTrue(play.isInstallSplashScreenVisible());
    }
}
