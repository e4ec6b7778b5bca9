/*
 * Shows files that share an MD5 checksum in groups and lets the user confirm deletion of the
 * copies that are preselected. onCreate binds the layout and links the adapter to the shared
 * duplicateGroups list. It then shows a full-screen progress dialog that cannot be cancelled and
 * submits a DuplicateScanTask to a single-thread executor. collectDuplicateItems turns checksum
 * rows into ImageItems for one group. refreshDuplicateList rebuilds selectedFiles and the count
 * and size label from the items' selected flags, and onClick passes a non-empty selection to a
 * confirm dialog. onDestroy releases the dialog, cursor, executor and static adapter link in that
 * order.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photography.manager.android.FindDuplicate.ImageItem;
import com.lanbetec.photography.manager.android.FindDuplicate.IndividualGroup;
import com.lanbetec.photography.manager.android.FindDuplicate.MD5ChecksumWithImagePath;
import com.lanbetec.photography.manager.android.MyApplication;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.AlbumCache;
import app.dialog.DialogHelper;
import app.info.InfoBinding;
import app.scan.ScanDuplicateBinding;
import app.ui2.SectionAdapter;
import app.util.AlbumItemsLoader;
import app.ads.AdManager;

/**
 * The activity itself is the click listener only for the confirm button; the back button and the
 * select-all checkbox get their own listener objects in onCreate.
 */
public class ScanDuplicateActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_MODE;
    public Dialog progressDialog;
    public ScanDuplicateBinding binding;
    public SectionAdapter adapter;
    public Cursor cursor;
    public boolean isRunning = false;
    /**
     * Replaced by refreshDuplicateList with the files of selected items that still exist, and
     * checked for emptiness by onClick before the confirm dialog opens.
     */
    public ArrayList selectedFiles = new ArrayList();
    /**
     * This list is final so that the same instance can be handed to the adapter in onCreate; its
     * contents change, but the reference the adapter holds stays valid.
     */
    public final ArrayList duplicateGroups = new ArrayList();
    /**
     * Only its size is read here, compared with the group count to decide whether the select-all
     * checkbox starts checked.
     */
    public ArrayList allItems = new ArrayList();
    public ArrayList pendingItems = new ArrayList();
    /**
     * A single thread, so scan tasks run one at a time and off the main thread; onDestroy shuts it
     * down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread where views may be
     * touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reset to 0 in onCreate just before a scan task is submitted.
     */
    public int scanProgress = 0;

    static {
        DEFAULT_MODE = 0;
    }

    // The first non-empty copy of a checksum is kept, the later ones are preselected for deletion.
    public static ArrayList collectDuplicateItems(
            int groupRank,
            String checksum,
            ArrayList data) {

        // groupItems is the result; processedFiles remembers paths already added so that one path
        // never appears twice in a group.
        ArrayList groupItems = new ArrayList();
        ArrayList processedFiles = new ArrayList();

        int count = 0;

        for (int idx = 0; idx < data.size(); idx++) {

            // A row with a null checksum never matches, and the comparison ignores case, so
            // checksums that differ only in letter case are treated as equal.
            if (((MD5ChecksumWithImagePath) data.get(idx)).getMd5Checksum() == null ||
                    !((MD5ChecksumWithImagePath) data.get(idx)).getMd5Checksum()
                            .equalsIgnoreCase(checksum)) {
                continue;
            }

            File probe = new File(((MD5ChecksumWithImagePath) data.get(idx)).getFilePath());
            // File.length() returns 0 for a missing file as well as an empty one, so both are
            // skipped before count is increased.
            if (probe.length() == 0) continue;

            // count is increased before the processedFiles check, so a repeated path still moves
            // count forward even though it adds no item.
            count++;

            ImageItem child = new ImageItem();

            File temp = new File(((MD5ChecksumWithImagePath) data.get(idx)).getFilePath());
            if (temp.length() == 0) continue;

            String filePath = ((MD5ChecksumWithImagePath) data.get(idx)).getFilePath();
            // Skips a path already added to this group, keeping one entry per file.
            if (processedFiles.contains(filePath)) continue;

            child.name = ((MD5ChecksumWithImagePath) data.get(idx)).getFilePath();
            child.file = new File(((MD5ChecksumWithImagePath) data.get(idx)).getFilePath());
            child.folderPath = new File(((MD5ChecksumWithImagePath) data.get(idx)).getFilePath()).getName();

            // Example: matching rows A (0 bytes), B and C. A is skipped, B reaches count 1 and is
            // kept unselected, and C reaches count 2 and is preselected.
            if (count == 1) {
                child.duplicate = true;
                child.selected = false;
            } else {
                child.duplicate = false;
                child.selected = true;
            }

            // height stores the row's index in data, and rank stores the group number passed in by
            // the caller.
            child.height = idx;
            child.rank = groupRank;
            // The size is read from disk when the item is built, so it reflects the file at that
            // moment.
            child.size = new File(((MD5ChecksumWithImagePath) data.get(idx)).getFilePath()).length();
            child.resolution = ((MD5ChecksumWithImagePath) data.get(idx)).getImageResolution();
            child.dateAdded = ((MD5ChecksumWithImagePath) data.get(idx)).getDateAndTime();

            groupItems.add(child);
            processedFiles.add(filePath);
        }

        return groupItems;
    }

    // When true, the list controls are hidden and the empty layout is shown.
    public final void showProgress(boolean b) {

        if (b) {

            ((TextView) binding.btnConfirm).setVisibility(View.GONE);
            ((TextView) binding.txtCount).setVisibility(View.GONE);
            ((CheckBox) binding.checkAll).setVisibility(View.GONE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
            ((LinearLayout) ((AdManager) binding.emptyLayout).layoutRoot).setVisibility(View.VISIBLE);

        } else {

            ((TextView) binding.btnConfirm).setVisibility(View.VISIBLE);
            ((TextView) binding.txtCount).setVisibility(View.VISIBLE);
            ((CheckBox) binding.checkAll).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
            ((LinearLayout) ((AdManager) binding.emptyLayout).layoutRoot).setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loading layout, then either shows the empty state or refreshes the adapter, the
     * select-all state and the selected-count label.
     */
    public final void refreshDuplicateList() {

        ((RelativeLayout) binding.loadingLayout).setVisibility(View.GONE);

        ArrayList groups = duplicateGroups;

        if (groups.isEmpty()) showProgress(true);
        else {

            showProgress(false);

            // The checkbox is checked only when the number of groups equals the size of allItems.
            if (groups.size() == allItems.size()) {
                ((CheckBox) binding.checkAll).setChecked(true);
            } else {
                ((CheckBox) binding.checkAll).setChecked(false);
            }

            // adapter is null until onCreate has created it, so the list refresh is skipped in
            // that case.
            SectionAdapter sectionAdapter = adapter;
            if (sectionAdapter != null) {
                sectionAdapter.items = groups;
                sectionAdapter.notifyDataSetChanged();
            }

            // A fresh list replaces the old one, so files deselected since the last refresh drop
            // out instead of lingering.
            selectedFiles = new ArrayList();

            // total is a byte count and is formatted only when the label is set.
            long total = 0L;
            int count = 0;

            for (IndividualGroup group : (ArrayList<IndividualGroup>) groups) {
                for (int i = 0; i < group.items.size(); i++) {
                    ImageItem item = (ImageItem) group.items.get(i);
                    File file = item.file;
                    // Only selected items whose file still exists are counted. Example: three
                    // selected items of 2 MB, 1 MB and a deleted file give "2 File(s), " followed
                    // by the formatted 3 MB.
                    if (item.selected && file.exists()) {
                        count++;
                        total += file.length();
                        selectedFiles.add(file);
                    }
                }
            }

            ((TextView) binding.txtCount).setText(count + " File(s), " + AlbumItemsLoader.formatSize(total));
        }
    }

    @Override
    public void onClick(View view) {
        // Handles only the confirm button; with nothing selected it shows a toast and opens no
        // dialog.
        if (view.getId() == 2131361949) {
            if (selectedFiles.isEmpty()) {
                Toast.makeText(this, getString(2131886151), Toast.LENGTH_SHORT).show();
            } else {
                // The confirm dialog receives an ActivityActionHandler bound to this activity as
                // its action; no files are deleted inside onClick.
                DialogHelper.getInstance().showDefaultConfirmDialog(
                        this,
                        getString(2131886208),
                        getString(2131886125),
                        getString(2131886729),
                        true,
                        new ActivityActionHandler(this, 5));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // id always holds the view being looked up, so a null lookup falls out of the nesting to
        // the throw at the end, which names that view.
        View view = getLayoutInflater().inflate(2131558432, null, false);
        int id = 2131361934;

        ImageView back = (ImageView) com.bumptech.glide.d_2.l(2131361934, view);
        if (back != null) {
            id = 2131361949;
            TextView confirm = (TextView) com.bumptech.glide.d_2.l(2131361949, view);
            if (confirm != null) {
                id = 2131362032;
                CheckBox selectAll = (CheckBox) com.bumptech.glide.d_2.l(2131362032, view);
                if (selectAll != null) {
                    id = 2131362329;
                    View emptyView = com.bumptech.glide.d_2.l(2131362329, view);
                    if (emptyView != null) {
                        AdManager adBinding = AdManager.bind(emptyView);
                        id = 2131362372;
                        View adView = com.bumptech.glide.d_2.l(2131362372, view);
                        if (adView != null) {
                            AlbumCache temp = AlbumCache.bind(adView);
                            id = 2131362506;
                            RelativeLayout processing = (RelativeLayout) com.bumptech.glide.d_2.l(2131362506, view);
                            if (processing != null) {
                                id = 2131362534;
                                RecyclerView recycler = (RecyclerView) com.bumptech.glide.d_2.l(2131362534, view);
                                if (recycler != null) {
                                    id = 2131362735;
                                    TextView duplicate = (TextView) com.bumptech.glide.d_2.l(2131362735, view);
                                    if (duplicate != null) {
                                        id = 2131362774;
                                        // This view must be present but is not stored in the
                                        // binding.
                                        if ((TextView) com.bumptech.glide.d_2.l(2131362774, view) != null) {
                                            binding = new ScanDuplicateBinding((LinearLayout) view, back, confirm, selectAll, adBinding, temp, processing, recycler, duplicate);
                                            setContentView(view);
                                            getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 19));
                                            ((ImageView) binding.btnBack).setOnClickListener(new DuplicateClickListener(this, 0));
                                            ((TextView) binding.btnConfirm).setOnClickListener(this);
                                            ((CheckBox) binding.checkAll).setOnCheckedChangeListener(new CheckedChangeListener(this, 5));
                                            ArrayList groups = duplicateGroups;
                                            SectionAdapter sectionAdapter = new SectionAdapter(0);
                                            sectionAdapter.context = this;
                                            // The static scanner field links the adapter class
                                            // back to this activity; onDestroy clears it only if
                                            // it still points here.
                                            SectionAdapter.scanner = this;
                                            sectionAdapter.items = groups;
                                            adapter = sectionAdapter;
                                            ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(this));
                                            ((RecyclerView) binding.recyclerView).setAdapter(adapter);
                                            // The window is given no title and a transparent
                                            // background, and later MATCH_PARENT in both
                                            // directions, so the dialog layout fills the screen.
                                            progressDialog = new Dialog(this, 2131951931);
                                            if (progressDialog.getWindow() != null) {
                                                progressDialog.getWindow().requestFeature(1);
                                                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                            }
                                            View dialogView = LayoutInflater.from(this).inflate(2131558489, null, false);
                                            // id is reset for the dialog layout, whose failed
                                            // lookups throw at the dialog-specific throw using
                                            // dialogView's resources.
                                            id = 2131361934;
                                            ImageView closeBtn = (ImageView) com.bumptech.glide.d_2.l(2131361934, dialogView);
                                            if (closeBtn != null) {
                                                id = 2131362342;
                                                if ((LinearLayout) com.bumptech.glide.d_2.l(2131362342, dialogView) != null) {
                                                    id = 2131362372;
                                                    View dialogAdView = com.bumptech.glide.d_2.l(2131362372, dialogView);
                                                    if (dialogAdView != null) {
                                                        AlbumCache dialogAds = AlbumCache.bind(dialogAdView);
                                                        id = 2131362498;
                                                        ImageView img = (ImageView) com.bumptech.glide.d_2.l(2131362498, dialogView);
                                                        if (img != null) {
                                                            id = 2131362506;
                                                            CircularProgressIndicator progress = (CircularProgressIndicator) com.bumptech.glide.d_2.l(2131362506, dialogView);
                                                            if (progress != null) {
                                                                id = 2131362742;
                                                                if ((TextView) com.bumptech.glide.d_2.l(2131362742, dialogView) != null) {
                                                                    id = 2131362767;
                                                                    TextView midTop = (TextView) com.bumptech.glide.d_2.l(2131362767, dialogView);
                                                                    if (midTop != null) {
                                                                        id = 2131362774;
                                                                        TextView top = (TextView) com.bumptech.glide.d_2.l(2131362774, dialogView);
                                                                        if (top != null) {
                                                                            id = 2131362781;
                                                                            TextView topMid = (TextView) com.bumptech.glide.d_2.l(2131362781, dialogView);
                                                                            if (topMid != null) {
                                                                                InfoBinding infoBinding = new InfoBinding((LinearLayout) dialogView, closeBtn, dialogAds, img, progress, midTop, top, topMid);
                                                                                progressDialog.setContentView(dialogView);
                                                                                if (progressDialog.getWindow() != null) {
                                                                                    progressDialog.getWindow().setLayout(-1, -1);
                                                                                }
                                                                                progressDialog.setCanceledOnTouchOutside(false);
                                                                                // The dialog cannot be cancelled by the back key or
                                                                                // by touching outside it, so it stays up until code
                                                                                // dismisses it.
                                                                                progressDialog.setCancelable(false);
                                                                                com.bumptech.glide.Glide.with(getApplicationContext()).asGif().load(2131231288).into(img);
                                                                                // The dialog, banner and scan start only while the
                                                                                // activity is alive; otherwise onCreate returns
                                                                                // without starting a scan.
                                                                                if (!isFinishing() && !isDestroyed()) {
                                                                                    progressDialog.show();

                                                                                    MyApplication.getInstance().showBanner(this, (FrameLayout) dialogAds.adContainer);
                                                                                    closeBtn.setOnClickListener(new DuplicateClickListener(this, 1));
                                                                                    scanProgress = 0;
                                                                                    // Fresh lists are passed to the task for each scan,
                                                                                    // so no results carry over from earlier runs.
                                                                                    ArrayList verifiedData = new ArrayList();
                                                                                    ArrayList imageItems = new ArrayList();
                                                                                    DuplicateScanTask scanTask = new DuplicateScanTask(this, infoBinding, verifiedData, imageItems, 0);
                                                                                    // The scan runs on the executor thread, not the UI
                                                                                    // thread.
                                                                                    executor.execute(scanTask);
                                                                                }
                                                                                // Returning here skips both throws below, which are
                                                                                // reached only when a required view is missing.
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            String dialogMessage = "Missing required view with ID: ";
                                            throw new NullPointerException(dialogMessage.concat(dialogView.getResources().getResourceName(id)));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String s = "Missing required view with ID: ";
        throw new NullPointerException(s.concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }

        Cursor cursor = this.cursor;
        if (cursor != null && !cursor.isClosed()) {
            this.cursor.close();
        }

        ExecutorService executor = this.executor;
        if (executor != null) {
            // shutdown lets a running scan finish but accepts no new tasks.
            executor.shutdown();
        }

        // The field is compared with this activity before being cleared, so a newer instance that
        // has replaced it is not unlinked.
        if (SectionAdapter.scanner == this) {
            SectionAdapter.scanner = null;
        }

        super.onDestroy();
    }
}
