/*
 * Binds a list of albums into RecyclerView rows for a SearchActivity. Each row shows the album's
 * first display media as a thumbnail with a GIF or duration tag, plus its name, media count, a pin
 * icon and a name colour that marks selection. onCreateViewHolder inflates an AlbumItemBinding
 * into an AlbumHolder and hides the optional parts, and onBindViewHolder then fills that holder
 * from albums at the given position. Unknown counts are fetched through AlbumCache, known ones go
 * through showCount, and taps go to a ClickDispatcher holding this adapter and the position.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.MediaManager;
import app.thumbnail.ThumbnailManager;
import app.wrapper.MultiTypeWrapper;
import com.bumptech.glide.Glide;
import com.lanbetec.photography.manager.android.Activity.AlbumClickListener;
import com.lanbetec.photography.manager.android.Activity.ClickDispatcher;
import com.lanbetec.photography.manager.android.Activity.SearchActivity;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import compat.ContextCompatHelper;
import cache.AlbumCache;
import databinding.AlbumItemBinding;
import types.MediaType;

import java.util.ArrayList;
import java.util.HashMap;

public final class AlbumAdapter extends RecyclerView.Adapter {
    public SearchActivity activity;
    public SearchActivity listener;
    public ArrayList albums;
    public ArrayList displayList;
    /**
     * Keyed by album id; only whether an id is present is checked, and a present id switches the
     * row name to the selection colour.
     */
    public HashMap selectedIds;

    /**
     * Anything below 1, including negative counts, prints "0" and exactly 1 prints "1", both with
     * the same format resource; 2 or more uses a second format, so 7 fills that format with "7".
     */
    public final void showCount(TextView textView, int count) {
        SearchActivity searchActivity = this.activity;
        if (count < 1) {
            textView.setText(searchActivity.getString(2131886632, "0"));
        } else if (count == 1) {
            textView.setText(searchActivity.getString(2131886632, "1"));
        } else {
            textView.setText(searchActivity.getString(2131886495, String.valueOf(count)));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.albums.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumHolder albumHolder = (AlbumHolder) holder;
        TextView typeLabel = albumHolder.binding.typeLabel;
        ImageView thumbnail = albumHolder.binding.thumbnail;
        TextView nameLabel = albumHolder.binding.nameLabel;
        TextView countLabel = albumHolder.binding.countLabel;
        ImageView pinIcon = albumHolder.binding.pinIcon;
        SearchActivity searchActivity = this.activity;
        // Only the first display media is used, so every album bound here needs at least one or
        // get(0) throws.
        Media media = (Media) ((Album) this.albums.get(position)).getDisplayMedias().get(0);
        // GIF is tested before video, so a media that is both shows "GIF"; visibility 0 is
        // View.VISIBLE and 8 is View.GONE.
        if (MediaManager.getInstance().isGif(media)) {
            typeLabel.setVisibility(0);
            typeLabel.setText("GIF");
        } else if (media.getMediaType() == MediaType.VIDEO) {
            typeLabel.setVisibility(0);
            typeLabel.setText(MultiTypeWrapper.formatDuration(((Media) ((Album) this.albums.get(position)).getDisplayMedias().get(0)).getDuration()));
        } else {
            typeLabel.setVisibility(8);
        }
        // If the first Glide request throws while being built, the same path is requested again
        // with a half-size thumbnail request in front of the full image.
        try {
            ((ThumbnailManager) Glide.with(searchActivity.getApplicationContext())).loadString(((Media) ((Album) this.albums.get(position)).getDisplayMedias().get(0)).getPath()).dontAnimate().fitCenter().into(thumbnail);
        } catch (Exception e) {
            ((ThumbnailManager) Glide.with(searchActivity.getApplicationContext())).loadString(((Media) ((Album) this.albums.get(position)).getDisplayMedias().get(0)).getPath()).dontAnimate().fitCenter().thumbnail(0.5f).into(thumbnail);
        }
        nameLabel.setText(((Album) this.albums.get(position)).getName());
        // A negative number means the count is not known yet, so AlbumCache is asked for it and
        // the answer goes to an AlbumClickListener built with this adapter, the album and
        // countLabel.
        if (((Album) this.albums.get(position)).getNumber() < 0) {
            Item album = (Album) this.albums.get(position);
            AlbumCache.getInstance().requestCount(album.getId(), new AlbumClickListener(this, album, countLabel, 4));
        } else {
            showCount(countLabel, ((Album) this.albums.get(position)).getNumber());
        }
        String id = ((Album) this.albums.get(position)).getId();
        // An empty map skips the lookup; otherwise the row counts as selected only when the album
        // id is a key.
        if (!this.selectedIds.isEmpty() ? this.selectedIds.containsKey(id) : false) {
            nameLabel.setTextColor(ContextCompatHelper.getColor(searchActivity, 2131099745));
        } else {
            nameLabel.setTextColor(ContextCompatHelper.getColor(searchActivity, 2131099734));
        }
        // A pin time above zero marks the album as pinned; zero or below hides the icon.
        if (((Album) this.albums.get(position)).getTimePinned() > 0) {
            pinIcon.setVisibility(0);
        } else {
            pinIcon.setVisibility(8);
        }
        // The position is fixed at bind time, so rows must be rebound after albums changes for
        // taps to reach the right album.
        albumHolder.itemView.setOnClickListener(new ClickDispatcher(this, position, 5));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The defaults set below show the content and hide the overlay, pin icon and badge, and
        // onBindViewHolder then sets the pin icon for each album.
        AlbumItemBinding binding = AlbumItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        AlbumHolder albumHolder = new AlbumHolder(binding.root);
        albumHolder.binding = binding;
        binding.contentView.setVisibility(0);
        binding.overlay.setVisibility(8);
        binding.pinIcon.setVisibility(8);
        binding.badge.setVisibility(8);
        return albumHolder;
    }
}
