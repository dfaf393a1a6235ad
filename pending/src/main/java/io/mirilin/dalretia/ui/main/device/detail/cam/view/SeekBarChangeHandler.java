package io.mirilin.dalretia.ui.main.device.detail.cam.view;

import android.widget.SeekBar;

import app.util2.D0_2;

/**
 * Keeps the player in step with the seek bar and pauses playback while the user drags.
 */
public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    // Set when dragging starts; when true, the player is resumed once dragging stops.
    public boolean tracking;
    public final PlaybackController holder;

    public SeekBarChangeHandler(PlaybackController holder) {
        this.holder = holder;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PlaybackController.updateProgress(holder);
        D.d_2 player = holder.player;
        // Seeks directly to the new progress only while the player is not playing; with no player
        // nothing is sought.
        if (player != null && !player.E1()) {
            D.d_2 player1 = holder.player;
            if (player1 != null) {
                player1.G1(5, progress);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        D.d_2 player = holder.player;
        // Records whether playback was running before the drag; with no player it defaults to
        // true.
        tracking = player != null ? player.E1() : true;
        D0_2 player1 = holder.player;
        if (player1 != null) {
            player1.n0(false);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Resumes only if playback was running when the drag began, so a paused video stays
        // paused.
        if (tracking) {
            D0_2 player = holder.player;
            if (player != null) {
                player.n0(true);
            }
        }
    }
}
