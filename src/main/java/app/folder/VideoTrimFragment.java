/*
 * Hosts a video trimmer for one media item. onCreateView reads the media and source path from the
 * arguments, derives an .mp4 output file and points the trimmer's video view, timeline and output
 * path at the source and that output. saveResult takes the trimmed URI and does one of three
 * things: deletes the output when discardOnExit is set, hands off to a background task when the
 * output was renamed, or records the video, notifies the media scanner and returns the URI to the
 * calling activity.
 */
package app.folder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.lanbetec.photography.manager.android.Activity.AlbumClickListener;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.R;
import com.lanbetec.photography.manager.android.VideoTrimmer.View.TimeLineView;
import com.lanbetec.photography.manager.android.VideoTrimmer.View.VideoTrimmer;

import com.bumptech.glide.d_2;

import app.dialog.DialogHelper;
import app.dialog.FileUtils;
import app.config.MediaQuery;
import app.sticker.StickerFactory;
import cache.AlbumCache;

import java.io.File;

public class VideoTrimFragment extends Fragment {
    /**
     * Holds the inflated root and the trimmer view; onCreateView returns its root.
     */
    public AlbumCache viewHolder;
    public Media media;
    public File file;
    /**
     * Non-null only when the derived name failed FileUtils.isSafeName; saveResult then takes the
     * background-task path.
     */
    public String originalPath = null;
    /**
     * When true, saveResult deletes the output file and closes without saving.
     */
    public boolean discardOnExit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CoordinatorLayout main = (CoordinatorLayout) inflater.inflate(R.layout.activity_main, container, false);
        VideoTrimmer trimmerView = (VideoTrimmer) d_2.l(R.id.trimmer, main);
        if (trimmerView == null) {
            String resourceName = main.getResources().getResourceName(R.id.trimmer);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.viewHolder = new AlbumCache(22, main, trimmerView);

        // The arguments must carry arg_media and arg_path; a null path makes new File throw inside
        // the try, which leaves the trimmer unconfigured.
        Bundle extra = getArguments();
        this.media = extra.getParcelable("arg_media");
        String path = extra.getString("arg_path");

        try {
            File rawFile = new File(path);
            // A missing source file skips all trimmer setup and still returns the layout.
            if (rawFile.exists()) {
                // Keeps the original path when the output file has to be renamed
                this.file = FileUtils.withExtension(rawFile, ".mp4");
                if (!FileUtils.isSafeName(this.file)) {
                    this.originalPath = this.file.getAbsolutePath();
                    this.file = FileUtils.toSafeFile(this.file);
                }

                VideoTrimmer trimmer = (VideoTrimmer) this.viewHolder.trimmer;
                // The trimmer gets this fragment as its listener and the source file's Uri; the
                // video view and the timeline both read that Uri.
                trimmer.trimListener = this;
                trimmer.videoUri = Uri.fromFile(rawFile);

                ((VideoView)trimmer.findView(R.id.main_video_view)).setVideoURI(trimmer.videoUri);
                ((VideoView)trimmer.findView(R.id.main_video_view)).requestFocus();

                ((TimeLineView)trimmer.findView(R.id.timeLineView))
                        .setVideo(trimmer.videoUri);

                ((RelativeLayout) trimmer.findView(R.id.play_pause_view)).setVisibility(View.VISIBLE);
                trimmer.currentIndex = 1000;
                // Output goes to the derived and possibly renamed file, never over the source
                // path.
                trimmer.setOutputPath(this.file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (CoordinatorLayout) this.viewHolder.root;
    }

    @Override
    public void onDestroy() {
        DialogHelper.getInstance().dismiss2();
        super.onDestroy();
    }

    public void saveResult(Uri resultUri) {
        // A null result Uri is ignored and nothing closes.
        if (resultUri == null) return;

        try {
            if (this.discardOnExit) {
                this.file.delete();
                requireActivity().finish();

                DialogHelper.getInstance().showDefaultToast(requireActivity());

            } else {
                if (this.originalPath != null) {
                    // A renamed output is handled by an AlbumClickListener task queued on
                    // StickerFactory with the result Uri and this fragment; the branch below
                    // records the result directly instead.
                    StickerFactory.getInstance().executeTask(new AlbumClickListener(8, resultUri, this));
                } else {
                    MediaQuery.instance.insertVideo(resultUri, this.media);
                    FileUtils.notifyScanner(requireActivity(), resultUri);

                    // Return the URI result to the calling activity
                    Intent intent = new Intent();
                    intent.setData(resultUri);
                    requireActivity().setResult(Activity.RESULT_OK, intent);
                    requireActivity().finish();
                }
            }
        } catch (Exception e) {
            // On failure the dialog is dismissed and the activity closes with a cancelled result.
            e.printStackTrace();
            DialogHelper.getInstance().dismiss2();
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Intentionally saves no state
    }
}
