/*
 * Feeds a RecyclerView from one list in one of three fixed modes chosen at construction: mode 0
 * shows String entries with a selectable background, mode 1 previews TextShadow entries, and any
 * other mode shows albums. In album mode entry 0 is a header tile and later entries are album
 * rows, drawn as grid or list according to selectedPosition, which there acts as a layout switch
 * rather than a selection. onCreateViewHolder and onBindViewHolder both branch on that field, so
 * holder class and binding follow the same value. Album clicks come back through onItemClick to
 * the owning FolderFragment, whose selectedAlbums map is the selection state shared with bindItem.
 */
package app.gallery.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cache.AlbumCache;
import compat.ContextCompatHelper;
import app.databinding.AlbumItemBinding;
import app.dialog.FileUtils;
import app.dialog.MediaManager;
import app.dialog.SelectionState;
import app.folder.FolderFragment;
import types.MediaType;
import sticker.TextShadow;
import app.thumbnail.ThumbnailManager;
import app.ui2.AlbumGridHolder;
import app.ui2.AlbumListHolder;
import app.ui2.ClickListener;
import app.ui2.LongClickListener;
import app.wrapper.MultiTypeWrapper;

import com.lanbetec.photography.manager.android.Activity.AlbumClickListener;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;

public final class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * Owner that receives album clicks in onItemClick; in mode 0 AlbumViewHolder reads it as the
     * text editor dialog, and there it may be null.
     */
    public Fragment fragment;
    /**
     * Typed as Object and read two ways: as a LayoutInflater in onCreateViewHolder for modes 0 and
     * 1, and as a HashMap of pinned album ids in bindItem.
     */
    public Object inflater;
    /**
     * Entries are Strings, TextShadow objects or Albums depending on viewType; in album mode
     * getItemViewType reports a null entry as -1.
     */
    public ArrayList albums;
    /**
     * Highlighted row in modes 0 and 1; in album mode 0 means grid holders and any other value
     * means list holders.
     */
    public int selectedPosition;
    /**
     * Fixed mode: 0, 1, or any other value for albums; the no-argument constructor picks 2.
     */
    public final int viewType;
    public Object context;

    /**
     * Sets album mode only; albums, inflater, context and fragment stay null until assigned.
     */
    public AlbumAdapter() {
        super();
        viewType = 2;
        selectedPosition = 0;
    }

    public AlbumAdapter(Context context, int viewTypeValue, ArrayList albums) {
        super();
        viewType = viewTypeValue;
        selectedPosition = 0;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.albums = albums;
    }

    /**
     * Outside selection mode every position opens its album, the header included. In selection
     * mode position 0 does nothing and any other position toggles its id in the fragment's
     * selectedAlbums map, so a second tap on position 3 removes the id the first tap added;
     * updateSelectionUi then gets that position.
     */
    public void onItemClick(int position, View view) {
        boolean isSelectionLocked = SelectionState.isLocked;
        ArrayList albums = this.albums;
        FolderFragment folderFragment = (FolderFragment) fragment;
        if (!isSelectionLocked && position == 0) {
            folderFragment.openAlbum((Album) albums.get(position), position);
        } else if (isSelectionLocked) {
            Item item = (Album) albums.get(position);
            if (position != 0) {
                AbstractMap selectedAlbums = folderFragment.selectedAlbums;
                if (selectedAlbums.containsKey(item.getId())) {
                    selectedAlbums.remove(item.getId());
                } else {
                    selectedAlbums.put(item.getId(), item);
                }
                folderFragment.updateSelectionUi(position);
            }
        } else {
            folderFragment.openAlbum((Album) albums.get(position), position);
        }
    }

    /**
     * Fills one album row from albums.get(position); layoutMode only controls the check icon, 0
     * hiding it and any other value showing it. Each view is set to visible or gone on every path
     * because holders are recycled and would otherwise keep another album's state.
     */
    public void bindItem(int layoutMode, int position, TextView badgeView, ImageView thumbnailView, TextView titleView, TextView countView, LinearLayout selectionOverlay, ImageView pinIcon, RelativeLayout layout, LinearLayout header, ImageView checkIcon, ImageView previewIcon) {
        FolderFragment folderFragment = (FolderFragment) context;
        ArrayList albums = this.albums;

        // Position 0 is the header tile: content is hidden and title and count take fixed string
        // resources, so albums.get(0) is never read here.
        if (position == 0) {
            header.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            pinIcon.setVisibility(View.GONE);
            badgeView.setVisibility(View.GONE);
            titleView.setText(2131886154);
            countView.setText(2131886519);
            checkIcon.setVisibility(View.GONE);
            previewIcon.setVisibility(View.GONE);
            return;
        }

        header.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        if (layoutMode == 0) {
            checkIcon.setVisibility(View.GONE);
        } else {
            checkIcon.setVisibility(View.VISIBLE);
        }

        // Any exception ends the bind silently, and views not yet set keep their recycled state.
        // An album with no display media gets no badge and an empty thumbnail.
        try {
            // Only the first display media drives the badge and the thumbnail.
            Media media = ((Album) albums.get(position)).getDisplayMedias().isEmpty() ? null : (Media) ((Album) albums.get(position)).getDisplayMedias().get(0);
            if (media == null) {
                badgeView.setVisibility(View.GONE);
            } else if (MediaManager.getInstance().isGif(media)) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText("GIF");
            } else if (media.getMediaType() == MediaType.VIDEO) {
                badgeView.setVisibility(View.VISIBLE);
                // The video badge shows the duration of that same first media, formatted by
                // MultiTypeWrapper.
                badgeView.setText(MultiTypeWrapper.formatDuration(((Media) ((Album) albums.get(position)).getDisplayMedias().get(0)).getDuration()));
            } else {
                badgeView.setVisibility(View.GONE);
            }

            if (media == null) {
                thumbnailView.setImageDrawable(null);
            } else {
                // The first attempt loads the media path with fit-center and no animation; if
                // building that request throws, a second attempt adds a half-size thumbnail
                // request, and a second failure leaves the view empty.
                try {
                    FragmentActivity activity = folderFragment.requireActivity();
                    ((ThumbnailManager) com.bumptech.glide.Glide.with(activity))
                            .loadString(((Media) ((Album) albums.get(position)).getDisplayMedias().get(0)).getPath())
                            .dontAnimate().fitCenter().into(thumbnailView);
                } catch (Exception e) {
                    try {
                        FragmentActivity activity = folderFragment.requireActivity();
                        ((ThumbnailManager) com.bumptech.glide.Glide.with(activity))
                                .loadString(((Media) ((Album) albums.get(position)).getDisplayMedias().get(0)).getPath())
                                .dontAnimate().fitCenter().thumbnail(0.5F).into(thumbnailView);
                    } catch (Exception e2) {
                        thumbnailView.setImageDrawable(null);
                    }
                }
            }

            titleView.setText(((Album) albums.get(position)).getName());

            // A negative number is not shown: AlbumCache is asked for the count by id with an
            // AlbumClickListener that holds this adapter, the item and the count view; zero or
            // more goes straight to setCountText.
            if (((Album) albums.get(position)).getNumber() < 0) {
                Item item = (Album) albums.get(position);
                AlbumCache.getInstance().requestCount(item.getId(), new AlbumClickListener(this, item, countView, 3));
            } else {
                setCountText(countView, ((Album) albums.get(position)).getNumber());
            }

            // The overlay mirrors membership in the fragment's selectedAlbums map, the same map
            // onItemClick toggles.
            if (folderFragment.selectedAlbums.containsKey(((Album) albums.get(position)).getId())) {
                selectionOverlay.setVisibility(View.VISIBLE);
            } else {
                selectionOverlay.setVisibility(View.GONE);
            }

            String id = ((Album) albums.get(position)).getId();
            // The title colour comes from the map in the inflater field, keyed by album id; an
            // empty map skips the lookup and counts as not pinned.
            HashMap pinnedAlbums = (HashMap) inflater;
            boolean isPinned = false;
            if (!pinnedAlbums.isEmpty()) {
                isPinned = pinnedAlbums.containsKey(id);
            }

            if (isPinned) {
                titleView.setTextColor(ContextCompatHelper.getColor(folderFragment.requireContext(), 2131099745));
            } else {
                titleView.setTextColor(ContextCompatHelper.getColor(folderFragment.requireContext(), 2131099734));
            }

            // The pin icon follows a different source, the album's own timePinned, shown for any
            // positive value.
            if (((Album) albums.get(position)).getTimePinned() > 0L) {
                pinIcon.setVisibility(View.VISIBLE);
            } else {
                pinIcon.setVisibility(View.GONE);
            }

            // The preview icon depends on FileUtils.isFlaggedPath for the album's path.
            if (FileUtils.isFlaggedPath(folderFragment.requireContext(), ((Album) albums.get(position)).getPath())) {
                previewIcon.setVisibility(View.VISIBLE);
            } else {
                previewIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Values below 1, negatives included, print "0" and exactly 1 prints "1" through one format
     * resource; larger counts use a second resource, so 12 gives that resource filled with "12".
     */
    public void setCountText(TextView countView, int count) {
        FolderFragment folderFragment = (FolderFragment) context;
        String text;
        if (count < 1) {
            text = folderFragment.requireActivity().getString(2131886632, "0");
        } else if (count == 1) {
            text = folderFragment.requireActivity().getString(2131886632, "1");
        } else {
            text = folderFragment.requireActivity().getString(2131886495, String.valueOf(count));
        }
        countView.setText(text);
    }

    /**
     * Does nothing for a null or single-entry list. Otherwise entry 0 is lifted out so the calls
     * below see only the remaining entries, one of B, C, G, H, D or E runs for type 1, 4, 2, 5, 6
     * or 7, J always runs next, and entry 0 returns to the front before a full rebind. Type 3, for
     * example, only runs J.
     */
    public void sortAlbums(int type) {
        if (albums != null && albums.size() > 1) {
            Object cameraTile = albums.remove(0);
            if (type == 1) {
                com.bumptech.glide.d_2.B(albums);
            } else if (type == 4) {
                com.bumptech.glide.d_2.C(albums);
            } else if (type == 2) {
                com.bumptech.glide.d_2.G(albums);
            } else if (type == 5) {
                com.bumptech.glide.d_2.H(albums);
            } else if (type == 6) {
                com.bumptech.glide.d_2.D(albums);
            } else if (type == 7) {
                com.bumptech.glide.d_2.E(albums);
            }
            com.bumptech.glide.d_2.J(albums);
            albums.add(0, cameraTile);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Every mode counts the whole list, the header included in album mode.
        switch (viewType) {
            case 0:
                return albums.size();
            case 1:
                return albums.size();
            default:
                return albums.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Modes 0 and 1 use the position itself as the type; album mode does too but maps a null
        // entry to -1. onCreateViewHolder ignores this value and branches on the mode field.
        switch (viewType) {
            case 0:
                return position;
            case 1:
                return position;
            default:
                int type = position;
                if (albums.get(position) == null) {
                    type = -1;
                }
                return type;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Drawable bg;
        switch (viewType) {
            case 0: {
                AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
                TextView nameView = albumHolder.nameView;
                String text = (String) albums.get(position);
                Context context = (Context) this.context;
                com.bumptech.glide.c_2.K(context, nameView, text);
                // The selected row gets one background drawable and every other row another, so a
                // rebind after selectedPosition changes moves the highlight.
                if (selectedPosition != position) {
                    bg = context.getResources().getDrawable(2131230957);
                } else {
                    bg = context.getResources().getDrawable(2131230955);
                }
                albumHolder.container.setBackground(bg);
                break;
            }
            case 1: {
                ShadowViewHolder viewHolder = (ShadowViewHolder) holder;
                TextShadow shadow = (TextShadow) albums.get(position);
                TextView textView = viewHolder.sampleText;
                float radius = shadow.radius;
                float dx = shadow.dx;
                float dy = shadow.dy;
                int color = shadow.color;
                // The preview text copies the entry's radius, offsets and colour as its shadow.
                textView.setShadowLayer(radius, dx, dy, color);
                Context context = (Context) this.context;
                if (selectedPosition != position) {
                    bg = context.getResources().getDrawable(2131230957);
                } else {
                    bg = context.getResources().getDrawable(2131230955);
                }
                viewHolder.container.setBackground(bg);
                break;
            }
            default:
                // Here selectedPosition picks holder class and layout: 0 means grid bound with
                // layoutMode 0, hiding the check icon; any other value means list with the check
                // icon shown. Click listeners are recreated on each bind with the current
                // position.
                if (selectedPosition == 0) {
                    AlbumGridHolder gridHolder = (AlbumGridHolder) holder;
                    AlbumItemBinding binding = gridHolder.binding;
                    bindItem(0, position, binding.badgeText, binding.thumbnail, binding.titleText, binding.countText, binding.selectionOverlay, binding.pinIcon, binding.contentLayout, binding.headerLayout, binding.checkIcon, binding.previewIcon);
                    gridHolder.itemView.setOnLongClickListener(new LongClickListener(this, position, 0));
                    gridHolder.itemView.setOnClickListener(new ClickListener(this, position, 0));
                } else {
                    AlbumListHolder listHolder = (AlbumListHolder) holder;
                    AlbumItemBinding binding = listHolder.binding;
                    bindItem(1, position, binding.badgeText, binding.thumbnail, binding.titleText, binding.countText, binding.selectionOverlay, binding.pinIcon, binding.contentLayout, binding.headerLayout, binding.checkIcon, binding.previewIcon);
                    listHolder.itemView.setOnLongClickListener(new LongClickListener(this, position, 1));
                    listHolder.itemView.setOnClickListener(new ClickListener(this, position, 1));
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Branches on the field, not the parameter, so in one adapter every holder has the same
        // class apart from the grid or list choice in album mode.
        switch (this.viewType) {
            case 0:
                LayoutInflater inflater = (LayoutInflater) this.inflater;
                View itemView0 = inflater.inflate(2131558498, parent, false);
                return new AlbumViewHolder(this, itemView0);
            case 1:
                LayoutInflater inflater1 = (LayoutInflater) this.inflater;
                View itemView1 = inflater1.inflate(2131558504, parent, false);
                return new ShadowViewHolder(this, itemView1);
            default:
                if (selectedPosition == 0) {
                    LayoutInflater inflater2 = LayoutInflater.from(parent.getContext());
                    AlbumItemBinding binding = AlbumItemBinding.inflateGrid(inflater2, parent);
                    AlbumGridHolder holder = new AlbumGridHolder(binding.root);
                    holder.binding = binding;
                    return holder;
                } else {
                    LayoutInflater inflater3 = LayoutInflater.from(parent.getContext());
                    AlbumItemBinding binding = AlbumItemBinding.inflateList(inflater3, parent);
                    AlbumListHolder holder = new AlbumListHolder(binding.root);
                    holder.binding = binding;
                    return holder;
                }
        }
    }
}
