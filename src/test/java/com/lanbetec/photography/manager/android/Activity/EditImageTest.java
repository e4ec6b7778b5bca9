/*
 * Drives the photo editor through the app's own screens under Robolectric with native graphics,
 * then checks real pixels. Setup opens the photo in the viewer and taps edit, and keeps the
 * photo's file and the editor activity in fields that every test shares. Helpers reach a tool by
 * its position in the tool row, type into the text dialog, and tap a confirm button and then wait
 * until the editor's current bitmap object changes. Tests then read that bitmap directly, or save
 * and decode the new JPEG written next to the photo.
 */
package com.lanbetec.photography.manager.android.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbetec.photography.manager.android.AppDriver;
import com.lanbetec.photography.manager.android.EditPhoto.Utils.PhotoEditorView;
import com.lanbetec.photography.manager.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.ui2.MediaGridAdapter2;
import mediastore.MediaStoreSetup;
import sticker.ImageSticker;

/** The photo editor, opened from the viewer's edit button on DCIM/Camera/IMG_20240601_101500.jpg (96x72). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.ScannerShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageTest {
    // The editor's tool row, in its order.
    private static final int CROP = 0, FIT = 1, STICKERS = 2, TEXT = 3;

    /**
     * A new driver is made for each test; it walks the screens and reports which activity is in
     * front.
     */
    private AppDriver driver;
    /**
     * The photo's file as the viewer resolved it; saved copies are looked up in its folder and
     * compared against it.
     */
    private File photo;
    /**
     * The editor that tapping edit brought up; the cast fails setup if edit opens any other
     * activity.
     */
    private EditImageActivity editor;

    @Before
    public void openEditor() throws Exception {
        driver = new AppDriver();
        ImagePagerActivity viewer = ViewerSteps.openInViewer(driver, "IMG_20240601_101500.jpg");
        photo = new File(viewer.getCurrentMedia().getPath());
        editor = (EditImageActivity) driver.tap(R.id.edit_item);
    }

    /**
     * getChildAt indexes laid-out children only, so the tool must be on screen for this to return
     * its view rather than null.
     */
    private View tool(int index) {
        return ((RecyclerView) editor.findViewById(R.id.rv_stickers)).getChildAt(index);
    }

    /**
     * Opens the Text tool, finds its dialog by the fragment tag "k", fills the input and taps
     * done. The dialog is returned so a caller can check that it is still showing when the text is
     * refused.
     */
    private DialogFragment typeText(String text) {
        driver.tap(tool(TEXT));
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("k");
        ((EditText) dialog.getDialog().findViewById(R.id.add_text_input)).setText(text);
        driver.tap(dialog.getDialog().findViewById(R.id.btn_text_done));
        return dialog;
    }

    /** Taps a tool dialog's button and waits until the photo in the editor is replaced. */
    private Bitmap applyAndWait(View button) throws InterruptedException {
        // Kept by reference: the wait below compares identity, so it ends only when the editor
        // installs a different Bitmap object.
        Bitmap before = editor.binding.photoEditorView.getCurrentBitmap();
        driver.tapNow(button);
        // The replacement bitmap is not in place right after the tap, so the test polls until it
        // is.
        ViewerSteps.runUntil(() -> editor.binding.photoEditorView.getCurrentBitmap() != before);
        // Lets remaining queued work finish before the caller looks at screens or files.
        driver.settle();
        return editor.binding.photoEditorView.getCurrentBitmap();
    }

    @Test
    public void textIsSavedIntoANewJpegBesideThePhotoThatTheViewerShows() throws Exception {
        // The size before saving, used to show that the original file is left untouched.
        long originalSize = photo.length();
        typeText("Hello");
        applyAndWait(editor.findViewById(R.id.btn_save));

        // The copy takes the photo's base name with " (1)" before the extension, in the same
        // folder.
        File saved = new File(photo.getParent(), "IMG_20240601_101500 (1).jpg");
        assertEquals(originalSize, photo.length());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(jpeg);
        // The text is drawn in black over the blue sky and green hills of the photo.
        int dark = 0;
        // Counts pixels whose red, green and blue values are all below 60.
        for (int y = 0; y < jpeg.getHeight(); y++) {
            for (int x = 0; x < jpeg.getWidth(); x++) {
                int pixel = jpeg.getPixel(x, y);
                dark += Color.red(pixel) < 60 && Color.green(pixel) < 60 && Color.blue(pixel) < 60 ? 1 : 0;
            }
        }
        // At least 31 near-black pixels are needed before the text counts as drawn into the saved
        // file.
        assertTrue(dark > 30);
        // After saving, the viewer is in front and shows the new file, with four items in its
        // list.
        ImagePagerActivity viewer = (ImagePagerActivity) driver.current();
        assertEquals(saved.getPath(), viewer.getCurrentMedia().getPath());
        assertEquals(4, viewer.mediaList.size());
    }

    @Test
    public void emptyTextIsRefusedAndAddsNothing() {
        // For empty text the editor shows a toast, leaves the dialog open and adds no sticker.
        DialogFragment dialog = typeText("");
        assertEquals(editor.getString(R.string.msg_enter_text), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(editor.binding.photoEditorView.getStickers().isEmpty());
    }

    @Test
    public void leavingAsksFirstAndDiscardingWritesNothing() {
        typeText("Hello");
        // Back with unsaved text asks first; Discard returns to the viewer, and the folder still
        // holds only its three files, so no copy was written.
        driver.back();
        driver.tapText("Discard");
        assertTrue(driver.current() instanceof ImagePagerActivity);
        assertEquals(3, photo.getParentFile().list().length);
    }

    @Test
    public void cropKeepsTheChosenRatioAndFlipMirrorsThePhoto() throws Exception {
        driver.tap(tool(CROP));
        View crop = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("CropDialogFragment")).getView();
        // The ratio strip: free, 1:1, 4:3, ...; a ratio is picked by tapping its picture.
        driver.tap(((RecyclerView) crop.findViewById(R.id.ratioList)).getChildAt(1).findViewById(R.id.aspect_thumb));
        // The flip is tapped after the ratio is picked; confirm applies both in one step.
        driver.tap(crop.findViewById(R.id.btnFlipHorizontal));
        Bitmap cropped = applyAndWait(crop.findViewById(R.id.btnConfirmCrop));

        // The 1:1 ratio must give a square result.
        assertEquals(cropped.getWidth(), cropped.getHeight());
        // The sun, top right in the photo, is top left once mirrored.
        assertTrue(isSun(cropped.getPixel(cropped.getWidth() / 4, cropped.getHeight() / 4)));
        assertFalse(isSun(cropped.getPixel(cropped.getWidth() * 3 / 4, cropped.getHeight() / 4)));
    }

    @Test
    public void rotateTurnsThePhotoAQuarter() throws Exception {
        // freeFlip turns the 96x72 photo a quarter, so the width and height swap to 72 and 96.
        driver.tap(tool(CROP));
        View crop = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("CropDialogFragment")).getView();
        driver.tap(crop.findViewById(R.id.freeFlip));
        Bitmap turned = applyAndWait(crop.findViewById(R.id.btnConfirmCrop));

        assertEquals(72, turned.getWidth());
        assertEquals(96, turned.getHeight());
    }

    /**
     * A bright, warm pixel: strong red, fairly strong green and little blue, which sets the sun
     * apart from the blue sky and the green hills.
     */
    private static boolean isSun(int pixel) {
        return Color.red(pixel) > 200 && Color.green(pixel) > 150 && Color.blue(pixel) < 120;
    }

    /** Pixels of the saved JPEG that differ from the photo at its size, in the box of the given fractions of it. */
    private static int changedPixels(Bitmap saved, Bitmap original, float left, float top, float right, float bottom) {
        // Adds the absolute red, green and blue differences of each pixel and counts the pixel as
        // changed when the sum is over 120. The box starts at the floor of left times width and
        // stops before right times width; on a 100-wide image, 0 to 0.1 covers x 0 to 9. original
        // must already be scaled to saved's size.
        int changed = 0;
        for (int y = (int) (top * saved.getHeight()); y < bottom * saved.getHeight(); y++) {
            for (int x = (int) (left * saved.getWidth()); x < right * saved.getWidth(); x++) {
                int a = original.getPixel(x, y), b = saved.getPixel(x, y);
                changed += Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) > 120 ? 1 : 0;
            }
        }
        return changed;
    }

    /**
     * The qualifiers give this test alone a 411 by 891 dp screen.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void eachStickerCategoryAddsItsStickerWhichStaysWhereItIsDragged() throws Exception {
        driver.tap(tool(STICKERS));
        PhotoEditorView photoView = editor.binding.photoEditorView;
        // The photo view's size before the sticker panel opens; it is checked again after the
        // panel closes.
        int width = photoView.getWidth(), height = photoView.getHeight();
        ViewPager pages = editor.findViewById(R.id.sticker_view_pager);
        RecyclerView tabs = editor.findViewById(R.id.recycler_tab_layout);
        assertTrue(pages.isShown());
        // Thirteen categories, one sticker added from each, so 13 stickers are expected
        // afterwards.
        for (int category = 0; category < 13; category++) {
            // The category is chosen by its tab.
            tabs.scrollToPosition(category);
            driver.settle();
            // The tab must be laid out to have a view holder, hence the scroll and settle just
            // before.
            driver.tap(tabs.findViewHolderForAdapterPosition(category).itemView.findViewById(R.id.effect_layout));
            assertEquals(category, pages.getCurrentItem());
            // The pager's children are not indexed by category, so each child's grid is matched to
            // the category by the asset path of its first item.
            for (int i = 0; i < pages.getChildCount(); i++) {
                RecyclerView grid = pages.getChildAt(i).findViewById(R.id.my_recycler_view);
                // The page of this category: its first sticker is in the category's asset folder.
                String first = (String) ((MediaGridAdapter2) grid.getAdapter()).items.get(0);
                // The tab name is lowercased to match a folder name, and a tab named Tattoo maps
                // to the folder spelled tatoo.
                if (first.startsWith("sticker/" + editor.toolNames[category].toLowerCase().replace("tattoo", "tatoo") + "/")) {
                    driver.tap(grid.getChildAt(0));
                }
            }
        }
        // The sticker from the last category is on top, at index 12.
        assertEquals(13, photoView.getStickers().size());
        assertTrue(photoView.getStickers().get(12) instanceof ImageSticker);
        // The last sticker, on top in the middle, is dragged to the left edge.
        driver.drag(photoView, width / 2f, -width / 3f, 0);
        // Dragging moves the sticker without adding or removing any.
        assertEquals(13, photoView.getStickers().size());

        // The panel's own control leaves the tool; the photo kept its size all along.
        driver.tap(R.id.iv_sticker_toggle2);
        assertFalse(pages.isShown());
        assertEquals(width, photoView.getWidth());
        assertEquals(height, photoView.getHeight());
        // The tool list is back: Crop opens and crops nothing away, Text adds a text.
        driver.tap(tool(CROP));
        View crop = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("CropDialogFragment")).getView();
        // Confirming Crop with no ratio picked must still install a new bitmap, because
        // applyAndWait waits for one.
        applyAndWait(crop.findViewById(R.id.btnConfirmCrop));
        typeText("Hi");
        // The 13 stickers plus the text make 14.
        assertEquals(14, photoView.getStickers().size());

        applyAndWait(editor.findViewById(R.id.btn_save));
        Bitmap saved = BitmapFactory.decodeFile(new File(photo.getParent(), "IMG_20240601_101500 (1).jpg").getPath());
        // The original is scaled to the saved JPEG's size so that changedPixels compares matching
        // coordinates.
        Bitmap original = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(photo.getPath()), saved.getWidth(), saved.getHeight(), true);
        // The dragged sticker stands at the left edge, the others in the middle.
        assertTrue(changedPixels(saved, original, 0, 0.4f, 0.1f, 0.6f) > 10);
        assertTrue(changedPixels(saved, original, 0.4f, 0.4f, 0.6f, 0.6f) > 10);
    }

    @Test
    public void fitPutsThePhotoOnAColouredBackgroundOfTheChosenRatio() throws Exception {
        driver.tap(tool(FIT));
        // The Fit dialog shows up some time after the tap, so the test polls for its fragment
        // before reading its view.
        ViewerSteps.runUntil(() -> editor.getSupportFragmentManager().findFragmentByTag("InstaDialog") != null);
        driver.settle();
        View fit = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("InstaDialog")).getView();
        // Ratios 1:1, 4:3, 3:4, 5:4, 4:5, ...: 4:5 is the fifth.
        RecyclerView ratios = fit.findViewById(R.id.ratioList);
        // The scroll is needed first: findViewHolderForAdapterPosition returns null for rows that
        // are not laid out.
        ratios.scrollToPosition(4);
        driver.settle();
        driver.tap(ratios.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.aspect_thumb));
        driver.tap(fit.findViewById(R.id.tabColor));
        // Colours: none, white, black, ...
        driver.tap(((RecyclerView) fit.findViewById(R.id.recycler_color)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.thumbnail));
        Bitmap framed = applyAndWait(fit.findViewById(R.id.btnConfirmCrop));

        // Width over height must be within 0.02 of 0.8.
        assertEquals(4 / 5f, framed.getWidth() / (float) framed.getHeight(), 0.02f);
        // At 4:5 the frame is taller than the 96x72 photo at its width (1.25 against 0.75 of the
        // width), so the top row at its middle lies in the added band, which has the chosen black.
        assertEquals(Color.BLACK, framed.getPixel(framed.getWidth() / 2, 1));
    }
}
