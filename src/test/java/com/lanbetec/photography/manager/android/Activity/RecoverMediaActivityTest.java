/*
 * Seeds shared storage with photos in a hidden folder and under Android/media, opens the recovery
 * screen from the drawer, and checks the listed files, the purchase gate in front of the restore
 * button, and restoring into the recovered-photos folder. A last test checks that a
 * pull-to-refresh, after an album was sorted oldest first, keeps each list position and its
 * thumbnail matched. The hidden and appMedia fields are set by open and read by the tests after
 * it, so open must run first. Purchases are recorded on the screen's consentInfo before the
 * purchase button is tapped.
 */
package com.lanbetec.photography.manager.android.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.billingclient.api.Purchase;
import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.cache.AlbumCache;
import app.crypto.media.EncryptedFileManager;
import app.dialog.SelectionState;
import app.ui2.MediaViewHolder;
import mediastore.MediaStoreSetup;

/** Recovering photos (E2) from hidden folders and Android/media, opened from the drawer, behind the purchase gate. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecoverMediaActivityTest {
    /**
     * The copy in the hidden folder; set by open and expected gone after a successful restore.
     */
    private File hidden;
    /**
     * The copy under Android/media; set by open and never selected for restore, so it must
     * survive.
     */
    private File appMedia;

    /** Leaves a photo in a hidden folder and one in Android/media, then opens the screen from the drawer. */
    private RecoverMediaActivity open(AppDriver driver) throws Exception {
        // Download/sample.jpg must already be on storage, since both copies are read from it.
        File root = Environment.getExternalStorageDirectory();
        File photo = new File(root, "Download/sample.jpg");
        hidden = new File(root, ".cache/old/a.jpg");
        appMedia = new File(root, "Android/media/b.jpg");
        hidden.getParentFile().mkdirs();
        appMedia.getParentFile().mkdirs();
        // Files.copy with no options throws if the target exists, so each test needs storage
        // without these two files.
        Files.copy(photo.toPath(), hidden.toPath());
        Files.copy(photo.toPath(), appMedia.toPath());
        // Not a picture, though it is in a hidden folder.
        Files.write(new File(hidden.getParentFile(), "notes.jpg").toPath(), "text".getBytes());
        driver.launchToMain();
        driver.tap(R.id.btn_menu);
        return (RecoverMediaActivity) driver.tap(R.id.menu_recover_media);
    }

    /**
     * Maps each Media to its path and sorts in natural String order, so comparisons ignore the
     * screen's order. For example ".cache/old/a.jpg" sorts before "Android/media/b.jpg", because
     * '.' comes before 'A'.
     */
    private static ArrayList<String> paths(ArrayList list) {
        ArrayList<String> paths = new ArrayList<>();
        for (Object media : list) {
            paths.add(((Media) media).getPath());
        }
        paths.sort(null);
        return paths;
    }

    @Test
    public void aFreeUserSeesTheFoundPhotosButBuyingEndsUnpaid() throws Exception {
        AppDriver driver = new AppDriver();
        RecoverMediaActivity screen = open(driver);
        assertEquals(Arrays.asList(hidden.getAbsolutePath(), appMedia.getAbsolutePath()), paths(screen.displayList));
        // A free user is shown purchase and not restore.
        assertEquals(View.VISIBLE, screen.binding.btnPurchase.getVisibility());
        assertEquals(View.GONE, screen.binding.btnRestore.getVisibility());

        // Selects the first photo before buying, so the test can check that the failed purchase
        // drops the selection.
        driver.tap(screen.binding.recyclerView.getChildAt(0));
        driver.tap(R.id.btn_purchase);

        assertTrue(SelectionState.entries.isEmpty());
        // The store was asked for the lifetime product and its purchase screen opened, and the
        // store's answer left the app free.
        AlbumCache flow = (AlbumCache) screen.consentInfo.launchedFlows.get(0);
        assertEquals("gallery_lifetime", ((O0.j_2) ((AlbumCache) flow.productParamsList.get(0)).productDetails).productId);
        assertFalse(MyApplication.getInstance().isPremiumUser());
        assertEquals(View.GONE, screen.binding.btnRestore.getVisibility());
        // An unpaid purchase leaves both files where they were.
        assertTrue(hidden.exists() && appMedia.exists());
    }

    @Test
    public void aPurchaseIsAcknowledgedAndUnlocksRestoringIntoRecoveredPhotos() throws Exception {
        AppDriver driver = new AppDriver();
        RecoverMediaActivity screen = open(driver);
        screen.consentInfo.recordPurchase(new Purchase(
                "{\"productId\":\"gallery_lifetime\",\"purchaseToken\":\"t1\",\"acknowledged\":false}"));

        driver.tap(R.id.btn_purchase);

        assertEquals(screen.getString(R.string.str_purchase_complete), ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.getInstance().isPremiumUser());
        // The adapter's order is not fixed, so the hidden photo's position is looked up, and that
        // one is selected.
        int position = ((Media) screen.mediaAdapter.mediaList.get(0)).getPath().equals(hidden.getAbsolutePath()) ? 0 : 1;
        driver.tap(screen.binding.recyclerView.getChildAt(position));
        assertEquals(View.VISIBLE, screen.binding.btnRestore.getVisibility());
        // The label counts the selection; only its prefix is checked.
        assertTrue(screen.binding.btnRestore.getText().toString().startsWith("Restore (1 selected | "));

        // btn_copy is the restore action here.
        driver.tap(R.id.btn_copy);

        // "Recovered Photos" on shared storage as the app first saw it (the JVM keeps it across tests).
        File recovered = new File(EncryptedFileManager.recoveredDir, "a.jpg");
        assertTrue(recovered.exists());
        // The restore moves the file rather than copying it: the hidden copy is gone, the other
        // stays, and the list drops the restored one.
        assertFalse(hidden.exists());
        assertTrue(appMedia.exists());
        assertEquals(Arrays.asList(appMedia.getAbsolutePath()), paths(screen.displayList));
    }

    /** A photo of one colour left in a hidden folder, modified this many seconds ago. */
    private static void hiddenPhoto(String colour, int color, int age) throws Exception {
        // The file is named .jpg but holds PNG data; the screen is expected to take it by content.
        File file = new File(Environment.getExternalStorageDirectory(), ".cache/old/" + colour + ".jpg");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the centre pixel reads back exactly the colour that was written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The age is in seconds: age 10 sets the time to now minus 10,000 ms.
        file.setLastModified(System.currentTimeMillis() - age * 1000L);
    }

    @Test
    public void aPullAfterAnAlbumWasSortedOldestFirstShowsEachPhotoWhereTheListHasIt() throws Exception {
        AppDriver driver = new AppDriver();
        // Ages 10, 20 and 30 make blue the oldest and red the newest, so oldest first reads blue,
        // green, red.
        hiddenPhoto("red", Color.RED, 10);
        hiddenPhoto("green", Color.GREEN, 20);
        hiddenPhoto("blue", Color.BLUE, 30);
        driver.launchToMain();
        // Sorts the Camera album oldest first on the home screen, then goes back; this stored sort
        // is the state the recovery screen's refresh must cope with.
        VaultHideTest.tapRow(driver, R.id.rv_album, "Camera");
        driver.tap(R.id.btn_open_menu);
        driver.tapInPopup(R.id.album_menu_sort);
        driver.tapInPopup(R.id.sort_oldest);
        driver.back();
        driver.tap(R.id.btn_menu);
        RecoverMediaActivity screen = (RecoverMediaActivity) driver.tap(R.id.menu_recover_media);
        // A downward drag on the list pulls the swipe-refresh spinner.
        driver.drag(screen.binding.recyclerView, 10, 0, 800);
        // Robolectric runs the spinner's animation without the end call a drawn frame gives its
        // view; the refresh starts from that call, so it is made here.
        ViewGroup swipe = (ViewGroup) screen.binding.swipeRefresh;
        // View.onAnimationEnd is protected, so it is called through reflection with access forced;
        // the spinner is the layout's last child.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(swipe.getChildAt(swipe.getChildCount() - 1));
        // Lets the refresh's work and the rebinding finish before anything is read.
        driver.settle();

        // Oldest first, and each place shows the photo the list has there.
        String[] names = {"blue", "green", "red"};
        int[] colors = {Color.BLUE, Color.GREEN, Color.RED};
        // For each position the adapter's item and the bound holder's thumbnail must agree; for
        // example, position 0 must be blue.jpg and its centre pixel Color.BLUE.
        for (int i = 0; i < 3; i++) {
            assertTrue(((Media) screen.mediaAdapter.mediaList.get(i)).getPath().endsWith(names[i] + ".jpg"));
            MediaViewHolder shown = (MediaViewHolder) screen.binding.recyclerView.findViewHolderForAdapterPosition(i);
            Bitmap thumbnail = ((BitmapDrawable) ((ImageView) shown.binding.first).getDrawable()).getBitmap();
            assertEquals(colors[i], thumbnail.getPixel(thumbnail.getWidth() / 2, thumbnail.getHeight() / 2));
        }
    }
}
