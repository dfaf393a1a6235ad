/*
 * Shows a camera feed in one of two modes: live video from a WebRTC track drawn into a
 * SurfaceViewRenderer, or a recorded clip played through ExoPlayer under a PlaybackController.
 * Each mode pushes the other out. Assigning a non-null media source or clip info releases the live
 * renderer and clears inLive, while attaching a track turns inLive on and nulls both playback
 * fields. The inLive setter decides which labels, overlays and buttons show, and the fade
 * animators, animatorState and a countdown timer govern the play and full-screen buttons. Playback
 * position and flags pass through the controller into a Bundle, which copyStateTo uses to move
 * everything to another instance.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.view

import android.animation.ValueAnimator
import android.content.Context
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.common.collect.ImmutableList
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogCountdownTimer
import io.mirilin.dalretia.storage.cache.data.VideoInfo
import io.mirilin.product.dalretia.socket.SocketTask
import io.mirilin.product.dalretia.socket.impl.websocket.tasks.WSLiveStreamingTask
import com.google.android.exoplayer2.source.MediaSource
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack
import com.google.android.exoplayer2.util.Util
import app.hilt.component.AttrIds

class NDVideoView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    lateinit var statusText: TextView
    lateinit var goLiveButton: TextView
    /**
     * Assigned once from the inflated layout; callers can read it (sessions draw into it) but
     * cannot replace it.
     */
    lateinit var livePlayer: SurfaceViewRenderer
        private set
    lateinit var playerView: StyledPlayerView
    lateinit var playButton: ImageView
    lateinit var seekBar: AppCompatSeekBar
    lateinit var fullScreenButton: ImageView
    lateinit var infoText: TextView
    lateinit var dateText: TextView
    lateinit var deviceNameText: TextView
    lateinit var overlayLayout: FrameLayout
    lateinit var topBar: View
    lateinit var controlsBar: View
    lateinit var loadingIndicator: ProgressBar

    /**
     * Runs from 1 to 0 with a linear interpolator; it and fadeInAnimator are built once in init,
     * each with its own update and end listeners.
     */
    lateinit var fadeOutAnimator: ValueAnimator
    lateinit var fadeInAnimator: ValueAnimator

    /**
     * Records whether the play and full-screen buttons are shown, hidden or mid-fade; showControls
     * sets SHOW directly, and the inLive setter sets HIDE directly without running an animator.
     */
    var animatorState = ControlsAnimatorState.SHOW
    /**
     * At most one hide timer is kept; startHideTimer cancels the previous one before storing the
     * new one.
     */
    var controlsTimer: DialogCountdownTimer? = null
    /**
     * The track currently feeding livePlayer; releaseLivePlayer removes its sink but keeps the
     * reference, so resumeRenderer and copyStateTo can still reach it.
     */
    var videoTrack: VideoTrack? = null
    /**
     * INVISIBLE rather than GONE keeps the spinner's layout space, so hiding it does not shift
     * neighbouring views.
     */
    var showLoading = false
        set(value) {
            field = value
            val visibility = if (value) View.VISIBLE else View.INVISIBLE
            loadingIndicator.visibility = visibility
        }

    /**
     * Assigned near the end of init; the mediaSource, playbackInfo and inLive setters all use it,
     * so they must not run before init completes.
     */
    lateinit var controller: PlaybackController
    var mediaSource: MediaSource? = null
        /**
         * A non-null source is handed to the controller and prepared, then the live renderer is
         * released and inLive cleared; assigning null only clears the field and leaves the live
         * side untouched.
         */
        private set(value) {
            field = value
            value?.let { source ->
                controller.mediaItem = source
                controller.prepare()
                releaseLivePlayer()
            }
        }

    var playbackInfo: VideoInfo? = null
        /**
         * The saved position is reset only when a clip replaces a different one. Ids are compared
         * ignoring case, so "ABC" followed by "abc" keeps the position, "ABC" followed by "ABD"
         * sets it to 0, and a first assignment (no previous id) keeps whatever was restored. A
         * non-null value also leaves live mode.
         */
        private set(value) {
            val previousId = field?.videoId
            field = value
            value?.also { info ->
                if (previousId != null) {
                    if (!previousId.equals(info.videoId, ignoreCase = true)) {
                        controller.savedPosition = 0L
                    }
                }
                releaseLivePlayer()
                dateText.text = info.uploadDate("HH:mm:ss")
                deviceNameText.text = info.triggerDeviceName
            }
        }

    /**
     * Not invoked in this class; copyStateTo carries both over to the target view.
     */
    var fullScreenCallback: Function0<Any?>? = null
    var goToLiveCallback: Function0<Any?>? = null
    var inLive = false
        set(value) {
            field = value
            val fullScreen = fullScreenButton
            val play = playButton
            val live = goLiveButton
            val player = playerView
            val overlay = overlayLayout
            val status = statusText
            val device = deviceNameText
            val date = dateText
            val info = infoText
            val seek = seekBar
            if (value) {
                play.visibility = GONE
                // Alpha is reset to 1 along with GONE, so a later show does not start from a
                // half-faded button.
                play.alpha = 1f
                fullScreen.visibility = GONE
                fullScreen.alpha = 1f
                animatorState = ControlsAnimatorState.HIDE
                info.visibility = INVISIBLE
                date.visibility = GONE
                device.visibility = GONE
                status.visibility = VISIBLE
                overlay.visibility = VISIBLE
                player.visibility = INVISIBLE
                live.isEnabled = false
                // Max and progress both 1 fill the bar completely while in live mode.
                seek.max = 1
                seek.progress = 1
            } else {
                info.visibility = VISIBLE
                date.visibility = VISIBLE
                device.visibility = VISIBLE
                status.visibility = GONE
                overlay.visibility = INVISIBLE
                player.visibility = VISIBLE
                live.isEnabled = true
                seek.visibility = VISIBLE
                seek.progress = 0
                // active mirrors isPlaying through PlayerListener. When nothing is playing, the
                // buttons are shown and an auto-hide timer is started. While playing, they are
                // hidden at once.
                if (!controller.active) {
                    showControls(true)
                } else {
                    play.visibility = GONE
                    play.alpha = 1f
                    fullScreen.visibility = GONE
                    fullScreen.alpha = 1f
                    animatorState = ControlsAnimatorState.HIDE
                }
            }
        }

    var camOnline = true
        set(value) {
            field = value
            // post queues the update on the view's message queue, so it runs later on the UI
            // thread instead of inside the setter.
            post(ViewStateUpdater(this, 1, value))
        }

    init {
        // Index 0 of this attribute set selects the full-screen layout; the array stays open until
        // the recycle at the end of init.
        val typedArray = context.obtainStyledAttributes(attrs, AttrIds.strokeAttrs, 0, 0)
        val isFullscreen = typedArray.getBoolean(0, false)
        setBackgroundColor(context.getColor(R.color.black))
        // Inflating with attachToRoot true adds the layout's children directly to this view, which
        // is what lets the findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.nd_video_view, this, true)
        val topGuideline = findViewById<Guideline>(R.id.top_guideline)
        val bottomGuideline = findViewById<Guideline>(R.id.controls_guideline)
        val progressGuideline = findViewById<Guideline>(R.id.progress_guideline)
        val leftGuideline = findViewById<Guideline>(R.id.bottom_guideline)
        val rightGuideline = findViewById<Guideline>(R.id.right_guideline)

        statusText = findViewById(R.id.status_message)
        goLiveButton = findViewById(R.id.btn_live)
        livePlayer = findViewById(R.id.room1)
        playerView = findViewById(R.id.play_view)
        playButton = findViewById(R.id.control_play)
        seekBar = findViewById(R.id.seek_progress)
        fullScreenButton = findViewById(R.id.btn_full_sreen)
        fullScreenButton.setTag(true)
        infoText = findViewById(R.id.floating_layer)
        dateText = findViewById(R.id.btn_replay)
        deviceNameText = findViewById(R.id.btn_previous)
        overlayLayout = findViewById(R.id.layaout_top)
        topBar = findViewById(R.id.top_bar)
        controlsBar = findViewById(R.id.control_bar)
        loadingIndicator = findViewById(R.id.video_loading)
        fullScreenButton.setOnClickListener(ControlClickListener(this, 1))

        // Both animators share the same listener classes, and the trailing number passed to each
        // listener tells them apart.
        fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            addUpdateListener(ControlsFadeUpdateListener(this@NDVideoView, 0))
            addListener(ControlsHideListener(this@NDVideoView))
        }

        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            addUpdateListener(ControlsFadeUpdateListener(this@NDVideoView, 1))
            addListener(ControlsShowListener(this@NDVideoView))
        }

        // Full-screen mode hides the top bar, go-live button and controls bar and rebuilds the
        // constraints. The overlay fills the parent, the labels stack at the top start, the info
        // text sits at the bottom start, and the full-screen button goes to the bottom end.
        if (isFullscreen) {
            topBar.visibility = View.GONE
            goLiveButton.visibility = View.GONE
            controlsBar.visibility = View.GONE
            dateText.visibility = View.INVISIBLE
            deviceNameText.visibility = View.INVISIBLE
            playerView.visibility = View.INVISIBLE
            fullScreenButton.isActivated = true

            // clone copies the inflated constraints so only the edges cleared below change;
            // nothing takes effect until applyTo at the end.
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.clear(statusText.id, ConstraintSet.TOP)
            constraintSet.clear(statusText.id, ConstraintSet.START)
            constraintSet.connect(statusText.id, ConstraintSet.TOP, topGuideline.id, ConstraintSet.TOP)
            constraintSet.connect(statusText.id, ConstraintSet.START, leftGuideline.id, ConstraintSet.START)
            // An empty ratio removes the layout's aspect ratio, letting the overlay stretch to all
            // four parent edges.
            constraintSet.setDimensionRatio(overlayLayout.id, "")
            constraintSet.connect(overlayLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(overlayLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(overlayLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(overlayLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // FILL stretches the video to the view's bounds, ignoring the clip's aspect ratio.
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            constraintSet.clear(seekBar.id, ConstraintSet.BOTTOM)
            constraintSet.clear(seekBar.id, ConstraintSet.TOP)
            constraintSet.connect(seekBar.id, ConstraintSet.TOP, progressGuideline.id, ConstraintSet.TOP)
            constraintSet.clear(dateText.id, ConstraintSet.TOP)
            constraintSet.clear(dateText.id, ConstraintSet.START)
            constraintSet.clear(dateText.id, ConstraintSet.BOTTOM)
            constraintSet.connect(dateText.id, ConstraintSet.TOP, topGuideline.id, ConstraintSet.TOP)
            constraintSet.connect(dateText.id, ConstraintSet.START, leftGuideline.id, ConstraintSet.START)
            dateText.setTextAppearance(R.style.VideoLabelStyle)
            constraintSet.clear(deviceNameText.id, ConstraintSet.TOP)
            constraintSet.clear(deviceNameText.id, ConstraintSet.START)
            constraintSet.clear(deviceNameText.id, ConstraintSet.BOTTOM)
            // The device name is chained below the date and aligned to its start, so the two
            // labels move as a pair.
            constraintSet.connect(deviceNameText.id, ConstraintSet.TOP, dateText.id, ConstraintSet.BOTTOM)
            constraintSet.connect(deviceNameText.id, ConstraintSet.START, dateText.id, ConstraintSet.START)
            deviceNameText.setTextAppearance(R.style.VideoLabelStyle)
            constraintSet.clear(infoText.id, ConstraintSet.START)
            constraintSet.clear(infoText.id, ConstraintSet.BOTTOM)
            constraintSet.connect(infoText.id, ConstraintSet.START, leftGuideline.id, ConstraintSet.START)
            constraintSet.connect(infoText.id, ConstraintSet.BOTTOM, bottomGuideline.id, ConstraintSet.BOTTOM)
            constraintSet.clear(fullScreenButton.id)
            constraintSet.connect(fullScreenButton.id, ConstraintSet.BOTTOM, bottomGuideline.id, ConstraintSet.BOTTOM)
            constraintSet.connect(fullScreenButton.id, ConstraintSet.END, rightGuideline.id, ConstraintSet.END)
            // A 1:1 ratio with a height of 7% of the parent keeps the button square and scaled to
            // the screen.
            constraintSet.setDimensionRatio(fullScreenButton.id, "1:1")
            constraintSet.constrainPercentHeight(fullScreenButton.id, 0.07f)
            constraintSet.applyTo(this)
        } else {
            fullScreenButton.isActivated = false
        }

        playerView.setControllerOnFullScreenModeChangedListener(ControlsCallback(this))
        // Built only after playerView and seekBar are found, since the controller is given both.
        val playbackController = PlaybackController(context, playerView, seekBar)
        playbackController.onTimeTextChanged = ViewUpdateCallback(this, 0)
        controller = playbackController
        playButton.setOnClickListener(ControlClickListener(this, 2))
        goLiveButton.setOnClickListener(ControlClickListener(this, 3))
        // PlayerListener invokes this with the new isPlaying value each time playback starts or
        // stops.
        controller.onStateChanged = ViewUpdateCallback(this, 1)

        findViewById<View>(R.id.control_title).setOnClickListener(ControlClickListener(this, 0))
        // Recycled last; isFullscreen was read earlier, so the attribute array is no longer
        // needed.
        typedArray.recycle()
    }

    /** The live session's ICE connection state as the view model last posted it. */
    var connectionState: Any? = null

    /** True while a live join is pending; the loading indicator follows it. */
    var joining = false
        set(value) {
            field = value
            showLoading = value
        }

    /** The live session; its RTC client renders into [livePlayer]. */
    var currentSession: SocketTask<*>? = null
        set(value) {
            // The field is stored before the cast, and a non-null session must be a
            // WSLiveStreamingTask or the cast throws; a null session or missing rtcClient skips
            // surface setup.
            field = value
            (value as WSLiveStreamingTask?)?.rtcClient?.initSurfaceView(livePlayer)
        }

    /** A joined session's video track is shown while in live mode; any other value is ignored. */
    fun initLive(value: Any?) {
        if (value is VideoTrack && inLive) {
            attachVideoTrack(value)
        }
    }

    /**
     * setVideoTrack nulls both fields, so this is false while a live track is attached.
     */
    fun isPlayable(): Boolean {
        return playbackInfo != null && mediaSource != null
    }

    /**
     * On API 23 and below, a playing clip has its GL surface paused and the controller released
     * here. On newer levels, or when nothing is playing, nothing happens; copyStateTo handles
     * newer levels itself.
     */
    fun pauseRenderer() {
        val player = controller.player
        if (player != null) {
            if (player.isPlaying()) {
                if (Util.SDK_INT <= Build.VERSION_CODES.M) {
                    controller.run {
                        (playerView.videoSurfaceView as? GLSurfaceView)?.onPause()
                        release()
                    }
                }
            }
        }
    }

    /**
     * In live mode the stored track is reattached. Otherwise the controller is prepared again on
     * API 23 and below, or whenever its player is null, and the GL surface resumes only if
     * playback was active.
     */
    fun resumeRenderer() {
        if (inLive) {
            val track = videoTrack
            if (track != null) {
                attachVideoTrack(track)
            }
        } else {
            val controller = this.controller
            val sdkInt = Util.SDK_INT
            if (sdkInt <= Build.VERSION_CODES.M || controller.player == null) {
                controller.prepare()
                if (controller.active) {
                    (controller.playerView.videoSurfaceView as? GLSurfaceView)?.onResume()
                }
            }
        }
    }

    /**
     * When a player exists, its current item and position are read into the controller first, with
     * a negative position stored as 0; otherwise whatever the controller already holds is saved.
     * The clip duration that PlayerListener writes into repeatMode is saved under "total_length".
     */
    fun saveState(bundle: Bundle) {
        val controller = this.controller
        val player = controller.player
        if (player != null) {
            controller.mediaItemIndex = player.currentWindowIndex
            controller.savedPosition = maxOf(0L, player.currentPosition)
        }
        bundle.putInt("window", controller.mediaItemIndex)
        bundle.putLong("position", controller.savedPosition)
        bundle.putBoolean("auto_play", controller.playWhenReady)
        bundle.putString("progress_message", controller.timeText)
        bundle.putBoolean("playing_status", controller.active)
        bundle.putInt("total_length", controller.repeatMode)
    }

    /**
     * A missing bundle resets the item index to -1 and the position to C.TIME_UNSET. Keys absent
     * from a bundle fall back to 0, false or "--:--".
     */
    fun restoreState(bundle: Bundle?) {
        val controller = this.controller
        if (bundle != null) {
            controller.mediaItemIndex = bundle.getInt("window")
            controller.savedPosition = bundle.getLong("position")
            controller.playWhenReady = bundle.getBoolean("auto_play")
            controller.timeText = bundle.getString("progress_message", "--:--")
            controller.active = bundle.getBoolean("playing_status")
            controller.repeatMode = bundle.getInt("total_length")
        } else {
            controller.mediaItemIndex = -1
            controller.savedPosition = C.TIME_UNSET
        }
    }

    /**
     * The player is stopped before the fields are nulled; null assignments skip both setters' side
     * effects, so the live renderer is not touched.
     */
    fun clearPlayback() {
        releasePlayer()
        playbackInfo = null
        mediaSource = null
    }

    /**
     * Info is applied first, so any position reset it makes happens before the source is handed to
     * the controller and prepared.
     */
    fun setPlayback(info: VideoInfo?, source: MediaSource?) {
        playbackInfo = info
        mediaSource = source
    }

    /**
     * Buttons are made visible and opaque immediately. With autoHide, any running timer is dropped
     * and a fresh one started.
     */
    fun showControls(autoHide: Boolean) {
        playButton.visibility = View.VISIBLE
        playButton.alpha = 1f
        fullScreenButton.visibility = View.VISIBLE
        fullScreenButton.alpha = 1f
        animatorState = ControlsAnimatorState.SHOW
        if (autoHide) {
            controlsTimer?.cancel()
            controlsTimer = null
            startHideTimer()
        }
    }

    /**
     * The new timer replaces the old one, so only the latest countdown remains pending.
     */
    fun startHideTimer() {
        controlsTimer?.cancel()
        val callback = StartPlaybackAction(this)
        val timer = DialogCountdownTimer(callback)
        timer.start()
        controlsTimer = timer
    }

    /**
     * inLive is set first so its setter switches the layout to live. setVideoTrack then adds the
     * sink and nulls the playback fields; those null assignments do not release the renderer.
     */
    fun attachVideoTrack(track: VideoTrack) {
        inLive = true
        camOnline = true
        setVideoTrack(track)
    }

    /**
     * Only stops the player; the controller keeps its player instance.
     */
    fun releasePlayer() {
        controller.player?.run {
            stop()
        }
    }

    /**
     * inLive is cleared and the sink removed before the renderer is released. An exception from
     * removeSink is printed and swallowed so release still runs, and videoTrack itself is kept.
     */
    fun releaseLivePlayer() {
        inLive = false
        val track = videoTrack
        val player = livePlayer
        if (track != null) {
            try {
                track.removeSink(player)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        player.release()
    }

    // Hands the current playback and live state over to another instance of this view.
    fun copyStateTo(view: View) {
        // The target must be an NDVideoView or the cast throws. Between them, pauseRenderer and
        // the block below release this view's player on every API level before the target takes
        // over.
        val targetView = view as NDVideoView
        val state = bundleOf()
        saveState(state)
        pauseRenderer()
        controller.run {
            val sdkInt = Util.SDK_INT
            if (sdkInt > Build.VERSION_CODES.M) {
                (playerView.videoSurfaceView as? GLSurfaceView)?.onPause()
                release()
            }
        }

        // setVideoTrack clears the target's playback fields; setPlayback below restores them only
        // when this view has clip info. A non-null source there also releases the target's live
        // renderer.
        targetView.setVideoTrack(videoTrack)
        targetView.fullScreenCallback = fullScreenCallback
        targetView.goToLiveCallback = goToLiveCallback
        targetView.restoreState(state)
        val playbackInfoCopy = playbackInfo
        if (playbackInfoCopy != null) {
            targetView.setPlayback(playbackInfoCopy, mediaSource)
        }

        val targetController = targetView.controller
        val sdkInt = Util.SDK_INT
        if (sdkInt > Build.VERSION_CODES.M) {
            targetController.prepare()
            (targetController.playerView.videoSurfaceView as? GLSurfaceView)?.onResume()
        }

        targetView.resumeRenderer()
        // These flags are copied last, so the target ends with this view's values whatever the
        // calls above set.
        targetView.inLive = inLive
        targetView.camOnline = camOnline
        targetView.showLoading = showLoading
    }

    // A JVM name of its own: the videoTrack property's setter has the same signature.
    @JvmName("applyVideoTrack")
    private fun setVideoTrack(track: VideoTrack?) {
        // An exception from addSink is printed and swallowed; the playback fields are cleared
        // either way.
        videoTrack = track
        val player = livePlayer
        track?.let {
            try {
                it.addSink(player)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        mediaSource = null
        playbackInfo = null
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Two resting states and two in-between states for the play and full-screen button fades.
     */
    enum class ControlsAnimatorState {
        SHOW,
        HIDE,
        ON_FADE_IN,
        ON_FADE_OUT
    }
}
