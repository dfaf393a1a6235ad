/*
 * Keeps a seek bar and the player in step while the user drags. Starting a drag records whether
 * playback was running and pauses it. Progress changes seek the player while it is paused.
 * Stopping the drag resumes playback only if it was running at the start.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.view;

import android.widget.SeekBar;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    // Set when dragging starts; when true, the player is resumed once dragging stops.
    public boolean tracking;
    public final PlaybackController holder;

    public SeekBarChangeHandler(PlaybackController holder) {
        this.holder = holder;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set from code also runs updateProgress and, while
        // paused, seeks.
        PlaybackController.updateProgress(holder);
        SimpleExoPlayer player = holder.getPlayer();
        if (player != null && !player.isPlaying()) {
            SimpleExoPlayer seekTarget = holder.getPlayer();
            if (seekTarget != null) {
                seekTarget.seekTo(progress);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        SimpleExoPlayer player = holder.getPlayer();
        // With no player, tracking defaults to true; a drag started while already paused stores
        // false, so the player stays paused after the drag.
        tracking = player != null ? player.isPlaying() : true;
        SimpleExoPlayer pauseTarget = holder.getPlayer();
        if (pauseTarget != null) {
            pauseTarget.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (tracking) {
            SimpleExoPlayer player = holder.getPlayer();
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }
    }
}
