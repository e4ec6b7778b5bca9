/*
 * Feeds a list of Media items to a RecyclerView grid. onCreateViewHolder inflates a cell and
 * requires its thumbnail, checkbox and label children. onBindViewHolder loads the thumbnail with
 * Glide, ticks the checkbox from SelectionState.entries, shows the label only for GIFs, and
 * attaches listeners that carry the row position. The premium status, read on every bind, decides
 * thumbnail quality and whether the checkbox is shown. mediaList and activity must be set before
 * the adapter is used.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.dialog.MediaManager;
import app.dialog.SelectionState;
import app.thumbnail.ThumbnailManager;

import com.lanbetec.photography.manager.android.Activity.ClickDispatcher;
import com.lanbetec.photography.manager.android.Activity.RecoverMediaActivity;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.MyApplication;

import java.util.ArrayList;

public final class MediaGridAdapter extends RecyclerView.Adapter {
    public ArrayList mediaList;
    public Album album;
    public RecoverMediaActivity activity;
    public RecoverMediaActivity hostActivity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558538, parent, false);
        // Tracks the id reported if a required child view is missing.
        int missingId = 2131362274;
        // missingId moves to the next id before each lookup, so the exception below names the
        // first child that was not found.
        ImageView thumbnail = (ImageView) com.bumptech.glide.d_2.l(2131362274, view);
        if (thumbnail != null) {
            missingId = 2131362344;
            CheckBox checkBox = (CheckBox) com.bumptech.glide.d_2.l(2131362344, view);
            if (checkBox != null) {
                missingId = 2131362750;
                TextView gifLabel = (TextView) com.bumptech.glide.d_2.l(2131362750, view);
                if (gifLabel != null) {
                    LinearLayout root = (LinearLayout) view;
                    // The three children are stored as first, second and third, which
                    // onBindViewHolder reads back as thumbnail, checkbox and label.
                    AdManager binding = new AdManager(root, thumbnail, checkBox, gifLabel, 12);
                    MediaViewHolder holder = new MediaViewHolder(root);
                    holder.binding = binding;
                    return holder;
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its name for
        // the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public int getItemCount() {
        return this.mediaList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;

        // Read on each bind, so a status change shows up as rows are rebound.
        boolean isProVersion = MyApplication.getInstance().isPremiumUser();

        // Non-premium rows request a thumbnail at 0.05 of the target size and hide the checkbox,
        // since 8 is View.GONE.
        if (isProVersion) {
            // If the full load throws, the same path is requested again with a thumbnail at half
            // the target size.
            try {
                ((ThumbnailManager) com.bumptech.glide.Glide.with(this.activity.getApplicationContext())).loadString(((Media) this.mediaList.get(position)).getPath()).dontAnimate().fitCenter().into((ImageView) holder.binding.first);
            } catch (Exception e) {
                ((ThumbnailManager) com.bumptech.glide.Glide.with(this.activity.getApplicationContext())).loadString(((Media) this.mediaList.get(position)).getPath()).dontAnimate().fitCenter().thumbnail(0.5F).into((ImageView) holder.binding.first);
            }
            // Both checkbox states are set explicitly because holders are recycled; otherwise a
            // reused cell could keep another item's tick.
            if (SelectionState.entries.containsKey(((Media) this.mediaList.get(position)).getId())) {
                ((CheckBox) holder.binding.second).setChecked(true);
            } else {
                ((CheckBox) holder.binding.second).setChecked(false);
            }
        } else {
            ((ThumbnailManager) com.bumptech.glide.Glide.with(this.activity.getApplicationContext())).loadString(((Media) this.mediaList.get(position)).getPath()).dontAnimate().fitCenter().thumbnail(0.05F).into((ImageView) holder.binding.first);
            ((CheckBox) holder.binding.second).setVisibility(8);
        }
        MediaManager fileManager = MediaManager.getInstance();
        // The label is hidden in the else branch for the same recycling reason; 0 and 8 are
        // View.VISIBLE and View.GONE.
        if (fileManager.isGif((Media) this.mediaList.get(position))) {
            ((TextView) holder.binding.third).setText("GIF");
            ((TextView) holder.binding.third).setVisibility(0);
        } else {
            ((TextView) holder.binding.third).setVisibility(8);
        }

        // Both listeners capture the position at bind time, so they report the position the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(new ClickDispatcher(this, position, 9));

        ((CheckBox) holder.binding.second).setOnCheckedChangeListener(new CheckedChangeListener(this, position, 2));
    }

    public MediaGridAdapter() {
    }

}
