/*
 * One listener class serves every control of VideoPlayerFragment, with the mode picked when
 * setupPlayer wires each view. The branches drive the fragment's shared player and binding, so
 * they rely on setupPlayer having built them before any click.
 */
package app.folder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

import app.dialog.SelectionState;

/**
 * Click handler for the video screen; the mode tells which view was tapped:
 * 0 overlay, 1 play icon, 2 play, 3 pause, 4 forward, anything else rewind.
 */
public final class PlayerButtonListener implements View.OnClickListener {

    public final int mode;
    public final VideoPlayerFragment owner;

    public PlayerButtonListener(VideoPlayerFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                owner.refreshHostActivity();
                // This sets the shared flag that onPullCancel in VideoPlayerFragment checks before
                // it shows the controller again.
                SelectionState.isEnabled = true;
                break;
            // Modes 1 and 2 act the same: the player view replaces the placeholder layer, and
            // playback starts.
            case 1: {
                VideoPlayerFragment owner = this.owner;
                ((PlayerView) owner.binding.playerView).setVisibility(View.VISIBLE);
                ((FrameLayout) owner.binding.controlContainer).setVisibility(View.GONE);
                owner.player.setPlayWhenReady(true);
                break;
            }
            case 2: {
                VideoPlayerFragment owner = this.owner;
                ((PlayerView) owner.binding.playerView).setVisibility(View.VISIBLE);
                ((FrameLayout) owner.binding.controlContainer).setVisibility(View.GONE);
                owner.player.setPlayWhenReady(true);
                break;
            }
            case 3:
                if (owner.player != null) {
                    owner.player.setPlayWhenReady(false);
                }
                break;
            case 4: {
                // This seeks 10 000 ms ahead with no clamp to the duration, so at 55 s in a 60 s
                // clip the target is 65 s.
                long forward = owner.player.getCurrentPosition() + 10000L;
                owner.player.seekTo(forward);
                break;
            }
            default: {
                long rewind = owner.player.getCurrentPosition() - 10000L;
                // The target is clamped at zero, so at 4 s, 4000 - 10000 = -6000 becomes 0 and the
                // seek goes to the start.
                owner.player.seekTo(Math.max(rewind, 0L));
                break;
            }
        }
    }
}
