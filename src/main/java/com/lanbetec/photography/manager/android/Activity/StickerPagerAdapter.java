/*
 * Supplies a ViewPager with thirteen pages, each a RecyclerView laid out as a four-column grid
 * whose adapter is a MediaGridAdapter2 fed a hard-coded list of sticker image paths for one
 * category. The ViewPager calls getCount to learn the page total, instantiateItem to build and
 * attach the page for a position, isViewFromObject to match a returned key with a child view, and
 * destroyItem to detach a page it no longer keeps. The page view itself serves as the key, so the
 * object returned by instantiateItem, the object passed to destroyItem and the view tested in
 * isViewFromObject are one instance. The only shared state is the activity given to the
 * constructor, which supplies contexts and is passed to every grid adapter.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui2.MediaGridAdapter2;

import com.lanbetec.photography.manager.android.R;

import java.util.ArrayList;

/* Pages of the sticker picker: one 4-column grid per sticker category. */
public final class StickerPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    /**
     * Read on every instantiateItem call: its base context inflates the page, its application
     * context builds the layout manager and the grid adapter, and the activity itself is handed to
     * each MediaGridAdapter2. Being final, it can't be swapped after construction, so all pages
     * built by one adapter share the same activity.
     */
    public final EditImageActivity activity;

    /**
     * Only stores the activity and builds no page. Pages are created lazily, when the ViewPager
     * calls instantiateItem for the positions it wants to show or keep offscreen.
     */
    public StickerPagerAdapter(EditImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Undoes instantiateItem for a page the ViewPager drops. The item is the page view returned
     * earlier, so removing it detaches exactly that grid. The cast means this adapter must be
     * attached to a ViewPager; inside any other ViewGroup it would throw ClassCastException.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object item) {
        ((ViewPager) container).removeView((View) item);
    }

    @Override
    public final int getCount() {
        // Must match the switch in instantiateItem, which handles positions 0 to 12. Raising it
        // past 13 would add pages with no adapter, which show as empty grids. Lowering it would
        // leave the last cases unreachable; for example, returning 12 hides the tie page at
        // position 12.
        return 13;
    }

    /**
     * Builds one category page in order: inflate the grid layout, configure its RecyclerView,
     * choose the path list for the position, attach a new MediaGridAdapter2, add the view to the
     * container and return it as the page key. Nothing is cached, so a page the ViewPager
     * destroyed and later revisits gets a freshly built list and adapter.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Declared without a value and assigned in each case. For a position with no case it stays
        // unassigned and is never read, and the page is returned with no adapter set.
        ArrayList<String> list;
        // Inflated with a null root and attachToRoot false, so the layout is not attached to any
        // parent here and the layout params declared on its root element are not applied. The
        // ViewPager supplies its own layout params when the view is added at the end of this
        // method.
        View view = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.recycler_grid_sticker_list, (ViewGroup) null, false);
        // The inflated layout must contain a RecyclerView with this id. Otherwise findViewById
        // returns null and the calls below throw NullPointerException.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        // Tells RecyclerView that changes to the adapter's contents never change the
        // RecyclerView's own size, so item updates need not trigger a full relayout of the grid.
        recyclerView.setHasFixedSize(true);
        // Four columns per row, so a category with n stickers fills ceil(n / 4) rows. The 53 cat
        // stickers, for example, take 14 rows: 13 full rows and a last row holding one item.
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity.getApplicationContext(), 4));
        // Every case has the same shape: fetch the application context, fill a new list with path
        // strings in display order, wrap it in a MediaGridAdapter2 together with the activity, and
        // set that adapter on this page's RecyclerView. Page order is fixed by these case numbers,
        // so inserting a category means renumbering the later cases and updating getCount to
        // match.
        switch (position) {
            // Cat category, 53 entries.
            case 0:
                Context applicationContext = this.activity.getApplicationContext();
                list = new ArrayList<>();
                // Entries are relative strings of the form sticker/category/file.webp, passed as
                // they stand to MediaGridAdapter2. List order is grid order: the first entry sits
                // top-left, and each row of four fills from left to right.
                list.add("sticker/cat/01.webp");
                list.add("sticker/cat/02.webp");
                list.add("sticker/cat/03.webp");
                list.add("sticker/cat/04.webp");
                list.add("sticker/cat/05.webp");
                list.add("sticker/cat/06.webp");
                list.add("sticker/cat/07.webp");
                list.add("sticker/cat/08.webp");
                list.add("sticker/cat/09.webp");
                list.add("sticker/cat/10.webp");
                list.add("sticker/cat/11.webp");
                list.add("sticker/cat/12.webp");
                list.add("sticker/cat/13.webp");
                list.add("sticker/cat/14.webp");
                list.add("sticker/cat/15.webp");
                list.add("sticker/cat/16.webp");
                list.add("sticker/cat/17.webp");
                list.add("sticker/cat/18.webp");
                list.add("sticker/cat/19.webp");
                list.add("sticker/cat/20.webp");
                list.add("sticker/cat/21.webp");
                list.add("sticker/cat/22.webp");
                list.add("sticker/cat/23.webp");
                list.add("sticker/cat/24.webp");
                list.add("sticker/cat/25.webp");
                list.add("sticker/cat/26.webp");
                list.add("sticker/cat/27.webp");
                list.add("sticker/cat/28.webp");
                list.add("sticker/cat/29.webp");
                list.add("sticker/cat/30.webp");
                list.add("sticker/cat/31.webp");
                list.add("sticker/cat/32.webp");
                list.add("sticker/cat/33.webp");
                list.add("sticker/cat/34.webp");
                list.add("sticker/cat/35.webp");
                list.add("sticker/cat/36.webp");
                list.add("sticker/cat/37.webp");
                list.add("sticker/cat/38.webp");
                list.add("sticker/cat/39.webp");
                list.add("sticker/cat/40.webp");
                list.add("sticker/cat/41.webp");
                // Numbering jumps from 41 to 45 here, so a sticker's grid position no longer
                // matches its file number. 45.webp is the 42nd entry, at index 41, which places it
                // in row 11, column 2.
                list.add("sticker/cat/45.webp");
                list.add("sticker/cat/46.webp");
                list.add("sticker/cat/47.webp");
                list.add("sticker/cat/48.webp");
                list.add("sticker/cat/49.webp");
                list.add("sticker/cat/50.webp");
                list.add("sticker/cat/51.webp");
                list.add("sticker/cat/52.webp");
                list.add("sticker/cat/53.webp");
                list.add("sticker/cat/54.webp");
                list.add("sticker/cat/55.webp");
                list.add("sticker/cat/56.webp");
                // Built from the application context, this page's list and the activity. This
                // pager adapter keeps no reference to it, so a later page never reuses it.
                MediaGridAdapter2 adapter = new MediaGridAdapter2(applicationContext, list, this.activity);
                recyclerView.setAdapter(adapter);
                // Every case ends with break. Without it, control would fall into the next case,
                // which would replace this page's list and adapter with the next category's.
                break;
            // Cheek category: 53 entries, numbered 01 to 54 with 46 absent. After 45, each file's
            // index is two below its number; 47.webp, for example, is at index 45.
            case 1:
                Context applicationContext2 = this.activity.getApplicationContext();
                list = new ArrayList<>();
                list.add("sticker/cheek/01.webp");
                list.add("sticker/cheek/02.webp");
                list.add("sticker/cheek/03.webp");
                list.add("sticker/cheek/04.webp");
                list.add("sticker/cheek/05.webp");
                list.add("sticker/cheek/06.webp");
                list.add("sticker/cheek/07.webp");
                list.add("sticker/cheek/08.webp");
                list.add("sticker/cheek/09.webp");
                list.add("sticker/cheek/10.webp");
                list.add("sticker/cheek/11.webp");
                list.add("sticker/cheek/12.webp");
                list.add("sticker/cheek/13.webp");
                list.add("sticker/cheek/14.webp");
                list.add("sticker/cheek/15.webp");
                list.add("sticker/cheek/16.webp");
                list.add("sticker/cheek/17.webp");
                list.add("sticker/cheek/18.webp");
                list.add("sticker/cheek/19.webp");
                list.add("sticker/cheek/20.webp");
                list.add("sticker/cheek/21.webp");
                list.add("sticker/cheek/22.webp");
                list.add("sticker/cheek/23.webp");
                list.add("sticker/cheek/24.webp");
                list.add("sticker/cheek/25.webp");
                list.add("sticker/cheek/26.webp");
                list.add("sticker/cheek/27.webp");
                list.add("sticker/cheek/28.webp");
                list.add("sticker/cheek/29.webp");
                list.add("sticker/cheek/30.webp");
                list.add("sticker/cheek/31.webp");
                list.add("sticker/cheek/32.webp");
                list.add("sticker/cheek/33.webp");
                list.add("sticker/cheek/34.webp");
                list.add("sticker/cheek/35.webp");
                list.add("sticker/cheek/36.webp");
                list.add("sticker/cheek/37.webp");
                list.add("sticker/cheek/38.webp");
                list.add("sticker/cheek/39.webp");
                list.add("sticker/cheek/40.webp");
                list.add("sticker/cheek/41.webp");
                list.add("sticker/cheek/42.webp");
                list.add("sticker/cheek/43.webp");
                list.add("sticker/cheek/44.webp");
                list.add("sticker/cheek/45.webp");
                list.add("sticker/cheek/47.webp");
                list.add("sticker/cheek/48.webp");
                list.add("sticker/cheek/49.webp");
                list.add("sticker/cheek/50.webp");
                list.add("sticker/cheek/51.webp");
                list.add("sticker/cheek/52.webp");
                list.add("sticker/cheek/53.webp");
                list.add("sticker/cheek/54.webp");
                // Like the cat page, 53 entries give 14 rows, with a single sticker in the last
                // row.
                MediaGridAdapter2 adapter2 = new MediaGridAdapter2(applicationContext2, list, this.activity);
                recyclerView.setAdapter(adapter2);
                break;
            // Diadem category: 40 entries numbered 01 to 40 with no gaps, so each file number
            // equals its index plus one. The four-column grid ends on 10 full rows.
            case 2:
                Context applicationContext3 = this.activity.getApplicationContext();
                list = new ArrayList<>();
                list.add("sticker/diadem/01.webp");
                list.add("sticker/diadem/02.webp");
                list.add("sticker/diadem/03.webp");
                list.add("sticker/diadem/04.webp");
                list.add("sticker/diadem/05.webp");
                list.add("sticker/diadem/06.webp");
                list.add("sticker/diadem/07.webp");
                list.add("sticker/diadem/08.webp");
                list.add("sticker/diadem/09.webp");
                list.add("sticker/diadem/10.webp");
                list.add("sticker/diadem/11.webp");
                list.add("sticker/diadem/12.webp");
                list.add("sticker/diadem/13.webp");
                list.add("sticker/diadem/14.webp");
                list.add("sticker/diadem/15.webp");
                list.add("sticker/diadem/16.webp");
                list.add("sticker/diadem/17.webp");
                list.add("sticker/diadem/18.webp");
                list.add("sticker/diadem/19.webp");
                list.add("sticker/diadem/20.webp");
                list.add("sticker/diadem/21.webp");
                list.add("sticker/diadem/22.webp");
                list.add("sticker/diadem/23.webp");
                list.add("sticker/diadem/24.webp");
                list.add("sticker/diadem/25.webp");
                list.add("sticker/diadem/26.webp");
                list.add("sticker/diadem/27.webp");
                list.add("sticker/diadem/28.webp");
                list.add("sticker/diadem/29.webp");
                list.add("sticker/diadem/30.webp");
                list.add("sticker/diadem/31.webp");
                list.add("sticker/diadem/32.webp");
                list.add("sticker/diadem/33.webp");
                list.add("sticker/diadem/34.webp");
                list.add("sticker/diadem/35.webp");
                list.add("sticker/diadem/36.webp");
                list.add("sticker/diadem/37.webp");
                list.add("sticker/diadem/38.webp");
                list.add("sticker/diadem/39.webp");
                list.add("sticker/diadem/40.webp");
                MediaGridAdapter2 adapter3 = new MediaGridAdapter2(applicationContext3, list, this.activity);
                recyclerView.setAdapter(adapter3);
                break;
            // Emoji category, the largest at 88 entries and the only one with three-digit names.
            // Entries 001 to 060 run in sequence, then 28 sparse numbers from 063 to 190 follow in
            // rising order.
            case 3:
                Context applicationContext4 = this.activity.getApplicationContext();
                list = new ArrayList<>();
                list.add("sticker/emoji/001.webp");
                list.add("sticker/emoji/002.webp");
                list.add("sticker/emoji/003.webp");
                list.add("sticker/emoji/004.webp");
                list.add("sticker/emoji/005.webp");
                list.add("sticker/emoji/006.webp");
                list.add("sticker/emoji/007.webp");
                list.add("sticker/emoji/008.webp");
                list.add("sticker/emoji/009.webp");
                list.add("sticker/emoji/010.webp");
                list.add("sticker/emoji/011.webp");
                list.add("sticker/emoji/012.webp");
                list.add("sticker/emoji/013.webp");
                list.add("sticker/emoji/014.webp");
                list.add("sticker/emoji/015.webp");
                list.add("sticker/emoji/016.webp");
                list.add("sticker/emoji/017.webp");
                list.add("sticker/emoji/018.webp");
                list.add("sticker/emoji/019.webp");
                list.add("sticker/emoji/020.webp");
                list.add("sticker/emoji/021.webp");
                list.add("sticker/emoji/022.webp");
                list.add("sticker/emoji/023.webp");
                list.add("sticker/emoji/024.webp");
                list.add("sticker/emoji/025.webp");
                list.add("sticker/emoji/026.webp");
                list.add("sticker/emoji/027.webp");
                list.add("sticker/emoji/028.webp");
                list.add("sticker/emoji/029.webp");
                list.add("sticker/emoji/030.webp");
                list.add("sticker/emoji/031.webp");
                list.add("sticker/emoji/032.webp");
                list.add("sticker/emoji/033.webp");
                list.add("sticker/emoji/034.webp");
                list.add("sticker/emoji/035.webp");
                list.add("sticker/emoji/036.webp");
                list.add("sticker/emoji/037.webp");
                list.add("sticker/emoji/038.webp");
                list.add("sticker/emoji/039.webp");
                list.add("sticker/emoji/040.webp");
                list.add("sticker/emoji/041.webp");
                list.add("sticker/emoji/042.webp");
                list.add("sticker/emoji/043.webp");
                list.add("sticker/emoji/044.webp");
                list.add("sticker/emoji/045.webp");
                list.add("sticker/emoji/046.webp");
                list.add("sticker/emoji/047.webp");
                list.add("sticker/emoji/048.webp");
                list.add("sticker/emoji/049.webp");
                list.add("sticker/emoji/050.webp");
                list.add("sticker/emoji/051.webp");
                list.add("sticker/emoji/052.webp");
                list.add("sticker/emoji/053.webp");
                list.add("sticker/emoji/054.webp");
                list.add("sticker/emoji/055.webp");
                list.add("sticker/emoji/056.webp");
                list.add("sticker/emoji/057.webp");
                list.add("sticker/emoji/058.webp");
                list.add("sticker/emoji/059.webp");
                list.add("sticker/emoji/060.webp");
                // From here the numbers are sparse, so position and file number drift far apart.
                // 063.webp is at index 60, and 190.webp, the last entry, is at index 87, where it
                // completes row 22 as the fourth item.
                list.add("sticker/emoji/063.webp");
                list.add("sticker/emoji/077.webp");
                list.add("sticker/emoji/084.webp");
                list.add("sticker/emoji/085.webp");
                list.add("sticker/emoji/105.webp");
                list.add("sticker/emoji/111.webp");
                list.add("sticker/emoji/112.webp");
                list.add("sticker/emoji/114.webp");
                list.add("sticker/emoji/120.webp");
                list.add("sticker/emoji/131.webp");
                list.add("sticker/emoji/134.webp");
                list.add("sticker/emoji/135.webp");
                list.add("sticker/emoji/136.webp");
                list.add("sticker/emoji/157.webp");
                list.add("sticker/emoji/168.webp");
                list.add("sticker/emoji/169.webp");
                list.add("sticker/emoji/170.webp");
                list.add("sticker/emoji/171.webp");
                list.add("sticker/emoji/172.webp");
                list.add("sticker/emoji/174.webp");
                list.add("sticker/emoji/175.webp");
                list.add("sticker/emoji/177.webp");
                list.add("sticker/emoji/179.webp");
                list.add("sticker/emoji/182.webp");
                list.add("sticker/emoji/183.webp");
                list.add("sticker/emoji/184.webp");
                list.add("sticker/emoji/188.webp");
                list.add("sticker/emoji/190.webp");
                // 88 entries divide evenly by four, so this page ends on a full row.
                MediaGridAdapter2 adapter4 = new MediaGridAdapter2(applicationContext4, list, this.activity);
                recyclerView.setAdapter(adapter4);
                break;
            // Eye category: 42 entries, numbered 01 to 43 with 24 absent. Since 42 = 10 × 4 + 2,
            // the grid has 11 rows, and the last row holds two stickers.
            case 4:
                Context applicationContext5 = this.activity.getApplicationContext();
                list = new ArrayList<>();
                list.add("sticker/eye/01.webp");
                list.add("sticker/eye/02.webp");
                list.add("sticker/eye/03.webp");
                list.add("sticker/eye/04.webp");
                list.add("sticker/eye/05.webp");
                list.add("sticker/eye/06.webp");
                list.add("sticker/eye/07.webp");
                list.add("sticker/eye/08.webp");
                list.add("sticker/eye/09.webp");
                list.add("sticker/eye/10.webp");
                list.add("sticker/eye/11.webp");
                list.add("sticker/eye/12.webp");
                list.add("sticker/eye/13.webp");
                list.add("sticker/eye/14.webp");
                list.add("sticker/eye/15.webp");
                list.add("sticker/eye/16.webp");
                list.add("sticker/eye/17.webp");
                list.add("sticker/eye/18.webp");
                list.add("sticker/eye/19.webp");
                list.add("sticker/eye/20.webp");
                list.add("sticker/eye/21.webp");
                list.add("sticker/eye/22.webp");
                list.add("sticker/eye/23.webp");
                // 24 is skipped, so from here each file's index is two below its number; 25.webp,
                // for example, is at index 23.
                list.add("sticker/eye/25.webp");
                list.add("sticker/eye/26.webp");
                list.add("sticker/eye/27.webp");
                list.add("sticker/eye/28.webp");
                list.add("sticker/eye/29.webp");
                list.add("sticker/eye/30.webp");
                list.add("sticker/eye/31.webp");
                list.add("sticker/eye/32.webp");
                list.add("sticker/eye/33.webp");
                list.add("sticker/eye/34.webp");
                list.add("sticker/eye/35.webp");
                list.add("sticker/eye/36.webp");
                list.add("sticker/eye/37.webp");
                list.add("sticker/eye/38.webp");
                list.add("sticker/eye/39.webp");
                list.add("sticker/eye/40.webp");
                list.add("sticker/eye/41.webp");
                list.add("sticker/eye/42.webp");
                list.add("sticker/eye/43.webp");
                MediaGridAdapter2 adapter5 = new MediaGridAdapter2(applicationContext5, list, this.activity);
                recyclerView.setAdapter(adapter5);
                break;
            // Giddy category: 33 entries, 01 to 32 followed by 36. Since 33 = 8 × 4 + 1, the last
            // row of the grid holds only 36.webp.
            case 5:
                Context applicationContext6 = this.activity.getApplicationContext();
                list = new ArrayList<>();
                list.add("sticker/giddy/01.webp");
                list.add("sticker/giddy/02.webp");
                list.add("sticker/giddy/03.webp");
                list.add("sticker/giddy/04.webp");
                list.add("sticker/giddy/05.webp");
                list.add("sticker/giddy/06.webp");
                list.add("sticker/giddy/07.webp");
                list.add("sticker/giddy/08.webp");
                list.add("sticker/giddy/09.webp");
                list.add("sticker/giddy/10.webp");
                list.add("sticker/giddy/11.webp");
                list.add("sticker/giddy/12.webp");
                list.add("sticker/giddy/13.webp");
                list.add("sticker/giddy/14.webp");
                list.add("sticker/giddy/15.webp");
                list.add("sticker/giddy/16.webp");
                list.add("sticker/giddy/17.webp");
                list.add("sticker/giddy/18.webp");
                list.add("sticker/giddy/19.webp");
                list.add("sticker/giddy/20.webp");
                list.add("sticker/giddy/21.webp");
                list.add("sticker/giddy/22.webp");
                list.add("sticker/giddy/23.webp");
                list.add("sticker/giddy/24.webp");
                list.add("sticker/giddy/25.webp");
                list.add("sticker/giddy/26.webp");
                list.add("sticker/giddy/27.webp");
                list.add("sticker/giddy/28.webp");
                list.add("sticker/giddy/29.webp");
                list.add("sticker/giddy/30.webp");
                list.add("sticker/giddy/31.webp");
                list.add("sticker/giddy/32.webp");
                list.add("sticker/giddy/36.webp");
                MediaGridAdapter2 adapter6 = new MediaGridAdapter2(applicationContext6, list, this.activity);
                recyclerView.setAdapter(adapter6);
                break;
            // Glasses category: 33 entries numbered 01 to 33 with no gaps. That gives 8 full rows
            // and a ninth row holding just 33.webp.
            case 6:
                Context applicationContext7 = this.activity.getApplicationContext();
                list = new ArrayList<>();
                list.add("sticker/glasses/01.webp");
                list.add("sticker/glasses/02.webp");
                list.add("sticker/glasses/03.webp");
                list.add("sticker/glasses/04.webp");
                list.add("sticker/glasses/05.webp");
                list.add("sticker/glasses/06.webp");
                list.add("sticker/glasses/07.webp");
                list.add("sticker/glasses/08.webp");
                list.add("sticker/glasses/09.webp");
                list.add("sticker/glasses/10.webp");
                list.add("sticker/glasses/11.webp");
                list.add("sticker/glasses/12.webp");
                list.add("sticker/glasses/13.webp");
                list.add("sticker/glasses/14.webp");
                list.add("sticker/glasses/15.webp");
                list.add("sticker/glasses/16.webp");
                list.add("sticker/glasses/17.webp");
                list.add("sticker/glasses/18.webp");
                list.add("sticker/glasses/19.webp");
                list.add("sticker/glasses/20.webp");
                list.add("sticker/glasses/21.webp");
                list.add("sticker/glasses/22.webp");
                list.add("sticker/glasses/23.webp");
                list.add("sticker/glasses/24.webp");
                list.add("sticker/glasses/25.webp");
                list.add("sticker/glasses/26.webp");
                list.add("sticker/glasses/27.webp");
                list.add("sticker/glasses/28.webp");
                list.add("sticker/glasses/29.webp");
                list.add("sticker/glasses/30.webp");
                list.add("sticker/glasses/31.webp");
                list.add("sticker/glasses/32.webp");
                list.add("sticker/glasses/33.webp");
                MediaGridAdapter2 adapter7 = new MediaGridAdapter2(applicationContext7, list, this.activity);
                recyclerView.setAdapter(adapter7);
                break;
            // Category folder heard: 26 entries, with 05, 22, 24, 25, 29, 30 and 32 to 36 not
            // listed. Since 26 = 6 × 4 + 2, the grid has 7 rows.
            case 7:
                Context applicationContext8 = this.activity.getApplicationContext();
                list = new ArrayList<>();
                list.add("sticker/heard/01.webp");
                list.add("sticker/heard/02.webp");
                list.add("sticker/heard/03.webp");
                list.add("sticker/heard/04.webp");
                list.add("sticker/heard/06.webp");
                list.add("sticker/heard/07.webp");
                list.add("sticker/heard/08.webp");
                list.add("sticker/heard/09.webp");
                list.add("sticker/heard/10.webp");
                list.add("sticker/heard/11.webp");
                list.add("sticker/heard/12.webp");
                list.add("sticker/heard/13.webp");
                list.add("sticker/heard/14.webp");
                list.add("sticker/heard/15.webp");
                list.add("sticker/heard/16.webp");
                list.add("sticker/heard/17.webp");
                list.add("sticker/heard/18.webp");
                list.add("sticker/heard/19.webp");
                list.add("sticker/heard/20.webp");
                list.add("sticker/heard/21.webp");
                list.add("sticker/heard/23.webp");
                list.add("sticker/heard/26.webp");
                list.add("sticker/heard/27.webp");
                list.add("sticker/heard/28.webp");
                list.add("sticker/heard/31.webp");
                list.add("sticker/heard/37.webp");
                MediaGridAdapter2 adapter8 = new MediaGridAdapter2(applicationContext8, list, this.activity);
                recyclerView.setAdapter(adapter8);
                break;
            // Muscle category: 18 entries whose file names repeat the folder name, muscle_01 to
            // muscle_18, unlike every other page. Since 18 = 4 × 4 + 2, the grid has 5 rows.
            case 8:
                Context applicationContext9 = this.activity.getApplicationContext();
                list = new ArrayList<>();
                list.add("sticker/muscle/muscle_01.webp");
                list.add("sticker/muscle/muscle_02.webp");
                list.add("sticker/muscle/muscle_03.webp");
                list.add("sticker/muscle/muscle_04.webp");
                list.add("sticker/muscle/muscle_05.webp");
                list.add("sticker/muscle/muscle_06.webp");
                list.add("sticker/muscle/muscle_07.webp");
                list.add("sticker/muscle/muscle_08.webp");
                list.add("sticker/muscle/muscle_09.webp");
                list.add("sticker/muscle/muscle_10.webp");
                list.add("sticker/muscle/muscle_11.webp");
                list.add("sticker/muscle/muscle_12.webp");
                list.add("sticker/muscle/muscle_13.webp");
                list.add("sticker/muscle/muscle_14.webp");
                list.add("sticker/muscle/muscle_15.webp");
                list.add("sticker/muscle/muscle_16.webp");
                list.add("sticker/muscle/muscle_17.webp");
                list.add("sticker/muscle/muscle_18.webp");
                MediaGridAdapter2 adapter9 = new MediaGridAdapter2(applicationContext9, list, this.activity);
                recyclerView.setAdapter(adapter9);
                break;
            // Category folder other: 48 entries, numbered 01 to 52 without 08, 09, 25 and 29. They
            // fill exactly 12 rows.
            case 9:
                Context applicationContext10 = this.activity.getApplicationContext();
                list = new ArrayList<>();
                list.add("sticker/other/01.webp");
                list.add("sticker/other/02.webp");
                list.add("sticker/other/03.webp");
                list.add("sticker/other/04.webp");
                list.add("sticker/other/05.webp");
                list.add("sticker/other/06.webp");
                list.add("sticker/other/07.webp");
                // 08 and 09 are not listed, so 10.webp is at index 7, the last slot of the second
                // row.
                list.add("sticker/other/10.webp");
                list.add("sticker/other/11.webp");
                list.add("sticker/other/12.webp");
                list.add("sticker/other/13.webp");
                list.add("sticker/other/14.webp");
                list.add("sticker/other/15.webp");
                list.add("sticker/other/16.webp");
                list.add("sticker/other/17.webp");
                list.add("sticker/other/18.webp");
                list.add("sticker/other/19.webp");
                list.add("sticker/other/20.webp");
                list.add("sticker/other/21.webp");
                list.add("sticker/other/22.webp");
                list.add("sticker/other/23.webp");
                list.add("sticker/other/24.webp");
                list.add("sticker/other/26.webp");
                list.add("sticker/other/27.webp");
                list.add("sticker/other/28.webp");
                list.add("sticker/other/30.webp");
                list.add("sticker/other/31.webp");
                list.add("sticker/other/32.webp");
                list.add("sticker/other/33.webp");
                list.add("sticker/other/34.webp");
                list.add("sticker/other/35.webp");
                list.add("sticker/other/36.webp");
                list.add("sticker/other/37.webp");
                list.add("sticker/other/38.webp");
                list.add("sticker/other/39.webp");
                list.add("sticker/other/40.webp");
                list.add("sticker/other/41.webp");
                list.add("sticker/other/42.webp");
                list.add("sticker/other/43.webp");
                list.add("sticker/other/44.webp");
                list.add("sticker/other/45.webp");
                list.add("sticker/other/46.webp");
                list.add("sticker/other/47.webp");
                list.add("sticker/other/48.webp");
                list.add("sticker/other/49.webp");
                list.add("sticker/other/50.webp");
                list.add("sticker/other/51.webp");
                list.add("sticker/other/52.webp");
                MediaGridAdapter2 adapter10 = new MediaGridAdapter2(applicationContext10, list, this.activity);
                recyclerView.setAdapter(adapter10);
                break;
            // Category folder tatoo: 18 entries, 01 to 18 in sequence. This gives the same layout
            // as the muscle page: 5 rows, with two stickers in the last.
            case 10:
                Context applicationContext11 = this.activity.getApplicationContext();
                list = new ArrayList<>();
                list.add("sticker/tatoo/01.webp");
                list.add("sticker/tatoo/02.webp");
                list.add("sticker/tatoo/03.webp");
                list.add("sticker/tatoo/04.webp");
                list.add("sticker/tatoo/05.webp");
                list.add("sticker/tatoo/06.webp");
                list.add("sticker/tatoo/07.webp");
                list.add("sticker/tatoo/08.webp");
                list.add("sticker/tatoo/09.webp");
                list.add("sticker/tatoo/10.webp");
                list.add("sticker/tatoo/11.webp");
                list.add("sticker/tatoo/12.webp");
                list.add("sticker/tatoo/13.webp");
                list.add("sticker/tatoo/14.webp");
                list.add("sticker/tatoo/15.webp");
                list.add("sticker/tatoo/16.webp");
                list.add("sticker/tatoo/17.webp");
                list.add("sticker/tatoo/18.webp");
                MediaGridAdapter2 adapter11 = new MediaGridAdapter2(applicationContext11, list, this.activity);
                recyclerView.setAdapter(adapter11);
                break;
            // Text category: 36 entries between 01 and 49, with many numbers absent and one entry
            // out of numeric order. 36 divides evenly by four, giving 9 full rows.
            case 11:
                Context applicationContext12 = this.activity.getApplicationContext();
                list = new ArrayList<>();
                list.add("sticker/text/01.webp");
                list.add("sticker/text/04.webp");
                list.add("sticker/text/05.webp");
                list.add("sticker/text/06.webp");
                list.add("sticker/text/07.webp");
                list.add("sticker/text/08.webp");
                list.add("sticker/text/09.webp");
                list.add("sticker/text/11.webp");
                list.add("sticker/text/12.webp");
                list.add("sticker/text/13.webp");
                list.add("sticker/text/14.webp");
                list.add("sticker/text/15.webp");
                list.add("sticker/text/16.webp");
                list.add("sticker/text/19.webp");
                list.add("sticker/text/20.webp");
                list.add("sticker/text/21.webp");
                list.add("sticker/text/22.webp");
                list.add("sticker/text/24.webp");
                // 48.webp is listed between 24 and 25 rather than near the end. Because list order
                // is grid order, it appears at index 18 (row 5, column 3), ahead of 25.webp.
                list.add("sticker/text/48.webp");
                list.add("sticker/text/25.webp");
                list.add("sticker/text/26.webp");
                list.add("sticker/text/27.webp");
                list.add("sticker/text/28.webp");
                list.add("sticker/text/30.webp");
                list.add("sticker/text/35.webp");
                list.add("sticker/text/37.webp");
                list.add("sticker/text/38.webp");
                list.add("sticker/text/39.webp");
                list.add("sticker/text/40.webp");
                list.add("sticker/text/41.webp");
                list.add("sticker/text/43.webp");
                list.add("sticker/text/44.webp");
                list.add("sticker/text/45.webp");
                list.add("sticker/text/46.webp");
                list.add("sticker/text/47.webp");
                list.add("sticker/text/49.webp");
                MediaGridAdapter2 adapter12 = new MediaGridAdapter2(applicationContext12, list, this.activity);
                recyclerView.setAdapter(adapter12);
                break;
            // Tie category: 23 entries numbered 01 to 23. Since 23 = 5 × 4 + 3, the grid has 6
            // rows, with three stickers in the last.
            case 12:
                Context applicationContext13 = this.activity.getApplicationContext();
                list = new ArrayList<>();
                list.add("sticker/tie/01.webp");
                list.add("sticker/tie/02.webp");
                list.add("sticker/tie/03.webp");
                list.add("sticker/tie/04.webp");
                list.add("sticker/tie/05.webp");
                list.add("sticker/tie/06.webp");
                list.add("sticker/tie/07.webp");
                list.add("sticker/tie/08.webp");
                list.add("sticker/tie/09.webp");
                list.add("sticker/tie/10.webp");
                list.add("sticker/tie/11.webp");
                list.add("sticker/tie/12.webp");
                list.add("sticker/tie/13.webp");
                list.add("sticker/tie/14.webp");
                list.add("sticker/tie/15.webp");
                list.add("sticker/tie/16.webp");
                list.add("sticker/tie/17.webp");
                list.add("sticker/tie/18.webp");
                list.add("sticker/tie/19.webp");
                list.add("sticker/tie/20.webp");
                list.add("sticker/tie/21.webp");
                list.add("sticker/tie/22.webp");
                list.add("sticker/tie/23.webp");
                // Last case. Any position outside 0 to 12 matches no case, so the page keeps its
                // RecyclerView without an adapter and shows nothing.
                MediaGridAdapter2 adapter13 = new MediaGridAdapter2(applicationContext13, list, this.activity);
                recyclerView.setAdapter(adapter13);
                break;
        }
        // The view has to be added to the container before it is returned. The ViewPager then lays
        // out this child, and later hands the same object to destroyItem, which removes it.
        container.addView(view);
        // The returned key is the page view itself, which lets isViewFromObject match a child
        // against it by equality.
        return view;
    }

    /**
     * ViewPager calls this to find which child belongs to a key from instantiateItem. Each key is
     * its own page view, and View does not override equals, so the check is by identity and is
     * true only for that one view.
     */
    @Override
    public final boolean isViewFromObject(View view, Object item) {
        return view.equals(item);
    }
}
