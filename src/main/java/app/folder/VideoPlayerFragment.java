/*
 * Plays one local video in the media viewer with an ExoPlayer and custom controls. onCreateView
 * binds the layout and reads the arguments. onViewCreated then runs setupPlayer, which builds the
 * player and wires each control, followed by prepareMediaSource, which picks a decrypting or
 * default source, adds an SRT subtitle when one is found and loads the placeholder thumbnail.
 * Player callbacks switch the play and pause icons, the buffering spinner and keep-screen-on. The
 * player stays hidden behind the placeholder until a play control is tapped.
 */
package app.folder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.lanbetec.photography.manager.android.Model.ModelThumbnailVideo;
import com.lanbetec.photography.manager.android.Model.ModelThumbnailVideoLarge;
import com.lanbetec.photography.manager.android.Utils.View.PullBackLayout;

import java.io.File;
import java.util.Collections;

import app.crypto.media.EncryptedDataSourceFactory;
import app.databinding.FragmentVideoBinding;
import app.dialog.FileUtils;
import app.dialog.SelectionState;
import app.model.ItemType;
import widget.ControllerCallbacks;
import app.thumbnail.ThumbnailBuilder;
import app.thumbnail.ThumbnailManager;
import app.thumbnail.ThumbnailOptions;
import app.view.HideControllerRunnable;

@UnstableApi
public class VideoPlayerFragment extends BaseMediaFragment implements Player.Listener, PlayerControlView.VisibilityListener, ControllerCallbacks {
    /**
     * This is set in onCreateView, and every other method reads its views through it, so they need
     * the view to exist.
     */
    public FragmentVideoBinding binding;

    public Handler handler;
    public ExoPlayer player;
    /**
     * This is only ever assigned, never cleared here, so once set it is checked on every later
     * state change with playWhenReady true.
     */
    public PlaybackException playbackError;
    public ImageButton playButton, pauseButton, forwardButton, rewindButton;
    /**
     * While the controller is visible this is posted on handler; see onVisibilityChange.
     */
    public HideControllerRunnable hideControllerTask;

    @Override
    public final void onPullCancel() {
        // The controller comes back only if the control overlay was tapped, which is what sets
        // this flag in PlayerButtonListener.
        if (SelectionState.isEnabled) {
            ((PlayerView) binding.playerView).showController();
        }
    }

    @Override
    public final void onPullComplete() {
        // A completed pull closes the host activity with its exit transition.
        androidx.core.app.ActivityCompat.finishAfterTransition(requireActivity());
    }

    @Override
    public final void onPullStart() {
        ((PlayerView) binding.playerView).hideController();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131558525, container, false);

        // id always holds the view being looked up, so when a required view is missing the
        // exception names that view's resource.
        int id = 2131361898;
        ProgressBar progress = (ProgressBar) com.bumptech.glide.d_2.l(2131361898, v);
        if (progress != null) {
            id = 2131362301;
            ImageView play = (ImageView) com.bumptech.glide.d_2.l(2131362301, v);
            if (play != null) {
                id = 2131362302;
                ImageView placeholder = (ImageView) com.bumptech.glide.d_2.l(2131362302, v);
                if (placeholder != null) {
                    id = 2131362500;
                    PlayerView playerView = (PlayerView) com.bumptech.glide.d_2.l(2131362500, v);
                    if (playerView != null) {
                        PullBackLayout superContainer = (PullBackLayout) v;
                        id = 2131362809;
                        FrameLayout controlContainer = (FrameLayout) com.bumptech.glide.d_2.l(2131362809, v);
                        if (controlContainer != null) {
                            // superContainer is passed twice, as the root and as the pull-back
                            // layout, because the inflated root is itself the PullBackLayout.
                            binding = new FragmentVideoBinding(superContainer, progress, play, placeholder, playerView, superContainer, controlContainer);
                            // Reading the arguments here sets media and mediaType before
                            // onViewCreated needs them.
                            readArguments(getArguments());
                            return (PullBackLayout) binding.root;
                        }
                    }
                }
            }
        }

        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        if (player != null) {
            // Nulling the player after release lets the null checks in onPause and in the pause
            // button skip it once the view is gone.
            player.release();
            player = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        if (player != null) {
            // This pauses without releasing, so the player keeps its position.
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // The error is only stored; onPlayerStateChanged decides what to do with it.
        playbackError = error;
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // States are the Player constants 1 idle, 2 buffering, 3 ready and 4 ended. The pause icon
        // shows only when playWhenReady is true and the state is ready, so buffering while playing
        // still shows play.
        if (!playWhenReady || playbackState != 3) {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        }

        // When playback ends, the auto-hide is cancelled and the player rewinds to 0 and pauses.
        // The controller stays shown with the play icon, so the next tap starts over.
        if (playbackState == 4) {
            handler.removeCallbacks(hideControllerTask);
            player.seekTo(0L);
            player.pause();
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
            ((PlayerView) binding.playerView).showController();
        }

        // An error that has a cause ends the call early, so the spinner and keep-screen-on updates
        // below are skipped.
        if (playWhenReady && playbackError != null) {
            if (playbackError.getCause() != null) {
                String message = playbackError.getCause().getMessage();
                // Formats the player can't read are handed to another app
                if (message != null && message.contains("IO_UNSPECIFIED") && !(mediaType == ItemType.PRIVACY)) {
                    FragmentActivity activity = requireActivity();
                    Uri uri = Uri.fromFile(new File(media.getPath()));
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "video/*");
                    activity.startActivity(Intent.createChooser(intent, activity.getString(2131886541)));
                } else if (playbackState == 1) {
                    player.prepare();
                }
                return;
            }
        }

        // The spinner shows only while the player is buffering, which is state 2.
        int visibility = playbackState == 2 ? View.VISIBLE : View.GONE;
        ((ProgressBar) binding.progress).setVisibility(visibility);

        ((PlayerView) binding.playerView).setKeepScreenOn(playWhenReady);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception from setup or preparation is only printed, and the fragment stays with
        // whatever state was reached.
        try {
            // setupPlayer must run first, because prepareMediaSource calls setMediaSource and
            // prepare on the player it builds.
            setupPlayer();
            prepareMediaSource();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        // Each change cancels any pending hide. A new hide is posted 5000 ms after the controller
        // becomes visible, and this delayed hide does the hiding that the zero show timeout set in
        // setupPlayer leaves undone.
        handler.removeCallbacks(hideControllerTask);
        if (visibility == View.VISIBLE) {
            handler.postDelayed(hideControllerTask, 5000L);
        }
    }

    public final void prepareMediaSource() {
        try {
            // The Uri is always a local file built from the media path.
            MediaItem videoItem = MediaItem.fromUri(Uri.fromFile(new File(media.getPath())));
            ProgressiveMediaSource.Factory videoSource;
            // The same extractor factory serves both the plain source and the subtitled source
            // built below.
            DefaultExtractorsFactory extractorFactory = new DefaultExtractorsFactory()
                    .setFragmentedMp4ExtractorFlags(16)
                    .setTsExtractorFlags(9)
                    .setMp4ExtractorFlags(1);
            // Private items are read through the decrypting data source
            if (mediaType == ItemType.PRIVACY) {
                videoSource = new ProgressiveMediaSource.Factory(new EncryptedDataSourceFactory(), extractorFactory);
            } else {
                new DefaultBandwidthMeter.Builder(requireContext()).build();
                // DefaultDataSource reads file Uris itself; the HTTP factory is only its fallback
                // for network schemes.
                DefaultDataSource.Factory defaultDataSourceFactory = new DefaultDataSource.Factory(requireContext(), new DefaultHttpDataSource.Factory());

                videoSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory, extractorFactory);
            }

            // This source is used only when no subtitle file is found.
            MediaSource mediaSource = videoSource.createMediaSource(videoItem);

            // When FileUtils returns a subtitle file, the item is rebuilt with a sideloaded SRT
            // track set to English and marked default. It is then played through
            // DefaultMediaSourceFactory, which merges subtitle configurations into the source,
            // while the progressive factory does not.
            File subtitle = FileUtils.findSubtitleFile(media.getPath());
            if (subtitle != null) {
                MediaItem.SubtitleConfiguration subtitleConfig = new MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(subtitle))
                        .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                        .setLanguage("en")
                        .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                        .build();

                videoItem = new MediaItem.Builder()
                        .setUri(Uri.fromFile(new File(media.getPath())))
                        .setSubtitleConfigurations(Collections.singletonList(subtitleConfig))
                        .build();

                // The PRIVACY check is repeated here, so encrypted items still go through the
                // decrypting source on the subtitle path.
                player.setMediaSource(new DefaultMediaSourceFactory(mediaType == ItemType.PRIVACY ? new EncryptedDataSourceFactory()
                        : new DefaultDataSource.Factory(requireContext(), new DefaultHttpDataSource.Factory()), extractorFactory)
                        .createMediaSource(videoItem));
            } else {
                player.setMediaSource(mediaSource);
            }

            // prepare starts loading, but playWhenReady was set to false in setupPlayer, so
            // nothing plays until a play control is tapped.
            player.prepare();

            // The thumbnail loads only after preparation succeeds, because an exception above
            // skips this line.
            loadThumbnail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupPlayer() {
        ((PullBackLayout) binding.pullBackLayout).setPullUp(true);
        ((PullBackLayout) binding.pullBackLayout).setCallback(this);

        // These buttons are looked up inside the PlayerView's controller layout, and the listener
        // calls below fail if any id is not found there.
        playButton = (ImageButton) ((PlayerView) binding.playerView).findViewById(2131362153);
        pauseButton = (ImageButton) ((PlayerView) binding.playerView).findViewById(2131362152);
        forwardButton = (ImageButton) ((PlayerView) binding.playerView).findViewById(2131362140);
        rewindButton = (ImageButton) ((PlayerView) binding.playerView).findViewById(2131362161);

        // A new player is built for each view, and onDestroyView releases it.
        player = new ExoPlayer.Builder(requireContext()).build();
        player.addListener(this);
        player.setPlayWhenReady(false);

        ((PlayerView) binding.playerView).setPlayer(player);
        ((PlayerView) binding.playerView).setControllerVisibilityListener(this);
        ((PlayerView) binding.playerView).setVisibility(View.GONE);
        ((PlayerView) binding.playerView).setControllerShowTimeoutMs(0);

        // The handler runs on the main looper, so the delayed hide runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        hideControllerTask = new HideControllerRunnable(this, 7);

        ((FrameLayout) binding.controlContainer).setOnClickListener(new PlayerButtonListener(this, 0));

        ((ImageView) binding.play).setOnClickListener(new PlayerButtonListener(this, 1));

        playButton.setOnClickListener(new PlayerButtonListener(this, 2));

        pauseButton.setOnClickListener(new PlayerButtonListener(this, 3));

        forwardButton.setOnClickListener(new PlayerButtonListener(this, 4));

        // These modes must match the branches of PlayerButtonListener, where 5 falls to the
        // default rewind branch.
        rewindButton.setOnClickListener(new PlayerButtonListener(this, 5));
    }

    public final void loadThumbnail() {
        // Private items take their thumbnail source from FileUtils, and other items use a large
        // video model keyed by id and path.
        Object imageData = mediaType == ItemType.PRIVACY
                ? FileUtils.getPrivacyThumbnailSource(media.getPath())
                : new ModelThumbnailVideoLarge(media.getId(), media.getPath());

        ThumbnailManager manager = (ThumbnailManager) Glide.with(this);
        // frame(0L) requests the video frame at time 0.
        ThumbnailOptions frameOptions = (ThumbnailOptions) new ThumbnailOptions().frame(0L);
        // Merge the frame option into the manager's default request options
        manager.applyDefaultRequestOptions(frameOptions);

        // The smaller video model is loaded as Glide's thumbnail request, shown in the placeholder
        // until the full image arrives.
        ThumbnailBuilder builder = ((ThumbnailBuilder) manager.load(imageData))
                .thumbnail(Glide.with(this)
                        .load(new ModelThumbnailVideo(media.getId(), media.getPath())));
        builder.into((ImageView) binding.placeholder);
    }
}
