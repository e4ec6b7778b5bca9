/*
 * A RecyclerView adapter that runs in one of two modes, fixed by which constructor built it. With
 * the three-argument constructor (variant 1), each item is a String path: AlbumFiles resolves it
 * to a file, and Glide loads that file into a square card image. With the no-argument constructor
 * (variant 0), each item is a Media: binding loads its thumbnail and shows a selection overlay, a
 * GIF or duration label, a size label in select mode, and click and long-click handlers.
 * onCreateViewHolder and onBindViewHolder switch on the same variant, because each bind casts the
 * holder it receives to the type its own branch creates. Selection is read from the static
 * SelectionState only at bind time, so a change there appears only after the row is rebound.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FileUtils;
import app.dialog.MediaManager;
import app.dialog.SelectionState;
import app.gallery.ui.ThumbnailHolder;
import app.gallery.ui.GalleryUiListener;
import binding.AlbumBinding;
import cache.AlbumCache;
import files.AlbumFiles;
import app.wrapper.MultiTypeWrapper;
import app.thumbnail.ThumbnailManager;
import types.MediaType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.Activity.ClickDispatcher;
import com.lanbetec.photography.manager.android.EditPhoto.Utils.SquareImageView;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;

import java.io.File;
import java.util.ArrayList;

public final class MediaGridAdapter2 extends RecyclerView.Adapter {
    // 0 binds Media items, 1 binds thumbnail paths
    public final int variant;
    public Context context;
    public ArrayList items;
    public Object listener;

    /**
     * Selects variant 1. Binding casts each entry of items to String.
     */
    public MediaGridAdapter2(Context context, ArrayList items, GalleryUiListener listener) {
        super();
        variant = 1;
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Selects variant 0 and leaves context, items and listener null, so they must be assigned
     * before the adapter is attached. Binding casts context to FragmentActivity.
     */
    public MediaGridAdapter2() {
        super();
        variant = 0;
    }

    @Override
    public final int getItemCount() {
        // Both branches return items.size(), so the count does not depend on the variant.
        switch (variant) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        switch (variant) {
            case 0: {
                // Glide is given the activity's application context, so loads follow the
                // application lifecycle rather than the activity's.
                final FragmentActivity activity = (FragmentActivity) this.context;
                final ArrayList arrayList = this.items;
                FilterItemHolder filterItemHolder = (FilterItemHolder) viewHolder;
                try {
                    // A null or non-Media entry returns before anything is touched, so a recycled
                    // holder keeps whatever the previous bind showed.
                    if (arrayList.get(i) == null || !(arrayList.get(i) instanceof Media)) {
                        return;
                    }
                    Media media = (Media) arrayList.get(i);
                    AlbumBinding binding = filterItemHolder.binding;
                    File file;
                    // Video items are resolved through FileUtils.getVideoFile. All other types
                    // open their path directly.
                    if (media.getMediaType() == MediaType.VIDEO) {
                        file = FileUtils.getVideoFile(media.getPath());
                    } else {
                        file = new File(media.getPath());
                    }
                    try {
                        ((ThumbnailManager) Glide.with(activity.getApplicationContext())).loadFile(file).dontAnimate().fitCenter()
                                .into((ImageView) binding.thumbnail);
                    } catch (Exception e) {
                        // Retry the load with a 0.5 multiplier
                        ((ThumbnailManager) Glide.with(activity.getApplicationContext())).loadFile(file).dontAnimate().fitCenter().thumbnail(0.5F)
                                .into((ImageView) binding.thumbnail);
                    }
                    // The overlay is set in both directions on every bind, so a recycled view
                    // never carries over a previous item's selection.
                    if (SelectionState.entries.containsKey(media.getId())) {
                        ((LinearLayout) binding.selectedOverlay).setVisibility(View.VISIBLE);
                    } else {
                        ((LinearLayout) binding.selectedOverlay).setVisibility(View.GONE);
                    }
                    // A non-video item shows "GIF" only when MediaManager reports it as one. A
                    // video shows its formatted duration only when the duration is positive. For
                    // example, a duration of 0 hides the label even though it was just made
                    // visible.
                    if (media.getMediaType() != MediaType.VIDEO) {
                        if (MediaManager.getInstance().isGif(media)) {
                            ((TextView) binding.typeLabel).setText("GIF");
                            ((TextView) binding.typeLabel).setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) binding.typeLabel).setVisibility(View.GONE);
                        }
                    } else {
                        ((TextView) binding.typeLabel).setVisibility(View.VISIBLE);
                        if (media.getDuration() > 0L) {
                            ((TextView) binding.typeLabel).setText(MultiTypeWrapper.formatDuration(media.getDuration()));
                            ((TextView) binding.typeLabel).setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) binding.typeLabel).setVisibility(View.GONE);
                        }
                    }
                    // The size text is filled and shown only while select mode is on, and hidden
                    // otherwise.
                    if (SelectionState.isSelectMode) {
                        ((TextView) binding.sizeLabel).setVisibility(View.VISIBLE);
                        ((TextView) binding.sizeLabel).setText(d_2.n(media.getSize()));
                    } else {
                        ((TextView) binding.sizeLabel).setVisibility(View.GONE);
                    }
                    // Both listeners capture the position i current at this bind, so they report
                    // that index until the row is rebound.
                    filterItemHolder.itemView.setOnLongClickListener(new ItemLongClickListener2(this, i, 1));
                    filterItemHolder.itemView.setOnClickListener(new ClickDispatcher(this, i, 7));
                } catch (Exception e) {
                    // A failed bind leaves the item as it is
                }
                return;
            }
            default: {
                // The entry at i must be a String path, or the cast throws.
                ThumbnailHolder thumbnailHolder = (ThumbnailHolder) viewHolder;
                Context context = this.context;
                Glide.with(context).load(AlbumFiles.getFile(context, (String) this.items.get(i)))
                        .into((SquareImageView) thumbnailHolder.binding.view);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (variant) {
            case 0:
                // The binding is kept on the holder so that onBindViewHolder can reach the
                // thumbnail, overlay and label views without looking them up again.
                AlbumBinding bindingInflate = AlbumBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                FilterItemHolder filterItemHolder = new FilterItemHolder((LinearLayout) bindingInflate.root);
                filterItemHolder.binding = bindingInflate;
                return filterItemHolder;
            default:
                View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.m_layout_card, viewGroup, false);
                // The lookup returns null when the card layout lacks thumbnailIV. Creation then
                // fails immediately with that resource's name instead of failing later during
                // binding.
                SquareImageView squareImageView = (SquareImageView) d_2.l(R.id.thumbnailIV, viewInflate);
                if (squareImageView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.thumbnailIV)));
                }
                // The root RelativeLayout and the image are wrapped together, and the holder is
                // given both this adapter and the wrapper.
                AlbumCache albumCache = new AlbumCache(21, (RelativeLayout) viewInflate, squareImageView);
                return new ThumbnailHolder(this, albumCache);
        }
    }
}
