/*
 * Routes clicks from several PlayVideoActivity controls through one listener, with the action code
 * fixed at construction choosing the branch. The branches cover back navigation, showing the
 * overlay while setting the shared SelectionState.isEnabled flag, resuming playback (codes 2 and
 * 3), pausing, and seeking forward or back by ten seconds through the activity's media3 Player.
 */
package com.lanbetec.photography.manager.android.Activity;

import android.view.View;

import androidx.media3.common.Player;

import app.dialog.SelectionState;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int action;
    public final PlayVideoActivity playerActivity;

    public PlayerControlClickListener(PlayVideoActivity playVideoActivity, int i) {
        this.action = i;
        this.playerActivity = playVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = PlayVideoActivity.initialValue;
                this.playerActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                int i2 = PlayVideoActivity.initialValue;
                this.playerActivity.setOverlayVisible(true);
                // This flag is static and shared, so it stays set for other screens after the
                // overlay is shown.
                SelectionState.isEnabled = true;
                return;
            case 2:
                int i3 = PlayVideoActivity.initialValue;
                this.playerActivity.player.setPlayWhenReady(true);
                return;
            case 3:
                int i4 = PlayVideoActivity.initialValue;
                this.playerActivity.player.setPlayWhenReady(true);
                return;
            case 4:
                int i5 = PlayVideoActivity.initialValue;
                Player player = this.playerActivity.player;
                // Only this branch checks the player for null; with no player, the pause click
                // does nothing.
                if (player != null) {
                    player.setPlayWhenReady(false);
                    return;
                }
                return;
            case 5:
                // Player positions are in milliseconds, so this seeks 10000 ms, ten seconds, past
                // the current position.
                long currentPosition = this.playerActivity.player.getCurrentPosition() + 10000;
                this.playerActivity.player.seekTo(currentPosition);
                return;
            default:
                // Any action other than 0 to 5 ends up here. The rewind is clamped at zero: at
                // 4000 ms the target 4000 - 10000 = -6000 becomes 0.
                long currentPosition2 = this.playerActivity.player.getCurrentPosition() - 10000;
                this.playerActivity.player.seekTo(Math.max(currentPosition2, 0L));
                return;
        }
    }
}
