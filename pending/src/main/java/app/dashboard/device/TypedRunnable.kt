package app.dashboard.device

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioTrack
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.Surface
import android.view.View
import android.widget.TextView
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.TransactionExecutor
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import audio.AudioSink
import callbacks.CountersEvent
import com.google.android.exoplayer2.ExoPlaybackException
import decoder.DecoderCounters
import drawable.MenuBackgroundDrawable
import drmsession.PreacquiredSessionReference
import extractor.SeekMap
import io.mirilin.dalretia.ui.main.device.controlmenu.aircon.AirconControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.DarfonDetailFragment
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.dalretia.ui.main.device.entry.component.StateView
import io.mirilin.dalretia.ui.main.home.entry.component.FoldTextView
import player.ComponentListener
import player.Format
import player.MediaSourceHolderSnapshot
import player.PlaybackInfoUpdate
import player.PlayerEvent
import player.PlayerImpl
import player.PlayerMessage
import player.PlaylistTimeline
import player.VideoSizeChangedEvent
import seeking.UnseekableSeekMap
import source.MediaPeriodId
import source.ProgressiveMediaPeriod
import spherical.SphericalSurfaceView
import ui.dpToPx
import ui.setForegroundColor
import upstream.BandwidthMeter
import com.google.android.exoplayer2.util.ConditionVariable
import util.DebugUtils
import util.NetworkTypeObserver
import video.RendererEventDispatcher
import video.VideoSize
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One Runnable shape for many posted callbacks: type selects the branch, and target and payload
 * are cast to the types that branch expects. A mismatched type/target/payload combination fails
 * with ClassCastException when run, not when posted.
 */
class TypedRunnable(val type: Int, val target: Any, val payload: Any)
    : Runnable {

    private fun deliverMessage() {
        val message = payload as PlayerMessage
        try {
            // Empty synchronized block; entering and leaving the monitor orders this thread's
            // reads after writes made under the same lock elsewhere.
            synchronized(message) {}
            try {
                message.target.handleMessage(message.type, message.payload)
            } finally {
                // Marked processed in finally so a sender waiting on the message is released even
                // when the handler throws.
                message.markAsProcessed(true)
            }
        } catch (e: ExoPlaybackException) {
            DebugUtils.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            // Rethrown unchecked because Runnable.run cannot declare a checked exception.
            throw RuntimeException(e)
        }
    }

    private fun reportDecoderDisabled() {
        val dispatcher = target as RendererEventDispatcher
        val counters = payload as DecoderCounters
        // Same empty-monitor pattern as in deliverMessage, taken before the counters are reported.
        synchronized(counters) {}
        val collector = dispatcher.listener.player.analyticsCollector
        collector.sendEvent(
                collector.generateEventTime(collector.mediaPeriodQueueTracker.playingMediaPeriod as MediaPeriodId),
                1013, PlayerEvent(27))
    }

    private fun releaseAudioTrack() {
        val audioTrack = target as AudioTrack
        val releasedCondition = payload as ConditionVariable
        try {
            audioTrack.flush()
            audioTrack.release()
        } finally {
            // Opened before the executor bookkeeping so a caller blocked on the condition resumes
            // even if flush or release threw.
            releasedCondition.open()
            synchronized(AudioSink.releaseExecutorLock) {
                // The last pending release shuts the shared executor down.
                if (--AudioSink.pendingReleaseCount == 0) {
                    AudioSink.releaseExecutor.shutdown()
                    AudioSink.releaseExecutor = null
                }
            }
        }
    }

    override fun run() {
        when (type) {
            0 -> (target as DarfonDetailFragment).detailData = payload as DarfonDetailData
            1 -> {
                val period = target as ProgressiveMediaPeriod
                val icyHeaders = period.icyHeaders
                val seekMap = payload as SeekMap
                // With icy headers present the source's own seek map is replaced by an unseekable
                // one; duration still comes from the source map on the next line.
                period.seekMap = if (icyHeaders == null) seekMap else UnseekableSeekMap(-9223372036854775807L)
                period.durationUs = seekMap.durationUs
                // Live means both the total length and the duration are unknown, the latter shown
                // by the Long.MIN_VALUE + 1 sentinel.
                val isLive = !period.isLengthKnown && seekMap.durationUs == -9223372036854775807L
                period.isLive = isLive
                period.dataType = if (isLive) 7 else 1
                period.listener.onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable, period.isLive)
                // Prepare finishes only once; a repeat seek map after preparation just refreshes
                // source info.
                if (!period.prepared) {
                    period.maybeFinishPrepare()
                }
            }
            2 -> TrustedWebActivityServiceConnectionPool.a(
                target as TrustedWebActivityServiceConnectionPool, payload as Uri)
            3 -> ViewTransition.a(
                target as ViewTransition, payload as Array<View>)
            4 -> ResourcesCompat.FontCallback.a(
                target as ResourcesCompat.FontCallback, payload as Typeface)
            5 -> DispatchQueue.a(
                target as DispatchQueue, payload as Runnable)
            6 -> ProfileInstallerInitializer.a(
                target as ProfileInstallerInitializer, payload as Context)
            7 -> TransactionExecutor.a(
                target as Runnable, payload as TransactionExecutor)
            8 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                target as ExtensionEmbeddingBackend.SplitListenerWrapper, payload as ArrayList<*>)
            9 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, payload as WindowLayoutInfo)
            10 -> FragmentStrictMode.b(
                target as FragmentStrictMode.Policy, payload as Violation)
            11 -> FragmentStrictMode.a(
                target as String, payload as Violation)
            12 -> {
                val textView = target as TextView
                val context = textView.context
                val width = textView.measuredWidth.toFloat()
                val height = textView.measuredHeight.toFloat()
                val viewModel = payload as AirconControlMenuViewModel
                val mode = viewModel.mode
                textView.background = MenuBackgroundDrawable(context, width, height, mode)
                // The string is shown only in mode 0; every other mode clears the text while the
                // background still tracks the mode.
                textView.text = if (viewModel.mode == 0) textView.context.getString(2131886295) else ""
            }
            13 -> {
                val networkType = (target as NetworkTypeObserver).networkType
                (payload as BandwidthMeter).onNetworkTypeChanged(networkType)
            }
            14 -> {
                val dispatcher = target as RendererEventDispatcher
                val player = dispatcher.listener.player
                val videoSize = payload as VideoSize
                player.videoSize = videoSize
                player.listeners.sendEvent(25, VideoSizeChangedEvent(videoSize))
            }
            15 -> {
                val listener = payload as DecoderCounters
                val l: RendererEventDispatcher = target as RendererEventDispatcher
                synchronized(listener) {}
                val collector = l.listener.player.analyticsCollector
                val eventTime = collector.generateEventTime(
                        collector.mediaPeriodQueueTracker.playingMediaPeriod as MediaPeriodId)
                collector.sendEvent(eventTime, 1020, CountersEvent(eventTime, listener, 27))
            }
            16 -> {
                val view = target as SphericalSurfaceView
                val oldSurfaceTexture = view.surfaceTexture
                val oldSurface = view.surface
                val surfaceTexture = payload as SurfaceTexture
                // The new Surface is published and pushed to every listener before the old texture
                // and surface are released, so no player keeps drawing into a released surface.
                val surface = Surface(surfaceTexture)
                view.surfaceTexture = surfaceTexture
                view.surface = surface
                // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed
                // meanwhile do not break this loop.
                for (componentListener in view.videoSurfaceListeners as CopyOnWriteArrayList<ComponentListener>) {
                    componentListener.player.setVideoOutputInternal(surface)
                }
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }
            17 -> {
                val player = target as PlayerImpl
                val update = payload as PlaybackInfoUpdate
                // Acks are subtracted even when nothing else is applied; discontinuity and
                // play-when-ready reasons also accumulate across updates until the count reaches
                // zero.
                player.pendingOperationAcks -= update.operationAcks
                val pendingAcks = player.pendingOperationAcks
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                // Applied only once every pending operation is acknowledged; earlier updates just
                // merge their pending flags above.
                if (pendingAcks == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // Going from a non-empty to an empty timeline clears the masked window index
                    // and position.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val timelines = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        // Each child timeline maps one-to-one onto a media source snapshot by
                        // index, so the counts must agree.
                        DebugUtils.checkState(timelines.size == player.mediaSourceHolderSnapshots.size)
                        for (index in timelines.indices) {
                            (player.mediaSourceHolderSnapshots[index] as MediaSourceHolderSnapshot).timeline =
                                    timelines[index]
                        }
                    }
                    var positionChanged = true
                    var discontinuityPositionUs = -9223372036854775807L
                    if (player.pendingDiscontinuity) {
                        // A discontinuity that starts exactly where playback already is, in the
                        // same period, is not reported as a position change.
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId
                                && update.playbackInfo.discontinuityStartPositionUs == player.playbackInfo.positionUs) {
                            positionChanged = false
                        }
                        if (positionChanged) {
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val playbackInfo = update.playbackInfo
                                val periodId = playbackInfo.periodId
                                val startPositionUs = playbackInfo.discontinuityStartPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                // Period-relative start converted to window time, e.g. start
                                // 2_000_000 us in a period whose window offset is 500_000 us gives
                                // 2_500_000 us; ads keep the raw start.
                                discontinuityPositionUs = startPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = update.playbackInfo.discontinuityStartPositionUs
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        positionChanged = false
                    }
                    // Cleared before updatePlaybackInfo so the next batch begins without a pending
                    // discontinuity.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(update.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason,
                            positionChanged, player.pendingDiscontinuityReason, discontinuityPositionUs, -1, false)
                }
            }
            18 -> deliverMessage()
            19 -> {
                val stateView: StateView? = (target as DeviceCardView).stateView
                if (stateView != null) {
                    // All flags are reset first so only the flag of the new state stays set.
                    stateView.setOffline(false)
                    stateView.setError(false)
                    stateView.setSetting(false)
                    stateView.setConnecting(false)
                }
                val currentState = payload as DeviceCardView.State
                when (currentState) {
                    DeviceCardView.State.Normal -> {
                        target.stateSettingPB?.visibility = View.GONE
                        target.stateTitle?.visibility = View.INVISIBLE
                    }
                    DeviceCardView.State.Offline -> {
                        target.stateSettingPB?.visibility = View.GONE
                        target.stateTitle?.visibility = View.VISIBLE
                        target.stateView?.setOffline(true)
                        target.stateTitle?.text = target.resources.getString(2131886506)
                        target.stateTitle?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                2131231137, 0, 0, 0)
                        target.stateTitle?.compoundDrawablePadding = dpToPx(4)
                    }
                    DeviceCardView.State.Error -> {
                        target.stateSettingPB?.visibility = View.GONE
                        target.stateTitle?.visibility = View.VISIBLE
                        target.stateView?.setError(true)
                        target.stateTitle?.text = target.resources.getString(2131886505)
                        target.stateTitle?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                2131231138, 0, 0, 0)
                        target.stateTitle?.compoundDrawablePadding = dpToPx(4)
                    }
                    DeviceCardView.State.Setting -> {
                        target.stateSettingPB?.visibility = View.VISIBLE
                        target.stateTitle?.visibility = View.VISIBLE
                        target.stateView?.setSetting(true)
                        target.stateTitle?.text = target.resources.getString(2131886508)
                        target.stateTitle?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        target.stateTitle?.compoundDrawablePadding = 0
                    }
                    DeviceCardView.State.Connecting -> {
                        target.stateSettingPB?.visibility = View.VISIBLE
                        target.stateTitle?.visibility = View.VISIBLE
                        target.stateView?.setConnecting(true)
                        target.stateTitle?.text = target.resources.getString(2131886502)
                        target.stateTitle?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        target.stateTitle?.compoundDrawablePadding = 0
                    }
                    else -> {}
                }
            }
            20 -> reportDecoderDisabled()
            21 -> releaseAudioTrack()
            22 -> {
                val reference = target as PreacquiredSessionReference
                val sessionManager = reference.sessionManager
                // Acquires only while the manager is prepared and the reference was not released
                // in the meantime; otherwise the posted request is dropped.
                if (sessionManager.prepareCallsCount != 0 && !reference.isReleased) {
                    val looper = sessionManager.playbackLooper!!
                    reference.session = sessionManager.acquireSession(
                            looper, reference.eventDispatcher, payload as Format, false)
                    sessionManager.preacquiredSessionReferences.add(reference)
                }
            }
            else -> {
                val value = payload as String
                val offset = 0
                val maxLines = Int.MAX_VALUE
                val t = target as FoldTextView
                t.maxLines = maxLines
                val spannable = SpannableString(value)
                val builder = SpannableStringBuilder(spannable)
                val length = spannable.length
                // Content colour spans the whole string, offset 0 to its length.
                builder.setForegroundColor(t.context.getColor(t.contentTextColor), offset, length)
                t.setText(builder, TextView.BufferType.SPANNABLE)
            }
        }
    }
}
