/*
 * Shows a list of GalleryStoryModel entries as rows holding an image view, a loading view and a
 * name. A story whose name equals a given string resource is drawn as a loading placeholder. Any
 * other story shows the first image of its data through Glide, with a RetryClickListener attached.
 * Those listeners share the loading flag held here. stories and hostFragment must be set before
 * the adapter is used.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.dialog.ButtonState;
import app.dialog.MultiActionClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.lanbetec.photography.manager.android.Model.GalleryImageModel;
import com.lanbetec.photography.manager.android.Model.GalleryStoryModel;
import com.lanbetec.photography.manager.android.Utils.InsLoadingView;

import java.util.ArrayList;

public final class StoryAdapter extends RecyclerView.Adapter {
    /**
     * Set by RetryClickListener before it posts its delayed work; while it is true, taps on every
     * row are ignored.
     */
    public boolean loading;

    public ArrayList stories;

    /**
     * A FragmentActivity, used as the Context for the string lookup and for Glide requests.
     */
    public androidx.fragment.app.FragmentActivity hostFragment;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558541, parent, false);
        // Tracks the id reported if a required child view is missing.
        int missingId = 2131362242;
        // Each lookup runs only if the previous child was found, so the exception names the first
        // missing id.
        InsLoadingView storyImage = (InsLoadingView) com.bumptech.glide.d_2.l(2131362242, view);
        if (storyImage != null) {
            missingId = 2131362376;
            InsLoadingView loadingImage = (InsLoadingView) com.bumptech.glide.d_2.l(2131362376, view);
            if (loadingImage != null) {
                missingId = 2131362634;
                TextView name = (TextView) com.bumptech.glide.d_2.l(2131362634, view);
                if (name != null) {
                    missingId = 2131362721;
                    // This fourth child is only checked for presence and is not kept in the
                    // binding.
                    if ((TextView) com.bumptech.glide.d_2.l(2131362721, view) != null) {
                        LinearLayout root = (LinearLayout) view;
                        // first holds the story image, second the loading view and third the name,
                        // matching the reads in onBindViewHolder.
                        AdManager binding = new AdManager(root, storyImage, loadingImage, name, 13);
                        StoryViewHolder holder = new StoryViewHolder(root);
                        holder.binding = binding;
                        return holder;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StoryViewHolder holder = (StoryViewHolder) viewHolder;
        // A null entry skips the whole bind, leaving whatever the holder showed before.
        if (stories.get(position) != null) {
            ((TextView) holder.binding.third).setText(((GalleryStoryModel) stories.get(position)).getName());
            Context context = this.hostFragment;

            // On a match, the loading view is shown in LOADING state with a
            // MultiActionClickListener, and the image view is hidden.
            if (((GalleryStoryModel) stories.get(position)).getName().equals(context.getString(2131886540))) {
                ((InsLoadingView) holder.binding.second).setStatus(ButtonState.LOADING);
                ((InsLoadingView) holder.binding.second).setVisibility(View.VISIBLE);
                ((InsLoadingView) holder.binding.first).setVisibility(View.GONE);
                ((InsLoadingView) holder.binding.second).setOnClickListener(new MultiActionClickListener(this, 19));
            } else {
                ((InsLoadingView) holder.binding.second).setVisibility(View.GONE);
                ((InsLoadingView) holder.binding.first).setVisibility(View.VISIBLE);
                // Loads only when the story's first item has a path; otherwise the image view
                // is cleared.
                if (((GalleryStoryModel) stories.get(position)).getData() != null && !((GalleryStoryModel) stories.get(position)).getData().isEmpty() && ((GalleryImageModel) ((GalleryStoryModel) stories.get(position)).getData().get(0)).getPath() != null) {
                    // Only the first item's path is loaded, center-cropped.
                    com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context.getApplicationContext()).load(((GalleryImageModel) ((GalleryStoryModel) stories.get(position)).getData().get(0)).getPath()).transform(new CenterCrop());
                    request.into((InsLoadingView) holder.binding.first);
                } else {
                    // Clearing cancels any earlier request on this recycled view, so it does not
                    // show another story's image.
                    com.bumptech.glide.Glide.with(context.getApplicationContext()).clear((InsLoadingView) holder.binding.first);
                }

                ((InsLoadingView) holder.binding.first).setOnClickListener(new RetryClickListener(this, holder, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null entries are counted too, so they take up rows that stay unbound.
        return this.stories.size();
    }

    public StoryAdapter() {
    }
}
