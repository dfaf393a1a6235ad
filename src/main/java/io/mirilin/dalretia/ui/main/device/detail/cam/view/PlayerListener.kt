/*
 * Passes ExoPlayer events on to a PlaybackController: start and stop of playback update its active
 * flag and state callback, and reaching the ready state sizes the seek bar from the clip duration.
 * Every other callback is overridden with an empty body and ignored.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.view

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.video.VideoSize

class PlayerListener(val controller: PlaybackController) : Player.Listener {

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    /**
     * active is updated before onStateChanged fires, so the callback sees the new value.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        controller.active = isPlaying
        if (isPlaying) {
            // On start, message 0 is queued on the controller's handler with an 80 ms delay;
            // stopping queues nothing.
            controller.handler.sendEmptyMessageDelayed(0, 80L)
        }
        controller.onStateChanged?.invoke(isPlaying)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {}

    override fun onAvailableCommandsChanged(commands: Player.Commands) {}

    override fun onCues(cueGroup: CueGroup) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onShuffleModeEnabledChanged(enabled: Boolean) {}

    override fun onPlayerError(error: PlaybackException) {
        if (error.errorCode == 0) {
            var cause = error.cause
            while (cause != null) {
                cause = cause.cause
            }
        }
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            controller.player?.let {
                // ExoPlayer reports duration in milliseconds, so a 90-second clip gives repeatMode
                // and a seek bar max of 90000, despite the local name.
                val totalSeconds = it.duration.toInt()
                controller.repeatMode = totalSeconds
                controller.seekBar.max = totalSeconds
            }
        }
        // Clearing playWhenReady after idle or end keeps a later prepare from starting playback on
        // its own.
        if (state == Player.STATE_IDLE || state == Player.STATE_ENDED) {
            controller.player?.setPlayWhenReady(false)
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {}

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onRenderedFirstFrame() {}

    override fun onSkipSilenceEnabledChanged(enabled: Boolean) {}

    override fun onCues(cues: List<Cue>) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onMediaMetadataChanged(metadata: MediaMetadata) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}
}
