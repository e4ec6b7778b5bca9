/*
 * Robolectric tests of the home-screen photo widget, from setup to what it shows. placeWidget
 * starts the app, creates a widget of PhotoWidgetProvider with the widget_photo layout, and opens
 * WidgetConfigActivity for that widget id. It also fills the driver, manager and widgetId fields
 * that saved and widget read, so every test calls it first. Each test then taps through the setup
 * screen or sends broadcasts to the provider. It checks the saved preference, the widget's remote
 * views, or the activity the widget starts.
 */
package com.lanbetec.photography.manager.android.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.Activity.ImagePagerActivity;
import com.lanbetec.photography.manager.android.Activity.WidgetConfigActivity;
import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.config.MediaQuery;
import mediastore.MediaStoreSetup;

/** The home-screen photo widget: its configuration (F1) and the photo it shows (F2). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
public class PhotoWidgetTest {
    /**
     * Shared by the helpers and reset by each placeWidget call; saved and widget give wrong or
     * null results before it runs.
     */
    private AppDriver driver;
    private AppWidgetManager manager;
    private int widgetId;

    /** The user starts the app once, then places the widget: the home screen opens its configuration. */
    private WidgetConfigActivity placeWidget() throws Exception {
        driver = new AppDriver();
        driver.launchToMain();
        manager = AppWidgetManager.getInstance(driver.app);
        widgetId = shadowOf(manager).createWidget(PhotoWidgetProvider.class, R.layout.widget_photo);
        // Options bundle with a width and a height key for the new widget, sent before the setup
        // screen opens.
        Bundle size = new Bundle();
        size.putInt("appWidgetMinWidth", 110);
        size.putInt("appWidgetMaxHeight", 110);
        manager.updateAppWidgetOptions(widgetId, size);
        // The configure action plus the widget id extra is how the home screen opens a widget's
        // setup; the cast exposes binding and adapter to the test.
        return (WidgetConfigActivity) driver.open(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(driver.app, WidgetConfigActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
    }

    /** Taps the first album of the list and confirms; returns that album. */
    private Album chooseFirstAlbum(WidgetConfigActivity config) {
        // The first child view of the list is tapped to select it, then confirm saves the
        // selection.
        driver.tap(((RecyclerView) config.binding.albumList).getChildAt(0));
        driver.tap(config.binding.confirmButton);
        // Item 0 of the adapter is taken as the album shown in child 0 of the list.
        return (Album) config.adapter.items.get(0);
    }

    private String saved() {
        // Reads key "widgetId_" plus the id, for example "widgetId_3". The result is null when
        // nothing was saved, which the no-album and removal tests rely on.
        return driver.app.getSharedPreferences("MyPref", 0).getString("widgetId_" + widgetId, null);
    }

    private View widget() {
        return shadowOf(manager).getViewFor(widgetId);
    }

    @Test
    public void theChosenAlbumIsSavedForTheWidget() throws Exception {
        WidgetConfigActivity config = placeWidget();

        Album album = chooseFirstAlbum(config);

        // The choice is stored as a JSON array of album ids, so one album with id "7" gives ["7"].
        assertEquals("[\"" + album.getId() + "\"]", saved());
        assertTrue(config.isFinishing());
        // The result must be OK and carry the same widget id; otherwise the home screen would not
        // keep the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(widgetId, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void theWidgetShowsAPhotoOfTheAlbumAndATapOpensIt() throws Exception {
        Album album = chooseFirstAlbum(placeWidget());

        // Pending broadcasts are delivered before the widget's views are read.
        driver.deliverBroadcasts();

        assertNotNull(((ImageView) widget().findViewById(R.id.up_image)).getDrawable());
        assertTrue(((TextView) widget().findViewById(R.id.tv_date)).getText().toString().endsWith(" | "));
        widget().findViewById(R.id.up_image).performClick();
        // The started intent is peeked before settle so its extras can still be checked.
        Intent open = shadowOf(driver.app).peekNextStartedActivity();
        ImagePagerActivity viewer = (ImagePagerActivity) driver.settle();
        assertTrue(open.getBooleanExtra("extra_from_widget", false));
        ArrayList<String> ids = new ArrayList<>();
        // Every media id of the chosen album is collected. Any of them passes, since which photo
        // the widget picks is not fixed.
        for (Media media : MediaQuery.instance.getMediaInAlbum(album.getId())) {
            ids.add(media.getId());
        }
        assertTrue(ids.contains(viewer.getCurrentMedia().getId()));
    }

    @Test
    public void itsButtonAndTheDateChangeReloadThePhoto() throws Exception {
        chooseFirstAlbum(placeWidget());
        driver.deliverBroadcasts();
        ImageView photo = widget().findViewById(R.id.up_image);

        // Clearing the drawable first means a non-null one afterwards proves the reload set it
        // again.
        photo.setImageDrawable(null);
        widget().findViewById(R.id.iv_refresh).performClick();
        driver.deliverBroadcasts();
        assertNotNull(photo.getDrawable());

        photo.setImageDrawable(null);
        // The date-change broadcast goes straight to a fresh provider instance, not through the
        // system.
        new PhotoWidgetProvider().onReceive(driver.app, new Intent(Intent.ACTION_DATE_CHANGED));
        driver.settle();
        assertNotNull(photo.getDrawable());
    }

    @Test
    public void withNoAlbumChosenNothingIsSavedAndTheScreenStays() throws Exception {
        WidgetConfigActivity config = placeWidget();

        // Confirm is tapped with no album selected.
        driver.tap(config.binding.confirmButton);

        assertEquals(config.getString(R.string.str_generic_no_album_selected), ShadowToast.getTextOfLatestToast());
        assertNull(saved());
        // The same activity is still current, so the setup did not finish.
        assertSame(config, driver.current());
    }

    @Test
    public void reopeningTheSetupShowsTheSavedChoiceAndRemovingTheWidgetForgetsIt() throws Exception {
        chooseFirstAlbum(placeWidget());
        String choice = saved();

        // Reopened without the configure action, as a second visit to the setup.
        WidgetConfigActivity again = (WidgetConfigActivity) driver.open(new Intent(driver.app, WidgetConfigActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        assertEquals(again.getString(2131886632, "1"), ((TextView) again.binding.countText).getText().toString());
        // The choice was captured before the delete broadcast, so the test shows the key existed
        // and then is gone.
        new PhotoWidgetProvider().onReceive(driver.app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));

        assertNotNull(choice);
        assertNull(saved());
    }
}
