package androidx.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ButtonState;
import app.ui2.StoryAdapter;
import app.ui2.StoryViewHolder;

import com.google.gson.Gson;
import com.lanbetec.photography.manager.android.Activity.StoryFullImageActivity;
import com.lanbetec.photography.manager.android.Model.GalleryStoryModel;
import com.lanbetec.photography.manager.android.Utils.InsLoadingView;

/**
 * The app's delayed story-row action (kind 4, the only kind the app builds), posted by
 * RetryClickListener once the tapped story's ring has spun: it clears the adapter's loading flag,
 * marks the ring as seen and opens the story's pictures full screen from the first one.
 */
public final class g_2 implements Runnable {
    public final StoryAdapter adapter;
    public final int position;
    public final int kind;
    public final StoryViewHolder holder;

    public g_2(StoryAdapter adapter, int position, int kind, StoryViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        StoryAdapter adapter = this.adapter;
        adapter.loading = false;
        ((InsLoadingView) holder.binding.first).setStatus(ButtonState.CLICKED);
        FragmentActivity activity = adapter.hostFragment;
        GalleryStoryModel story = (GalleryStoryModel) adapter.stories.get(position);
        Intent intent = new Intent(activity, StoryFullImageActivity.class);
        intent.putExtra("GALLERY_LIST_NAME", new Gson().toJson(story.getData()));
        intent.putExtra("IMAGE_POSITION", 0);
        activity.startActivity(intent);
    }
}
