/*
 * Shows the media of one album as a grid from its own list and rebuilds it from AlbumCache in
 * three ways. updateMedia diffs in a supplied list, reloadMediaFromCache filters and sorts the
 * cached list on the calling thread, and loadMediaForAlbum hands it to a background task. The
 * static SelectionState is read by refresh and onBindViewHolder, so other code that changes it
 * changes these rows. Long presses reach the MediaClickHandler given at construction through
 * ItemLongClickListener2.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.util.c_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import app.config.MediaLoaderFactory;
import app.dialog.LongKeyExtractor;
import app.dialog.MediaManager;
import app.dialog.NullOrBlankItemFilter;
import app.dialog.SelectionState;
import app.thumbnail.ThumbnailManager;
import app.wrapper.MultiTypeWrapper;
import binding.AlbumBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.Activity.ClickDispatcher;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;
import cache.AlbumCache;
import app.model.ItemType;
import types.MediaType;
import handler.MediaClickHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MediaAdapter extends RecyclerView.Adapter {
    public final Album album;
    public final Object clickListener;
    public final FragmentActivity context;
    public ArrayList media;
    public final boolean privacy;
    /**
     * One worker shared by every MediaAdapter, so reload tasks from all instances run one at a
     * time in submission order.
     */
    private static final ExecutorService RELOAD_EXECUTOR = Executors.newSingleThreadExecutor();

    public MediaAdapter(FragmentActivity context, ArrayList list, Album album, MediaClickHandler clickHandler) {
        ArrayList items = new ArrayList();
        this.media = items;
        this.context = context;
        // Copies the caller's entries into a new list, so later adds or removes on that list do
        // not change the adapter.
        items.addAll(list);
        this.album = album;
        this.clickListener = clickHandler;
        this.privacy = album.getItemType() == ItemType.PRIVACY;
    }

    public final void refresh() {
        // In select mode the list is reloaded with sort type 2 for privacy albums or the
        // configured sort otherwise; outside select mode only a rebind happens. The static flag is
        // cleared in both cases, so select mode ends for every reader.
        if (SelectionState.isSelectMode) {
            loadMediaForAlbum(this.privacy ? 2 : MediaLoaderFactory.instance.getSortType());
        } else {
            notifyDataSetChanged();
        }
        SelectionState.isSelectMode = false;
    }

    public final void loadMediaForAlbum(final int sortType) {
        try {
            ArrayList list = null;
            if (this.privacy) {
                AlbumCache instance = AlbumCache.getInstance();
                String id = this.album.getId();
                // Privacy albums read the cache map directly instead of getMedia; an absent id
                // leaves list null, and a null or empty list returns with the shown media
                // untouched.
                WeakHashMap cache = (WeakHashMap) instance.cache;
                if (cache.containsKey(id)) {
                    list = (ArrayList) cache.get(id);
                }
            } else {
                list = AlbumCache.getInstance().getMedia(this.album.getId());
            }
            if (list == null || list.isEmpty()) {
                return;
            }
            // The list and sort type go to RELOAD_EXECUTOR and are handled off the calling thread;
            // an exception while submitting is printed, not rethrown.
            RELOAD_EXECUTOR.execute(new c_2(this, sortType, 2, list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reloadMediaFromCache() {
        ArrayList cached = AlbumCache.getInstance().getMedia(this.album.getId());
        if (cached == null || cached.isEmpty()) {
            return;
        }
        new ArrayList();
        if (!cached.isEmpty()) {
            try {
                // Entries matched by NullOrBlankItemFilter are dropped and the rest ordered by
                // their LongKeyExtractor value, largest first, so keys 5, 9, 1 become 9, 5, 1; a
                // failure is printed and the list is used as it stands.
                cached.removeIf(new NullOrBlankItemFilter(2));
                cached.sort(Comparator.comparingLong(new LongKeyExtractor(2)).reversed());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A fresh list replaces media, and notifyDataSetChanged rebinds every row.
        ArrayList items = new ArrayList();
        this.media = items;
        items.addAll(cached);
        notifyDataSetChanged();
    }

    public final void updateMedia(ArrayList list) {
        try {
            if (list == null) {
                list = new ArrayList();
            }
            // The diff must be computed before media is cleared, because the callback holds this
            // same list object and clearing first would compare the new data with itself.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MediaDiffCallback(this.media, list, 0));
            // The album count follows the new size, so a null input sets it to 0.
            this.album.setNumber(list.size());
            this.media.clear();
            this.media.addAll(list);
            diffResult.dispatchUpdatesTo(this);
            // A non-empty result also gets a full rebind after the diff updates; an empty one
            // relies on the diff alone.
            if (this.media.isEmpty()) {
                return;
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.media.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = this.context;
        MediaGridHolder mediaGridHolder = (MediaGridHolder) holder;
        try {
            ((ThumbnailManager) Glide.with(context.getApplicationContext())).loadString(((Media) this.media.get(position)).getPath()).dontAnimate().fitCenter().into((ImageView) mediaGridHolder.binding.thumbnail);
        } catch (Exception e) {
            ((ThumbnailManager) Glide.with(context.getApplicationContext())).loadString(((Media) this.media.get(position)).getPath()).dontAnimate().fitCenter().thumbnail(0.5f).into((ImageView) mediaGridHolder.binding.thumbnail);
        }
        if (SelectionState.entries.containsKey(((Media) this.media.get(position)).getId())) {
            ((LinearLayout) mediaGridHolder.binding.checkOverlay).setVisibility(0);
        } else {
            ((LinearLayout) mediaGridHolder.binding.checkOverlay).setVisibility(8);
        }
        // Video is tested before GIF here, and a video without a positive duration hides the label
        // instead of showing a time.
        if (((Media) this.media.get(position)).getMediaType() == MediaType.VIDEO) {
            ((TextView) mediaGridHolder.binding.typeLabel).setVisibility(0);
            if (((Media) this.media.get(position)).getDuration() > 0) {
                ((TextView) mediaGridHolder.binding.typeLabel).setText(MultiTypeWrapper.formatDuration(((Media) this.media.get(position)).getDuration()));
                ((TextView) mediaGridHolder.binding.typeLabel).setVisibility(0);
            } else {
                ((TextView) mediaGridHolder.binding.typeLabel).setVisibility(8);
            }
        } else if (MediaManager.getInstance().isGif((Media) this.media.get(position))) {
            ((TextView) mediaGridHolder.binding.typeLabel).setText("GIF");
            ((TextView) mediaGridHolder.binding.typeLabel).setVisibility(0);
        } else {
            ((TextView) mediaGridHolder.binding.typeLabel).setVisibility(8);
        }
        // The size label appears only in select mode, with text built from the media size by
        // d_2.n.
        if (SelectionState.isSelectMode) {
            ((TextView) mediaGridHolder.binding.sizeLabel).setVisibility(0);
            ((TextView) mediaGridHolder.binding.sizeLabel).setText(d_2.n(((Media) this.media.get(position)).getSize()));
        } else {
            ((TextView) mediaGridHolder.binding.sizeLabel).setVisibility(8);
        }
        // Both listeners keep this bind's position; ItemLongClickListener2 kind 0 calls
        // clickListener, and taps go to ClickDispatcher kind 4.
        mediaGridHolder.itemView.setOnLongClickListener(new ItemLongClickListener2(this, position, 0));
        mediaGridHolder.itemView.setOnClickListener(new ClickDispatcher(this, position, 4));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of the inflated AlbumBinding is cast to LinearLayout, and the binding is stored
        // on the holder for onBindViewHolder.
        AlbumBinding binding = AlbumBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        MediaGridHolder mediaGridHolder = new MediaGridHolder((LinearLayout) binding.root);
        mediaGridHolder.binding = binding;
        return mediaGridHolder;
    }
}
