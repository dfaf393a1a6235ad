package io.mirilin.dalretia.ui.main.device.detail.cam.view

import android.content.Context
import android.os.Looper
import androidx.appcompat.widget.AppCompatSeekBar
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.events.MediaEventHandler
import localization.DisplayMetricsUtil

/**
 * Owns one SimpleExoPlayer at a time: prepare() creates it on demand and release() drops it, so
 * prepare() must run again after release() before playback resumes.
 */
class PlaybackController(
    private val context: Context,
    val playerView: StyledPlayerView,
    val seekBar: AppCompatSeekBar
) {

    var player: SimpleExoPlayer? = null

    var repeatMode: Int = Player.REPEAT_MODE_ONE
    var timeText: String = "--:--"
        set

    var onTimeTextChanged: ViewUpdateCallback? = null
    var onStateChanged: ViewUpdateCallback? = null


    var active: Boolean = true
    var playWhenReady: Boolean = true
    var mediaItem: MediaSource? = null

    // saved media item index and position, taken when the player is released
    var mediaItemIndex = 0
    var savedPosition: Long = 0

    /** progress update handler. */
    val handler = MediaEventHandler(
        1,
        Looper.getMainLooper(),
        this
    )

    var playbackFlags = 0


    /**
     * Prepare the [SimpleExoPlayer] for playback and begin loading data. The position is reset
     * to the default one when no media item index was saved.
     *
     * @return false when no media source is set
     */
    fun prepare(): Boolean {
        if (mediaItem == null) {
            return false
        }
        // Create a new player instance if it doesn't exist
        if (player == null) {
            player = SimpleExoPlayer.Builder(context)
                .build()
                .apply {
                    addListener(PlayerListener(this@PlaybackController))
                    // The player starts on its own only when both the requested playWhenReady and
                    // active are true.
                    playWhenReady = (this@PlaybackController.playWhenReady && active)
                }
            playerView.player = player
            // A fresh player starts the seek bar from zero, since the bar keeps the old player's
            // progress.
            seekBar.progress = 0
        }

        // Update seekBar event listening
        seekBar.setOnSeekBarChangeListener(SeekBarChangeHandler(this))

        // Post the view state update, telling whether a media item index was saved
        seekBar.post(ViewStateUpdater(mediaItemIndex != C.INDEX_UNSET, this))

        player?.apply {
            // The second argument resets the position only when no index was saved; otherwise the
            // player keeps its current position.
            setMediaSource(mediaItem!!, mediaItemIndex == C.INDEX_UNSET)
            prepare()
        }
        return true
    }

    /**
     * Checks whether the playback position has reached the duration, in whole seconds.
     */
    fun isPlaybackAtEnd(): Boolean {
        val curMsec = player?.currentPosition ?: 0L
        // Integer division drops the milliseconds, so 59500 ms and 59999 ms both give 59 s and
        // count as the end when the duration is 59 s.
        val secs = curMsec / 1000

        val maxMsec = player?.duration ?: 0L
        val maxSecs = maxMsec / 1000

        // With no player both sides are zero, so this returns true.
        return secs == maxSecs
    }

    /**
     * progress update handler handle implementation.
     */
    companion object {
        @JvmStatic
        fun updateProgress(controller: PlaybackController) {
            // Fetch the current player position and duration in milliseconds
            val currentPosition = controller.player?.currentPosition
            val duration = controller.player?.duration

            // Update SeekBar progress and display with formatted time
            if (currentPosition != null && duration != null) {
                // Calculate and format the current and total duration, negative values show as zero
                val current = minOf(currentPosition, duration)
                val currentDuration = if (current < 0L) "00:00" else DisplayMetricsUtil.formatDate(
                    current,
                    "mm:ss"
                )
                val totalDuration = if (duration >= 0L) DisplayMetricsUtil.formatDate(
                    duration,
                    "mm:ss"
                ) else "00:00"

                // Set the text in the format "current / total"
                val text = "$currentDuration / $totalDuration"

                controller.timeText = text
                controller.onTimeTextChanged?.invoke(text)

                // Update seekBar progress
                controller.seekBar.progress = currentPosition.toInt()
            }

        }
    }

    fun release() {
        player?.let { player ->
            mediaItemIndex = player.currentMediaItemIndex
            // Negative content positions are stored as zero so a later restore never seeks before
            // the start.
            savedPosition = maxOf(0L, player.contentPosition)
            player.release()
        }
        // Cleared even when there was no player, so prepare() always builds a new instance
        // afterwards.
        player = null
    }

}
