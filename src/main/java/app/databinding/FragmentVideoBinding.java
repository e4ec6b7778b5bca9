package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.media3.ui.PlayerView;

import com.lanbetec.photography.manager.android.Utils.View.PullBackLayout;

/**
 * Views of a video page: the player, a buffering spinner, and controlContainer (also
 * playerContainer) holding the thumbnail placeholder (also previewImage) and the play icon shown
 * until playback starts.
 */
public final class FragmentVideoBinding {
    public final PullBackLayout root;
    public final ProgressBar progress;
    public final ImageView play;
    public final ImageView placeholder;
    public final ImageView previewImage;
    public final PlayerView playerView;
    public final PullBackLayout pullBackLayout;
    public final FrameLayout controlContainer;
    public final FrameLayout playerContainer;

    public FragmentVideoBinding(PullBackLayout root, ProgressBar progress, ImageView play, ImageView placeholder,
                                PlayerView playerView, PullBackLayout pullBackLayout, FrameLayout controlContainer) {
        this.root = root;
        this.progress = progress;
        this.play = play;
        this.placeholder = placeholder;
        this.previewImage = placeholder;
        this.playerView = playerView;
        this.pullBackLayout = pullBackLayout;
        this.controlContainer = controlContainer;
        this.playerContainer = controlContainer;
    }
}
