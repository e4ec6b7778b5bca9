/*
 * Drives the full-screen viewer through an AppDriver the way a user would. The static helpers open
 * the app, tap an album row and its first item, swipe to a named file, open the "more" popup and
 * report what a tap handed off, and VideoPlaybackTest reuses openViewer and swipeTo. The tests
 * cover paging, the view-intent and widget entry points, the slideshow timer, printing and
 * sharing. PrintShadow, registered for every test here, keeps the job the app passes to
 * PrintManager instead of printing, so the print test can run the adapter's layout and write steps
 * itself. PdfShadow, used only by that test, turns each PDF page into a bitmap whose pixels the
 * test can sample.
 */
package com.lanbetec.photography.manager.android.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.config.MediaQuery;

import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import mediastore.MediaStoreSetup;

/**
 * The full-screen viewer (ImagePagerActivity), opened from an album as the user does: paging,
 * slideshow, print and the items it hands to other apps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaStoreSetup.ScannerShadow.class, ViewerTest.PrintShadow.class})
public class ViewerTest {
    /** Starts the app, opens the album at this row of the home list and taps its first item. */
    static ImagePagerActivity openViewer(AppDriver driver, int albumRow) {
        // launchToMain leaves the home screen on top, and openFirstItem reads that screen through
        // driver.current().
        driver.launchToMain();
        return openFirstItem(driver, albumRow);
    }

    /** From the home screen, opens the album at this row and taps its first item. */
    static ImagePagerActivity openFirstItem(AppDriver driver, int albumRow) {
        // albumRow is a child index of the laid-out RecyclerView, not an adapter position, so it
        // counts only rows currently on screen.
        driver.tap(((RecyclerView) driver.current().findViewById(R.id.rv_album)).getChildAt(albumRow));
        // settle returns the activity now on top, which here is the album screen the tap opened.
        Activity album = driver.settle();
        driver.tap(((RecyclerView) album.findViewById(R.id.recycler_view)).getChildAt(0));
        // The cast throws ClassCastException if the tap on the first grid item did not open the
        // viewer.
        return (ImagePagerActivity) driver.settle();
    }

    /** Swipes the viewer to the item with this file name. */
    static Media swipeTo(AppDriver driver, ImagePagerActivity viewer, String name) {
        // This is a linear search on the exact file name, and the first match wins; passing false
        // to setCurrentItem skips the page animation, so one settle is enough.
        for (int i = 0; i < viewer.mediaList.size(); i++) {
            if (((Media) viewer.mediaList.get(i)).getName().equals(name)) {
                viewer.binding.viewPager.setCurrentItem(i, false);
                driver.settle();
                // The viewer's own current item is returned rather than the list entry, so the
                // caller sees what the viewer reports after the page change.
                return viewer.getCurrentMedia();
            }
        }
        // A name missing from the album fails the test here instead of leaving the pager on its
        // old page.
        throw new IllegalArgumentException(name);
    }

    /** Opens the viewer's "more" popup and returns its entry with this id. */
    static View popupEntry(AppDriver driver, ImagePagerActivity viewer, int id) {
        // The popup only exists after this tap, so its content view is read afterwards; each call
        // taps "more" again.
        driver.tap(viewer.findViewById(R.id.more));
        return viewer.popupWindow.getContentView().findViewById(id);
    }

    /** Whether this view or one inside it is a text view showing this text. */
    static boolean showsText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled or non-String text
        // still matches.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        // The search is depth-first and stops at the first descendant that matches.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (showsText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a view; returns the intent it sent to another app or screen, or null. */
    static Intent handOff(AppDriver driver, View view) {
        // The count is taken before the tap, so an intent is returned only if this tap added it.
        int sent = driver.handedOff.size();
        Activity before = driver.current();
        Activity after = driver.tap(view);
        // An intent sent out of the app, such as a share chooser, takes precedence over a change
        // of screen.
        if (driver.handedOff.size() > sent) {
            return driver.handedOff.get(driver.handedOff.size() - 1);
        }
        // Otherwise, a new top activity means the tap started one of the app's own screens, and
        // that screen's intent is returned; if nothing changed, null is returned.
        return after != before ? after.getIntent() : null;
    }

    @Test
    public void tappedItemOpensInItsAlbumAndSwipingShowsTheNext() throws Exception {
        AppDriver driver = new AppDriver();
        // Row 1 of the home list is the album these tests use, and it holds three items.
        ImagePagerActivity viewer = openViewer(driver, 1);
        assertEquals(3, viewer.mediaList.size());
        // tvName shows the current item's name: first index 0, then index 1 after the jump without
        // animation.
        assertEquals(((Media) viewer.mediaList.get(0)).getName(), viewer.binding.tvName.getText().toString());
        viewer.binding.viewPager.setCurrentItem(1, false);
        driver.settle();
        assertEquals(((Media) viewer.mediaList.get(1)).getName(), viewer.binding.tvName.getText().toString());
    }

    @Test
    public void viewIntentAndWidgetOpenTheItemAmongItsAlbumAndAForeignUriAlone() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        // The photo is looked up in the media store so that a content uri can be built from its
        // numeric id, as an ACTION_VIEW from another app would carry.
        Media photo = MediaQuery.instance.getMediaFromUri(Uri.fromFile(FileOperationsTest.storage("Download/sample.jpg")));
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(photo.getId()));
        // open starts the viewer straight from the intent without going through an album, yet the
        // item gets the album actions and the star is shown.
        ImagePagerActivity viewer = (ImagePagerActivity) driver.open(new Intent(Intent.ACTION_VIEW, uri).setClass(driver.app, ImagePagerActivity.class));
        assertEquals("sample.jpg", viewer.getCurrentMedia().getName());
        assertTrue(viewer.binding.ivStar.isShown());

        // The home-screen widget's tap names the photo's album by id and the photo.
        Media shown = MediaQuery.instance.getMediaFromUri(Uri.fromFile(FileOperationsTest.storage("DCIM/Camera/IMG_20240602_183000.jpg")));
        // The widget's extras carry an Album with only its id set; the viewer still loads all
        // three items and selects the one named by extra_id_selected.
        Album album = new Album();
        album.setId(shown.getIdAlbum());
        ImagePagerActivity fromWidget = (ImagePagerActivity) driver.open(new Intent(driver.app, ImagePagerActivity.class)
                .putExtra("extra_album", album).putExtra("extra_from_widget", true).putExtra("extra_id_selected", shown.getId()));
        assertEquals(3, fromWidget.mediaList.size());
        assertEquals("IMG_20240602_183000.jpg", fromWidget.getCurrentMedia().getName());

        // Another app's uri the media store doesn't know: only that item, without album actions.
        ImagePagerActivity foreign = (ImagePagerActivity) driver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("content://other.app/photo/7")).setClass(driver.app, ImagePagerActivity.class));
        // A uri the media store does not know gives a one-item list whose path is the uri string
        // itself; the star is hidden, but share stays.
        assertEquals(1, foreign.mediaList.size());
        assertEquals("content://other.app/photo/7", foreign.getCurrentMedia().getPath());
        assertFalse(foreign.binding.ivStar.isShown());
        assertTrue(foreign.binding.ivShare.isShown());
    }

    @Test
    public void slideshowKeepsTheChosenTimerAndTurnsThePages() throws Exception {
        AppDriver driver = new AppDriver();
        ImagePagerActivity viewer = openViewer(driver, 1);
        // Tapping the slideshow button stores transformer 1 in MyPref before a timer is picked in
        // the dialog.
        driver.tap(R.id.btn_slideshow);
        assertEquals(1, driver.app.getSharedPreferences("MyPref", 0).getInt("KEY_PREF_TRANSFORMER", 0));
        // Picking rb_timer_1 saves timer 1 and starts the slideshow, which hides the bottom bar.
        driver.tapInDialog(R.id.rb_timer_1);
        assertEquals(1, driver.app.getSharedPreferences("MyPref", 0).getInt("KEY_PREF_TIMER", 0));
        assertTrue(viewer.isSlideshowActive);
        assertFalse(viewer.binding.bottomBar.isShown());
        // Its timer turns the pages every second.
        for (int i = 0; i < 100 && viewer.binding.viewPager.getCurrentItem() == 0; i++) {
            // The loop polls up to 100 times every 50 ms, about five seconds of real time, and
            // idles the main looper after each wait so the timer's posted page turn can run.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Any page past index 0 proves that at least one turn happened.
        assertTrue(viewer.binding.viewPager.getCurrentItem() > 0);

        // The primary action button stops the slideshow and brings the bottom bar back.
        driver.tap(R.id.btn_action_primary);
        assertFalse(viewer.isSlideshowActive);
        assertTrue(viewer.binding.bottomBar.isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = PdfShadow.class)
    public void printHandsThePhotoToThePrintManagerWhichWritesOnePage() throws Exception {
        // NATIVE graphics mode gives real bitmap pixels, so the colour of the page drawn for print
        // can be read.
        AppDriver driver = new AppDriver();
        ImagePagerActivity viewer = openViewer(driver, 1);
        // The print job is named after the current item's file path, and PrintShadow records that
        // name.
        String path = viewer.getCurrentMedia().getPath();
        driver.tap(popupEntry(driver, viewer, R.id.printItem));
        assertEquals(path, PrintShadow.jobName);

        // The print service lays the job out on an A4 sheet in black and white, then asks for it.
        PrintAttributes sheet = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("r", "r", 300, 300)).setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME).build();
        // One-element arrays let the anonymous callbacks pass their results back to the test body.
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        // The test calls onLayout itself, because PrintShadow keeps the adapter instead of handing
        // it to a print service; the previous attributes are null, as for a first layout.
        PrintShadow.adapter.onLayout(null, sheet, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo result, boolean changed) {
                info[0] = result;
            }
        }, new Bundle());
        // One photo lays out as a single page.
        assertEquals(1, info[0].getPageCount());
        // The PDF is written to a file in the app's cache directory so that its length can be
        // checked afterwards.
        File pdf = new File(driver.app.getCacheDir(), "print.pdf");
        PageRange[][] written = new PageRange[1][];
        // MODE_CREATE together with MODE_READ_WRITE creates the file if it does not exist.
        PrintShadow.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE),
                new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        written[0] = pages;
                    }
                });
        // settle runs pending main-looper work, so a write that finishes later on that looper has
        // reported before written[0] is read.
        driver.settle();
        assertEquals(PageRange.ALL_PAGES, written[0][0]);
        // PdfShadow has recorded exactly one page bitmap; the file is non-empty because its
        // writeTo wrote a header.
        assertEquals(1, PdfShadow.pages.size());
        assertTrue(pdf.length() > 0);
        // The photo fills the page, in grey.
        Bitmap page = PdfShadow.pages.get(0);
        // The centre pixel is sampled. Red, green and blue equal within 1 means the monochrome
        // mode drew it grey, and a value other than TRANSPARENT means something was drawn there.
        int middle = page.getPixel(page.getWidth() / 2, page.getHeight() / 2);
        assertEquals(Color.red(middle), Color.green(middle), 1);
        assertEquals(Color.green(middle), Color.blue(middle), 1);
        assertTrue(middle != Color.TRANSPARENT);
    }

    @Test
    public void currentItemIsHandedToOtherAppsAndItsPathCopied() throws Exception {
        AppDriver driver = new AppDriver();
        ImagePagerActivity viewer = openViewer(driver, 1);
        // photo keeps the first item for every check below, including after the swipe to the
        // video.
        Media photo = viewer.getCurrentMedia();

        // The share button sends a chooser whose EXTRA_INTENT carries the actual ACTION_SEND.
        Intent chooser = handOff(driver, viewer.findViewById(R.id.more_share));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a content uri under the app's provider authority, built from the photo's
        // external path under DCIM/Camera.
        assertEquals("content://com.lanbetec.photography.manager.android.provider/external/DCIM/Camera/" + photo.getName(),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // set_image_as starts the app's WallpaperActivity with a file uri of the photo, so handOff
        // returns that activity's intent; back then returns to the viewer.
        Intent wallpaper = handOff(driver, popupEntry(driver, viewer, R.id.set_image_as));
        assertEquals(WallpaperActivity.class.getName(), wallpaper.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(photo.getPath())), wallpaper.getData());
        driver.back();

        // copyPath puts the file path on the system clipboard as the first item of the primary
        // clip.
        driver.tap(popupEntry(driver, viewer, R.id.copyPath));
        assertEquals(photo.getPath(), ((ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        // The more_favorite entry sets the window's screenBrightness to 1; tapOutsidePopup then
        // dismisses the popup before the swipe.
        View brightness = popupEntry(driver, viewer, R.id.more_favorite);
        driver.tap(brightness);
        assertEquals(1f, viewer.getWindow().getAttributes().screenBrightness, 0f);
        driver.tapOutsidePopup();

        swipeTo(driver, viewer, "VID_20240604_120000.mp4");
        Intent openWith = handOff(driver, popupEntry(driver, viewer, R.id.video_share_option1));
        assertEquals(Intent.ACTION_VIEW, openWith.getAction());
        assertEquals("video/*", openWith.getType());
        assertTrue(openWith.getData().toString().endsWith("/DCIM/Camera/VID_20240604_120000.mp4"));
    }

    /**
     * Skia's PDF backend, which Robolectric lacks: a page is a bitmap the app draws on, and the
     * document written is a PDF header with the page count.
     */
    @Implements(PdfDocument.class)
    public static class PdfShadow {
        /**
         * The list is static so that the test can read the pages after the app's document is gone;
         * each new PdfDocument clears it.
         */
        static final ArrayList<Bitmap> pages = new ArrayList<>();

        @Implementation
        protected void __constructor__() {
            // Clearing in the constructor means the list holds only the most recent document's
            // pages.
            pages.clear();
        }

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            // Each page is an ARGB_8888 bitmap sized from the PageInfo, so the app's drawing lands
            // in pixels the test can sample.
            Bitmap page = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
            pages.add(page);
            // Page has no public constructor, so it is built by reflection around a Canvas that
            // draws into the page's bitmap.
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                    ReflectionHelpers.ClassParameter.from(Canvas.class, new Canvas(page)),
                    ReflectionHelpers.ClassParameter.from(PdfDocument.PageInfo.class, info));
        }

        /**
         * Nothing needs flushing, because the drawing is already in the bitmap.
         */
        @Implementation
        protected void finishPage(PdfDocument.Page page) {
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            // Only a PDF header, a comment with the page count and the EOF marker are written,
            // which is enough for a non-empty file.
            out.write(("%PDF-1.4\n% " + pages.size() + " page(s)\n%%EOF\n").getBytes("US-ASCII"));
        }

        /**
         * There are no native resources to release.
         */
        @Implementation
        protected void close() {
        }
    }

    /** The device's print service: keeps the job the app hands to PrintManager. */
    @Implements(PrintManager.class)
    public static class PrintShadow {
        /**
         * Both fields are static, so the test can read the most recent print call's name and
         * adapter after the tap.
         */
        static String jobName;
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            // The app receives null as its PrintJob; the test runs the adapter itself.
            jobName = printJobName;
            adapter = documentAdapter;
            return null;
        }
    }
}
