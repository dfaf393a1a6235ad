package io.mirilin.dalretia.ui.main.device.detail.cam.view

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.Player.Commands as CommandSet
import com.google.android.exoplayer2.DeviceInfo as DeviceDetails
import com.google.android.exoplayer2.MediaMetadata as MediaDetails
import com.google.android.exoplayer2.MediaItem as MediaItemSnapshot
import com.google.android.exoplayer2.Player.PositionInfo as PlaybackPosition
import com.google.android.exoplayer2.PlaybackParameters as PlaybackSettings
import com.google.android.exoplayer2.Player.Listener as PlayerController
import com.google.android.exoplayer2.Tracks as TrackGroups
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters as TrackSettings
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup as SubtitleGroup
import com.google.android.exoplayer2.video.VideoSize as VideoDimensions

class PlayerListener(val controller: PlaybackController) : PlayerController {

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onMediaItemTransition(mediaItem: MediaItemSnapshot?, reason: Int) {}

    override fun onPositionDiscontinuity(
        oldPosition: PlaybackPosition,
        newPosition: PlaybackPosition,
        reason: Int
    ) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSettings) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        controller.active = isPlaying
        if (isPlaying) {
            controller.handler.sendEmptyMessageDelayed(0, 80L)
        }
        controller.onStateChanged?.invoke(isPlaying)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onPlaybackParametersChanged(parameters: PlaybackSettings) {}

    override fun onAvailableCommandsChanged(commands: CommandSet) {}

    override fun onCues(cueGroup: SubtitleGroup) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceDetails) {}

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
                val totalSeconds = it.duration.toInt()
                controller.repeatMode = totalSeconds
                controller.seekBar.max = totalSeconds
            }
        }
        if (state == Player.STATE_IDLE || state == Player.STATE_ENDED) {
            controller.player?.setPlayWhenReady(false)
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {}

    override fun onTracksChanged(tracks: TrackGroups) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onRenderedFirstFrame() {}

    override fun onSkipSilenceEnabledChanged(enabled: Boolean) {}

    override fun onCues(cues: List<Cue>) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onMediaMetadataChanged(metadata: MediaDetails) {}

    override fun onVideoSizeChanged(videoSize: VideoDimensions) {}
}
