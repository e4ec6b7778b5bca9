package app.view;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.ui.PlayerView;

import com.lanbetec.photography.manager.android.Model.GalleryImageModel;
import com.lanbetec.photography.manager.android.Model.GalleryStoryModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.dialog.DialogHelper;
import app.folder.AlbumDetailFragment;
import app.folder.AlbumFragment;
import app.folder.BackgroundTask;
import app.folder.FolderFragment;
import app.folder.VideoPlayerFragment;
import app.wrapper.MultiTypeWrapper;

/**
 * Work a screen hands to another thread or posts for later; kind picks it. 3 and 6 toggle the
 * favourite state of a large selection off the main thread (for an album screen and for the
 * all-photos screen), then come back to the main thread to close the loading dialog and refresh
 * the selection bar. 4 collects the home screen's stories: the newest photos grouped by the day
 * they were taken, one story a day, which BackgroundTask then shows. 7 hides a video page's
 * player controls.
 */
public final class HideControllerRunnable implements Runnable {
    /** Stories shown at most, and photos at most in one story. */
    private static final int MAX_STORIES = 10;
    private static final int MAX_STORY_PHOTOS = 20;

    public final int kind;
    public final Object fragment;
    /** Set once the background half of kinds 3 and 6 is done and the object reposts itself. */
    private boolean backOnMainThread;

    public HideControllerRunnable(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                AlbumDetailFragment detailFragment = (AlbumDetailFragment) fragment;
                if (!backOnMainThread) {
                    AlbumDetailFragment.syncFavoriteSelection();
                    postToMainThread(detailFragment.getActivity());
                    return;
                }
                DialogHelper.getInstance().dismiss2();
                if (!detailFragment.isAdded()) {
                    return;
                }
                detailFragment.updateSelectionUi();
                // In the favourites album the toggle removes items from the album itself.
                if (detailFragment.album.getId().equals("favoriteID")) {
                    detailFragment.setSelectionMode(true);
                    detailFragment.reloadData();
                }
                return;
            }
            case 4: {
                FolderFragment folderFragment = (FolderFragment) fragment;
                Context context = folderFragment.getContext();
                if (context == null) {
                    return;
                }
                ArrayList<GalleryStoryModel> stories = loadStories(context);
                folderFragment.handler.post(new BackgroundTask(0, this, stories));
                return;
            }
            case 6: {
                AlbumFragment albumFragment = (AlbumFragment) fragment;
                if (!backOnMainThread) {
                    AlbumFragment.toggleAllSelection();
                    postToMainThread(albumFragment.getActivity());
                    return;
                }
                DialogHelper.getInstance().dismiss2();
                if (albumFragment.isAdded()) {
                    albumFragment.updateSelectionUi();
                }
                return;
            }
            default: {
                VideoPlayerFragment playerFragment = (VideoPlayerFragment) fragment;
                ((PlayerView) playerFragment.binding.playerView).hideController();
            }
        }
    }

    private void postToMainThread(FragmentActivity activity) {
        backOnMainThread = true;
        if (activity != null) {
            activity.runOnUiThread(this);
        }
    }

    /**
     * The newest photos of the media store, grouped by the day they were taken, newest day first.
     * Files that no longer exist are left out.
     */
    private static ArrayList<GalleryStoryModel> loadStories(Context context) {
        ArrayList<GalleryStoryModel> stories = new ArrayList<>();
        SimpleDateFormat dayFormat = (SimpleDateFormat) MultiTypeWrapper.getDateFormatter().value;
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC")) {
            if (cursor == null) {
                return stories;
            }
            String currentDay = null;
            ArrayList<GalleryImageModel> photos = null;
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                long taken = cursor.getLong(1);
                if (taken <= 0) {
                    taken = cursor.getLong(2) * 1000L;
                }
                String day = dayFormat.format(new Date(taken));
                if (!day.equals(currentDay)) {
                    if (stories.size() == MAX_STORIES) {
                        break;
                    }
                    currentDay = day;
                    photos = new ArrayList<>();
                    stories.add(new GalleryStoryModel(day, photos));
                }
                if (photos.size() < MAX_STORY_PHOTOS) {
                    photos.add(new GalleryImageModel(path, day));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stories;
    }
}
