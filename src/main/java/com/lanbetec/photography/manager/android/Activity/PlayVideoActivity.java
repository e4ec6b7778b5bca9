/*
 * Plays the video at the launching intent's data Uri in a media3 ExoPlayer shown in a PlayerView,
 * adding a sidecar subtitle track when one is found and a banner ad when the ad conditions pass.
 * onCreate binds the required views into DialogBinding and throws if any is missing. It then sets
 * up the ad, the click listeners, the player and the handler, and loads the media, or finishes
 * when there is no Uri. Player callbacks arrive in onPlayerStateChanged, which keeps the play and
 * pause buttons, the keep-screen-on flag and the progress bar in step with playback. Controller
 * visibility changes arrive in onVisibilityChange, which shows the back button and schedules
 * hideControlsRunnable on handler. The player is paused in onPause and released and nulled in
 * onDestroy.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import app.ads.BannerAdListener;
import app.binding.DialogBinding;
import app.dialog.FileUtils;
import app.gesture.TypedWrapper;
import app.pager.TaskRunnable;

import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Collections;

@UnstableApi
public class PlayVideoActivity extends BaseActivity implements Player.Listener, PlayerControlView.VisibilityListener {
    public static final int initialValue = 0;
    public ImageButton forwardButton;
    /**
     * Main-looper handler that onVisibilityChange and onPlayerStateChanged use to post and cancel
     * hideControlsRunnable.
     */
    public Handler handler;
    public ImageButton pauseButton;
    public ImageButton playButton;
    /**
     * Created in onCreate and set back to null in onDestroy, which is why onPause checks it for
     * null.
     */
    public ExoPlayer player;
    public DialogBinding binding;
    /**
     * Posted 5000 ms after the controller becomes visible, and removed on every visibility change
     * and when playback ends.
     */
    public TaskRunnable hideControlsRunnable;
    public ImageButton rewindButton;

    /**
     * Only the back button is toggled; GONE also removes it from layout, unlike INVISIBLE.
     */
    public final void setOverlayVisible(boolean show) {
        ((ImageView) this.binding.backButton).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so the root view is later cast to
        // RelativeLayout and passed to setContentView.
        View view = getLayoutInflater().inflate(2131558447, null, false);
        // Holds the id of the required child view being looked up, reported if it is missing
        int missingId = 2131361898;
        // Each required child is looked up in turn; a null result falls through the nested ifs to
        // the throw at the end, with missingId naming the child that failed.
        ProgressBar progressBar = (ProgressBar) com.bumptech.glide.d_2.l(2131361898, view);
        if (progressBar != null) {
            missingId = 2131361934;
            ImageView backButton = (ImageView) com.bumptech.glide.d_2.l(2131361934, view);
            if (backButton != null) {
                missingId = 2131362301;
                ImageView actionButton = (ImageView) com.bumptech.glide.d_2.l(2131362301, view);
                if (actionButton != null) {
                    missingId = 2131362302;
                    // This child is checked for presence but is not kept in the binding.
                    if ((ImageView) com.bumptech.glide.d_2.l(2131362302, view) != null) {
                        missingId = 2131362371;
                        View adContainerView = com.bumptech.glide.d_2.l(2131362371, view);
                        if (adContainerView != null) {
                            LinearLayout adLayout = (LinearLayout) adContainerView;
                            // The ad LinearLayout is stored wrapped in a TypedWrapper and read
                            // back through its target field further down.
                            TypedWrapper adContainer = new TypedWrapper(adLayout, 19);
                            missingId = 2131362500;
                            PlayerView playerView = (PlayerView) com.bumptech.glide.d_2.l(2131362500, view);
                            if (playerView != null) {
                                RelativeLayout rootLayout = (RelativeLayout) view;
                                // missingId is not updated before this lookup; it is set only at
                                // the bottom of this branch, once the lookup has already returned
                                // null.
                                FrameLayout frameLayout = (FrameLayout) com.bumptech.glide.d_2.l(2131362809, view);
                                if (frameLayout != null) {
                                    this.binding = new DialogBinding(rootLayout, progressBar, backButton, actionButton, adContainer, playerView, frameLayout);
                                    setContentView(rootLayout);
                                    MyApplication application = MyApplication.getInstance();
                                    LinearLayout linearLayout = (LinearLayout) ((TypedWrapper) this.binding.adContainer).target;
                                    try {
                                        // The ad is requested only if every condition holds: the
                                        // user is not premium, the device is online, an ad model
                                        // exists, canRequestAd allows it, getAppA is non-zero and
                                        // getAppV is not 44. Short-circuiting checks the ad model
                                        // for null before any getter is called on it.
                                        if (!MyApplication.getInstance().isPremiumUser() && MyApplication.isOnline(this) && application.getAdModel() != null && application.canRequestAd() && application.getAdModel().getAppA() != 0 && application.getAdModel().getAppV() != 44) {
                                            // The unit id must be non-null, non-empty and not the
                                            // text "null" in any letter case; otherwise the
                                            // container is emptied and hidden.
                                            if (application.getAdModel().getgBHome() != null && !application.getAdModel().getgBHome().isEmpty() && !application.getAdModel().getgBHome().equalsIgnoreCase("null")) {
                                                linearLayout.setVisibility(View.VISIBLE);
                                                AdView adView = new AdView(this);
                                                adView.setAdUnitId(application.getAdModel().getgBHome());
                                                adView.setAdSize(application.getAdSize(this, linearLayout));
                                                Bundle bundle = new Bundle();
                                                // The AdMob "collapsible" network extra with the
                                                // value "top" asks for a collapsible banner anchored
                                                // at the top.
                                                bundle.putString("collapsible", "top");
                                                adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build());
                                                adView.setAdListener(new BannerAdListener(linearLayout, adView, 3));
                                            } else {
                                                linearLayout.removeAllViews();
                                                linearLayout.setVisibility(View.GONE);
                                            }
                                        } else {
                                            linearLayout.removeAllViews();
                                            linearLayout.setVisibility(View.GONE);
                                        }
                                    } catch (Exception unused) {
                                        linearLayout.removeAllViews();
                                        linearLayout.setVisibility(View.GONE);
                                    }
                                    getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.M_2(this, 16));
                                    ((ImageView) this.binding.backButton).setOnClickListener(new PlayerControlClickListener(this, 0));
                                    ((FrameLayout) this.binding.frameLayout).setVisibility(View.GONE);
                                    ((PlayerView) this.binding.playerView).setVisibility(View.VISIBLE);
                                    // These four buttons come from the PlayerView's controller
                                    // layout and must exist there, because they are dereferenced
                                    // below without null checks.
                                    this.playButton = (ImageButton) ((PlayerView) this.binding.playerView).findViewById(R.id.exo_play);
                                    this.pauseButton = (ImageButton) ((PlayerView) this.binding.playerView).findViewById(R.id.exo_pause);
                                    this.forwardButton = (ImageButton) ((PlayerView) this.binding.playerView).findViewById(R.id.exo_ffwd);
                                    this.rewindButton = (ImageButton) ((PlayerView) this.binding.playerView).findViewById(R.id.exo_rew);
                                    ExoPlayer exoPlayer = new ExoPlayer.Builder(this).build();
                                    this.player = exoPlayer;
                                    // The listener is added before prepare, so state changes
                                    // caused by loading reach onPlayerStateChanged.
                                    exoPlayer.addListener(this);
                                    // With playWhenReady set, playback starts by itself once the
                                    // player reaches the ready state after prepare.
                                    this.player.setPlayWhenReady(true);
                                    ((PlayerView) this.binding.playerView).setPlayer(this.player);
                                    ((PlayerView) this.binding.playerView).setControllerVisibilityListener(this);
                                    this.handler = new Handler(Looper.getMainLooper());
                                    this.hideControlsRunnable = new TaskRunnable(this, 19);
                                    ((FrameLayout) this.binding.frameLayout).setOnClickListener(new PlayerControlClickListener(this, 1));
                                    ((ImageView) this.binding.actionButton).setOnClickListener(new PlayerControlClickListener(this, 2));
                                    this.playButton.setOnClickListener(new PlayerControlClickListener(this, 3));
                                    this.pauseButton.setOnClickListener(new PlayerControlClickListener(this, 4));
                                    this.forwardButton.setOnClickListener(new PlayerControlClickListener(this, 5));
                                    this.rewindButton.setOnClickListener(new PlayerControlClickListener(this, 6));
                                    // With no data Uri the activity finishes without loading
                                    // media; the player already built is still released in
                                    // onDestroy.
                                    Uri data = getIntent().getData();
                                    if (data == null) {
                                        finish();
                                    } else {
                                        MediaItem.Builder builder = new MediaItem.Builder().setUri(data);
                                        // The subtitle file is looked up from the Uri's path.
                                        File subtitleFile = FileUtils.findSubtitleFile(data.getPath());
                                        if (subtitleFile != null) {
                                            // The subtitle is added as SubRip with language "en"
                                            // and selection flag 1, which is
                                            // C.SELECTION_FLAG_DEFAULT, so the track is selected
                                            // by default.
                                            builder.setSubtitleConfigurations(Collections.singletonList(new MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(subtitleFile)).setMimeType(MimeTypes.APPLICATION_SUBRIP).setLanguage("en").setSelectionFlags(1).build()));
                                        }
                                        MediaItem mediaItem = builder.build();
                                        this.player.setMediaItem(mediaItem);
                                        this.player.prepare();
                                    }
                                    // Returning here skips the missing-view throw at the end of
                                    // the method.
                                    return;
                                }
                                missingId = 2131362809;
                            }
                        }
                    }
                }
            }
        }
        // For example, if the back button lookup returns null, missingId is 2131361934 and the
        // exception message ends with that id's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        ExoPlayer exoPlayer = this.player;
        // Releasing frees the player's resources; nulling the field makes the null check in
        // onPause skip it afterwards.
        if (exoPlayer != null) {
            exoPlayer.release();
            this.player = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.player != null) {
            // This only pauses. The player and its position are kept, so playback is not restarted
            // here.
            this.player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Playback state 3 is Player.STATE_READY. The pause button shows only while the player is
        // ready and set to play; buffering, idle, ended or paused states show the play button.
        if (playWhenReady && playbackState == 3) {
            this.playButton.setVisibility(View.GONE);
            this.pauseButton.setVisibility(View.VISIBLE);
        } else {
            this.playButton.setVisibility(View.VISIBLE);
            this.pauseButton.setVisibility(View.GONE);
        }
        // State 4 is Player.STATE_ENDED. The pending hide is cancelled, the player rewinds to 0
        // and pauses, the play button is shown and the controller is forced visible so the user
        // can replay.
        if (playbackState == 4) {
            this.handler.removeCallbacks(this.hideControlsRunnable);
            this.player.seekTo(0L);
            this.player.pause();
            this.playButton.setVisibility(View.VISIBLE);
            this.pauseButton.setVisibility(View.GONE);
            ((PlayerView) this.binding.playerView).showController();
        }
        ((PlayerView) this.binding.playerView).setKeepScreenOn(playWhenReady);
        ((ProgressBar) this.binding.progressBar).animate().alpha(playbackState == 2 ? 1.0f : 0.0f);
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        // The old callback is removed first, so at most one hide is pending. On 0 (View.VISIBLE)
        // the back button is shown and the hide is rescheduled for 5000 ms; when the controller
        // hides, nothing more is done here.
        this.handler.removeCallbacks(this.hideControlsRunnable);
        if (visibility == 0) {
            setOverlayVisible(true);
            this.handler.postDelayed(this.hideControlsRunnable, 5000L);
        }
    }
}
