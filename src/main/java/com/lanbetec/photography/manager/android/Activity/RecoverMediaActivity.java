/*
 * Shows recovered photo files in a grid and lets premium users select items and pass them to a
 * MediaTransferTask, while other users see a purchase button. onCreate sets a refresh flag that
 * onResume consumes to call loadRecoverData. That method shows the media cached under "recoverID",
 * or starts a MediaScanTask when the cache is empty. saveRecoverList sorts recoveredMedia, caches
 * it under the same key and shows it. Selection lives in the static SelectionState.entries map
 * keyed by media id, and refreshView clears it. onAlbumsChanged removes handled items from the
 * list and the cache and redraws.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.Utils.CustomGridLayoutManager;

import app.ui2.MediaDiffCallback;
import app.ui2.MediaGridAdapter;
import app.gesture.TypedWrapper;
import cache.AlbumCache;
import databinding.ActivityRecoverMediaBinding;
import app.dialog.MediaManager;
import app.dialog.MediaTransferTask;
import app.dialog.MultiActionClickListener;
import app.dialog.SelectionState;
import app.config.MediaLoaderFactory;
import app.sticker.StickerFactory;
import app.listener.AlbumsChangedListener;
import listeners.MediaClickHandler;
import prefs.PrefsHelper;
import settings.SettingsDefault;
import sort.MediaComparator;
import app.task.MessageTask;
import app.model.ItemType;
import types.MediaType;
import app.empty.EmptyViewBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class RecoverMediaActivity extends BaseActivity
        implements MediaClickHandler, View.OnClickListener, AlbumsChangedListener {

    /**
     * Assigned 0 in the static block below.
     */
    public static final int DEFAULT_MODE;

    /**
     * Set in onCreate only after every required view is found; every other method reads it, so
     * none may run before onCreate completes.
     */
    public ActivityRecoverMediaBinding binding;
    public MediaGridAdapter mediaAdapter;
    public Album album;
    /**
     * Holds the scan most recently started by loadRecoverData.
     */
    public MediaScanTask loadTask;
    /**
     * Built in onCreate from the O0.b_2 builder; queryPurchases calls it, so purchase queries need
     * onCreate to have run.
     */
    public O0.c_2 consentInfo;

    /**
     * The list currently shown; showMedia replaces this reference with the list it is given, so
     * after saveRecoverList it is the same object as recoveredMedia.
     */
    public ArrayList displayList = new ArrayList();

    /**
     * Sorted and published by saveRecoverList; onAlbumsChanged removes entries from it using
     * equals.
     */
    public final ArrayList recoveredMedia = new ArrayList();

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Runs a MessageTask carrying the given text on a new thread; onClick uses it to report an
     * existing purchase.
     */
    public final void runInBackground(String name) {
        new Thread(new MessageTask(this, name, 19, false)).start();
    }

    @Override
    public final void onDestroy() {
        ((WeakHashMap) AlbumCache.getInstance().map).remove("recoverID");
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onCreate sets this flag, so the first resume after creation loads data. Clearing it
        // first stops later resumes from reloading unless something sets it again.
        if (PrefsHelper.getBoolean(this, "KEY_PREF_REFRESH_RECOVER_DATA")) {
            PrefsHelper.getEditor(this).putBoolean("KEY_PREF_REFRESH_RECOVER_DATA", false).apply();
            loadRecoverData();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is cast to RelativeLayout once all lookups succeed.
        View root = getLayoutInflater().inflate(2131558449, null, false);

        // Bind the layout's views; stop at the first one that is missing.
        int missingId;
        // missingId is updated before each lookup, so when a null result breaks out of the block,
        // the throw after it names the view that failed. Reaching the end of the block returns
        // instead.
        bindViews:
        {
            missingId = 2131361934;
            ImageView btnBack = (ImageView) com.bumptech.glide.d_2.l(2131361934, root);
            if (btnBack == null) {
                break bindViews;
            }
            missingId = R.id.btn_purchase;
            LinearLayout btnPurchase = (LinearLayout) com.bumptech.glide.d_2.l(R.id.btn_purchase, root);
            if (btnPurchase == null) {
                break bindViews;
            }
            missingId = R.id.btn_copy;
            TextView btnRestore = (TextView) com.bumptech.glide.d_2.l(R.id.btn_copy, root);
            if (btnRestore == null) {
                break bindViews;
            }
            missingId = 2131362032;
            CheckBox checkboxSelectAll = (CheckBox) com.bumptech.glide.d_2.l(2131362032, root);
            if (checkboxSelectAll == null) {
                break bindViews;
            }
            missingId = 2131362316;
            RelativeLayout layoutMedia = (RelativeLayout) com.bumptech.glide.d_2.l(2131362316, root);
            if (layoutMedia == null) {
                break bindViews;
            }
            missingId = 2131362327;
            LinearLayout layoutContent = (LinearLayout) com.bumptech.glide.d_2.l(2131362327, root);
            if (layoutContent == null) {
                break bindViews;
            }
            missingId = 2131362329;
            View emptyLayout = com.bumptech.glide.d_2.l(2131362329, root);
            if (emptyLayout == null) {
                break bindViews;
            }
            EmptyViewBinding emptyView = EmptyViewBinding.bind(emptyLayout);
            missingId = 2131362342;
            // Some views are only checked for presence and are not kept in the binding.
            if (com.bumptech.glide.d_2.l(2131362342, root) == null) {
                break bindViews;
            }
            missingId = 2131362372;
            View adLayout = com.bumptech.glide.d_2.l(2131362372, root);
            if (adLayout == null) {
                break bindViews;
            }
            // The ad layout is wrapped by AlbumCache.bind, and its container is what showBanner
            // receives below.
            AlbumCache adContainer = AlbumCache.bind(adLayout);
            missingId = 2131362498;
            ImageView imageIcon = (ImageView) com.bumptech.glide.d_2.l(2131362498, root);
            if (imageIcon == null) {
                break bindViews;
            }
            missingId = 2131362536;
            RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.d_2.l(2131362536, root);
            if (recyclerView == null) {
                break bindViews;
            }
            missingId = 2131362537;
            if (com.bumptech.glide.d_2.l(2131362537, root) == null) {
                break bindViews;
            }
            missingId = 2131362569;
            RelativeLayout layoutLoading = (RelativeLayout) com.bumptech.glide.d_2.l(2131362569, root);
            if (layoutLoading == null) {
                break bindViews;
            }
            missingId = 2131362649;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) com.bumptech.glide.d_2.l(2131362649, root);
            if (swipeRefresh == null) {
                break bindViews;
            }
            missingId = 2131362725;
            if (com.bumptech.glide.d_2.l(2131362725, root) == null) {
                break bindViews;
            }
            missingId = 2131362731;
            TextView txtTitle = (TextView) com.bumptech.glide.d_2.l(2131362731, root);
            if (txtTitle == null) {
                break bindViews;
            }
            missingId = 2131362774;
            if (com.bumptech.glide.d_2.l(2131362774, root) == null) {
                break bindViews;
            }

            RelativeLayout rootLayout = (RelativeLayout) root;
            binding = new ActivityRecoverMediaBinding(rootLayout, btnBack, btnPurchase, btnRestore,
                    checkboxSelectAll, layoutMedia, layoutContent, emptyView, adContainer, imageIcon,
                    recyclerView, layoutLoading, swipeRefresh, txtTitle);
            setContentView(rootLayout);

            // The back-press callback is tied to this activity's lifecycle.
            getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 18));

            binding.btnBack.setOnClickListener(new MultiActionClickListener(this, 10));

            MyApplication.getInstance().showBanner(this, (FrameLayout) binding.adContainer.container);

            // Fields b and c must be set on the builder before a() builds consentInfo; e is then
            // called on the result with a RefreshHandler.
            O0.b_2 consentClientBuilder = new O0.b_2(this);
            consentClientBuilder.b = new SettingsDefault(3);
            consentClientBuilder.c = new PurchaseHandler(this);
            consentInfo = consentClientBuilder.a();
            consentInfo.e(new RefreshHandler(this));

            // Forces onResume, which runs after onCreate, to call loadRecoverData.
            PrefsHelper.getPrefs(this)
                    .edit()
                    .putBoolean("KEY_PREF_REFRESH_RECOVER_DATA", true)
                    .apply();

            // This runs before album is assigned. refreshView does not read album, but
            // loadRecoverData does, and that runs only from onResume.
            refreshView();

            // The id "recoverID" is the key used for the cache lookups, in saveRecoverList and in
            // onDestroy.
            Album a = new Album();
            a.setId("recoverID");
            a.setItemType(ItemType.RECOVER);
            a.setName(getString(R.string.txt_recently_recover_file));

            album = a;

            binding.checkboxSelectAll.setOnCheckedChangeListener(new CheckChangeHandler(this, 0));

            binding.swipeRefresh.setOnRefreshListener(new RefreshHandler(this));
            return;
        }
        // Reached only through a break, with missingId naming the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Premium users only get a message. For others the purchase query runs, and any exception
        // it throws is printed and swallowed.
        if (id == R.id.btn_purchase) {
            if (MyApplication.getInstance().isPremiumUser()) {
                runInBackground(getString(R.string.txt_already_purchase));
            } else {
                try {
                    queryPurchases();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.btn_copy && !SelectionState.entries.isEmpty()) {
            MediaManager.getInstance();
            new MediaTransferTask(this, SelectionState.entries, this, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Builds one product entry, id "gallery_lifetime" of type "inapp", wraps it in a list through
     * TypedWrapper, and passes it to consentInfo.d with a new PurchaseHandler.
     */
    public final void queryPurchases() {
        ArrayList list = new ArrayList();
        O0.m_2 i = new O0.m_2();
        i.a = "gallery_lifetime";
        i.b = "inapp";
        list.add(i.a());

        TypedWrapper typedWrapper = new TypedWrapper(14, false);
        typedWrapper.setProductList(list);
        consentInfo.d(typedWrapper.build(), new PurchaseHandler(this));
    }

    @Override
    public final void onSelectionChanged(Media item, int index) {
        // Toggles by media id: tapping an item twice adds it and then removes it. The map keeps
        // insertion order, which updateTitle relies on when it reads the single value.
        if (SelectionState.entries.containsKey(item.getId())) {
            SelectionState.entries.remove(item.getId());
        } else {
            SelectionState.entries.put(item.getId(), item);
        }
        RecyclerView.Adapter adapter = mediaAdapter;
        if (adapter != null) {
            // Only the tapped cell is rebound; updateSelection then syncs the select-all checkbox
            // and the button text.
            adapter.notifyItemChanged(index);
        }
        updateSelection();
    }

    /**
     * A long press has no effect on this screen.
     */
    @Override
    public final void onItemLongClick(Media mediaModel, int position) {

    }

    @Override
    public final void onItemClick(Media item) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        // The pager gets the album with id "recoverID" and the item id, which is the file's
        // absolute path for items made by buildMedia.
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_id_selected", item.getId());
        launchIntent(intent);
    }


    @Override
    public final void onAlbumsChanged(ArrayList recoverMediaItems) {
        // Items are removed by equals one at a time; since displayList may be this same list, the
        // shown list shrinks too.
        for (int index = 0; index < recoverMediaItems.size(); index++) {
            recoveredMedia.remove(recoverMediaItems.get(index));
        }
        // These flags tell the folder screens to reload their data on their next refresh.
        PrefsHelper.getEditor(this).putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
        PrefsHelper.getEditor(this).putBoolean("KEY_PREF_REFRESH_FOLDER_SUB_DATA", true).apply();
        // The cache entry is updated first so that showMedia below reads the list without the
        // removed items. refreshView also clears the selection those items belonged to.
        AlbumCache.getInstance().removeMedia(album.getId(), recoverMediaItems);
        refreshView();
        showMedia(AlbumCache.getInstance().getMedia(album.getId()));
    }

    public final void loadRecoverData() {
        ArrayList data = AlbumCache.getInstance().getMedia(album.getId());
        // A null or empty cache starts a scan with pull-to-refresh disabled; showMedia turns it
        // back on. For example, a first visit finds no cached list and scans, while a return visit
        // with 12 cached items shows them at once.
        if (data == null || data.isEmpty()) {
            setRefreshEnabled(false);
            (loadTask = new MediaScanTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        else {
            showMedia(data);
        }
    }

    /**
     * Three cases. No selection shows the plain restore label. One Media item adds "(1 selected |
     * size)". More than one hands the count text to an AlbumClickListener run through
     * StickerFactory.executeTask. A single value that is not a Media leaves the text unchanged.
     */
    public final void updateTitle(LinkedHashMap selectedMap) {
        if (selectedMap.isEmpty()) {
            binding.btnRestore.setText(getString(R.string.txt_misc_restore));
            return;
        }
        if (selectedMap.size() == 1) {
            ArrayList values = new ArrayList(selectedMap.values());
            if (values.get(0) instanceof Media) {
                binding.btnRestore.setText(getString(R.string.txt_misc_restore) + " (1 " + getString(R.string.txt_selected) + " | " + com.bumptech.glide.d_2.n(((Media) values.get(0)).getSize()) + ")");
                return;
            }
            return;
        }
        String string = getString(R.string.txt_items_selected, String.valueOf(selectedMap.size()));
        StickerFactory.getInstance();
        StickerFactory.executeTask(new AlbumClickListener(this, selectedMap, string, 1));
    }

    /**
     * The restore button shows only for a premium user with a non-empty displayList, and the
     * purchase button is always hidden here. The selection is then cleared and every cell rebound.
     */
    public final void refreshView() {
        setRefreshEnabled(true);
        if (MyApplication.getInstance().isPremiumUser() && !displayList.isEmpty()) {
            binding.btnRestore.setVisibility(View.VISIBLE);
        } else {
            binding.btnRestore.setVisibility(View.GONE);
        }

        binding.btnPurchase.setVisibility(View.GONE);

        SelectionState.clearState();
        binding.checkboxSelectAll.setChecked(false);
        updateTitle(SelectionState.entries);
        RecyclerView.Adapter adapter = mediaAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The first call creates the adapter and shows the list in the order given. Later calls put
     * newList in order by the current sort type, then diff it against the adapter's list and
     * update that list in place.
     */
    public final void showMedia(ArrayList newList) {
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutContent.setVisibility(View.VISIBLE);
        setRefreshEnabled(true);

        if (newList != null && !newList.isEmpty()) {
            if (MyApplication.getInstance().isPremiumUser()) {
                binding.btnPurchase.setVisibility(View.GONE);
                binding.btnRestore.setVisibility(View.VISIBLE);
                binding.checkboxSelectAll.setVisibility(View.VISIBLE);
            }
            else {
                binding.checkboxSelectAll.setVisibility(View.GONE);
                binding.btnRestore.setVisibility(View.GONE);
                binding.btnPurchase.setVisibility(View.VISIBLE);
            }

            ((LinearLayout) binding.emptyView.emptyLayout).setVisibility(View.GONE);
            binding.layoutMedia.setVisibility(View.VISIBLE);

            displayList = newList;

            MediaGridAdapter adapter = mediaAdapter;
            if (adapter == null) {
                // Three-column grid.
                binding.recyclerView.setLayoutManager(new CustomGridLayoutManager(3));
                adapter = new MediaGridAdapter();
                // The adapter gets its own list filled from displayList, so later changes to
                // displayList do not reach the adapter until showMedia runs again.
                ArrayList items = adapter.mediaList = new ArrayList();
                adapter.activity = this;
                items.addAll(displayList);
                adapter.album = album;
                adapter.hostActivity = this;
                mediaAdapter = adapter;
                binding.recyclerView.setAdapter(adapter);
            } else {
                ArrayList oldList = adapter.mediaList;
                // Sort type 2 and 3 each choose their own call, and any other value falls to the
                // third. The call is applied to newList before the diff is taken.
                int sortType = MediaLoaderFactory.instance.getSortType();
                if (sortType == 2) {
                    com.bumptech.glide.d_2.F(newList);
                } else if (sortType == 3) {
                    com.bumptech.glide.d_2.A(newList);
                } else {
                    com.bumptech.glide.d_2.B(newList);
                }
                // The diff is taken against the list in the order it is shown in.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MediaDiffCallback(oldList, newList, 1));
                // adapter.album is the activity's album object, set when the adapter was created,
                // so this also updates this.album's count.
                adapter.album.setNumber(newList.size());
                // The diff must be calculated before oldList is cleared, because the callback
                // reads oldList; the adapter is notified only after its list holds the new items.
                oldList.clear();
                oldList.addAll(newList);
                diffResult.dispatchUpdatesTo(adapter);
                if (!oldList.isEmpty()) {
                    // Item 0 is rebound after the diff is dispatched, whenever the list is
                    // non-empty.
                    adapter.notifyItemChanged(0);
                }
            }

        } else {
            ((LinearLayout) binding.emptyView.emptyLayout).setVisibility(View.VISIBLE);
            ((ImageView) binding.emptyView.emptyIcon).setImageResource(R.drawable.dont_have_image);
            ((TextView) binding.emptyView.emptyText).setText(getString(R.string.txt_no_media));

            // With nothing to show, the grid and all action controls are hidden whatever the
            // user's premium status.
            binding.layoutMedia.setVisibility(View.GONE);
            binding.checkboxSelectAll.setVisibility(View.GONE);
            binding.btnRestore.setVisibility(View.GONE);
            binding.btnPurchase.setVisibility(View.GONE);
        }
    }


    /**
     * The checkbox is checked only when the selection count equals the shown count and the list is
     * non-empty. For example, 5 shown with 5 selected checks it, while 0 shown with 0 selected
     * leaves it unchecked. Pull-to-refresh is then disabled, and the restore button is shown
     * regardless of premium status or selection count.
     */
    public final void updateSelection() {
        if (!displayList.isEmpty() && SelectionState.entries.size() == displayList.size()) {
            binding.checkboxSelectAll.setChecked(true);
        } else {
            binding.checkboxSelectAll.setChecked(false);
        }

        updateTitle(SelectionState.entries);

        setRefreshEnabled(false);
        binding.btnRestore.setVisibility(View.VISIBLE);
    }

    /**
     * setRefreshing(false) stops any running spinner each time the enabled state is set.
     */
    public final void setRefreshEnabled(boolean isEnabled) {
        binding.swipeRefresh.setEnabled(isEnabled);
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * The id and path are both the absolute path, so two files can share an id only if they are
     * the same file. The item is always typed as a NORMAL photo.
     */
    public static Media buildMedia(RecoverMediaActivity context, File file) {
        Media item = new Media();
        item.setName(file.getName());
        item.setId(file.getAbsolutePath());
        item.setPath(file.getAbsolutePath());
        item.setItemType(ItemType.NORMAL);
        item.setSize(file.length());
        item.setMediaType(MediaType.PHOTO);
        item.setDateModified(file.lastModified());
        return item;
    }

    /**
     * Sorts recoveredMedia in place, caches it under "recoverID" and shows it. If sorting throws,
     * the exception is printed and the list is still cached and shown.
     */
    public static void saveRecoverList(RecoverMediaActivity activity) {
        ArrayList recoverList = activity.recoveredMedia;

        // Sort list
        try {
            ReentrantLock lock = new ReentrantLock();
            lock.lock();

            // The same list object is then cached and becomes displayList through showMedia.
            Collections.sort(recoverList, new MediaComparator(3));

            lock.unlock();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This key matches the album id set in onCreate, which is what loadRecoverData and
        // onAlbumsChanged look up.
        AlbumCache.getInstance().putMedia("recoverID", recoverList);
        activity.showMedia(recoverList);
    }
}
