package app.dashboard.device

import io.mirilin.dalretia.R
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlaybackException
import drawable.MenuBackgroundDrawable
import io.mirilin.dalretia.ui.main.device.controlmenu.aircon.AirconControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.DarfonDetailFragment
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.dalretia.ui.main.device.entry.component.StateView
import io.mirilin.dalretia.ui.main.home.entry.component.FoldTextView
import com.google.android.exoplayer2.PlayerMessage
import util.DimensionUtils
import com.google.android.exoplayer2.util.Log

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
            Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            // Rethrown unchecked because Runnable.run cannot declare a checked exception.
            throw RuntimeException(e)
        }
    }

    private fun reportDecoderDisabled() {
        // Same empty-monitor pattern as in deliverMessage, taken before the counters are reported.
        // The renderer's event dispatcher and the player's analytics collector are internals of
        // the minified player build with no public counterpart.
        throw UnsupportedOperationException("decoder disabled report: player internals of the minified build")
    }

    private fun releaseAudioTrack() {
        // Opened before the executor bookkeeping so a caller blocked on the condition resumes
        // even if flush or release threw.
        // The last pending release shuts the shared executor down.
        // The audio sink's shared release executor and its counter are private to the player
        // library.
        throw UnsupportedOperationException("audio track release: private audio sink state of the player library")
    }

    override fun run() {
        when (type) {
            0 -> (target as DarfonDetailFragment).detailData = payload as DarfonDeviceInfo
            1 -> {
                // With icy headers present the source's own seek map is replaced by an unseekable
                // one; duration still comes from the source map on the next line.
                // Live means both the total length and the duration are unknown, the latter shown
                // by the Long.MIN_VALUE + 1 sentinel.
                // Prepare finishes only once; a repeat seek map after preparation just refreshes
                // source info.
                // The media period's seek map, duration and listener fields are private to the player library.
                throw UnsupportedOperationException("progressive media period seek map: private fields of the player library")
            }
            2 -> {
                // Calls a minified synthetic member of the library, which the real artifact does not expose.
                throw UnsupportedOperationException("TrustedWebActivityServiceConnectionPool.a: minified member of the library, no public counterpart")
            }
            3 -> {
                // Calls a minified synthetic member of the library, which the real artifact does not expose.
                throw UnsupportedOperationException("ViewTransition.a: minified member of the library, no public counterpart")
            }
            4 -> {
                // Calls a minified synthetic member of the library, which the real artifact does not expose.
                throw UnsupportedOperationException("ResourcesCompat.FontCallback.a: minified member of the library, no public counterpart")
            }
            5 -> {
                // Calls a minified synthetic member of the library, which the real artifact does not expose.
                throw UnsupportedOperationException("DispatchQueue.a: minified member of the library, no public counterpart")
            }
            6 -> {
                // Calls a minified synthetic member of the library, which the real artifact does not expose.
                throw UnsupportedOperationException("ProfileInstallerInitializer.a: minified member of the library, no public counterpart")
            }
            7 -> {
                // Calls a minified synthetic member of the library, which the real artifact does not expose.
                throw UnsupportedOperationException("TransactionExecutor.a: minified member of the library, no public counterpart")
            }
            8 -> {
                // Calls a minified synthetic member of the library, which the real artifact does not expose.
                throw UnsupportedOperationException("ExtensionEmbeddingBackend.SplitListenerWrapper.a: minified member of the library, no public counterpart")
            }
            9 -> {
                // Calls a minified synthetic member of the library, which the real artifact does not expose.
                throw UnsupportedOperationException("SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a: minified member of the library, no public counterpart")
            }
            10 -> {
                // Calls a minified synthetic member of the library, which the real artifact does not expose.
                throw UnsupportedOperationException("FragmentStrictMode.b: minified member of the library, no public counterpart")
            }
            11 -> {
                // Calls a minified synthetic member of the library, which the real artifact does not expose.
                throw UnsupportedOperationException("FragmentStrictMode.a: minified member of the library, no public counterpart")
            }
            12 -> {
                val textView = target as TextView
                val context = textView.context
                val width = textView.measuredWidth.toFloat()
                val height = textView.measuredHeight.toFloat()
                val viewModel = payload as AirconControlMenuViewModel
                val mode = viewModel.airFlowIndex
                textView.background = MenuBackgroundDrawable(context, width, height, mode)
                // The string is shown only in mode 0; every other mode clears the text while the
                // background still tracks the mode.
                textView.text = if (viewModel.airFlowIndex == 0) textView.context.getString(R.string.evbe_nia_view_text_4) else ""
            }
            13 -> {
                // The bandwidth meter's network type callback is private to the player library.
                throw UnsupportedOperationException("network type change: private bandwidth meter callback of the player library")
            }
            14 -> {
                // The renderer event dispatcher and the player's listener set are player internals.
                throw UnsupportedOperationException("video size change: player internals of the minified build")
            }
            15 -> {
                // The renderer event dispatcher and the analytics collector are player internals.
                throw UnsupportedOperationException("decoder counters report: player internals of the minified build")
            }
            16 -> {
                // The new Surface is published and pushed to every listener before the old texture
                // and surface are released, so no player keeps drawing into a released surface.
                // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed
                // meanwhile do not break this loop.
                // The spherical view's surface fields and its listeners are private to the player library.
                throw UnsupportedOperationException("spherical surface swap: private fields of the player library")
            }
            17 -> {
                // Acks are subtracted even when nothing else is applied; discontinuity and
                // play-when-ready reasons also accumulate across updates until the count reaches
                // zero.
                // Applied only once every pending operation is acknowledged; earlier updates just
                // merge their pending flags above.
                // Going from a non-empty to an empty timeline clears the masked window index
                // and position.
                // Each child timeline maps one-to-one onto a media source snapshot by
                // index, so the counts must agree.
                // A discontinuity that starts exactly where playback already is, in the
                // same period, is not reported as a position change.
                // Period-relative start converted to window time, e.g. start
                // 2_000_000 us in a period whose window offset is 500_000 us gives
                // 2_500_000 us; ads keep the raw start.
                // Cleared before updatePlaybackInfo so the next batch begins without a pending
                // discontinuity.
                // The pending acknowledgement and masking fields are private state of the player implementation.
                throw UnsupportedOperationException("playback info update: private state of the player implementation")
            }
            18 -> deliverMessage()
            19 -> {
                val stateView: StateView? = (target as DeviceCardView).stateView
                if (stateView != null) {
                    // All flags are reset first so only the flag of the new state stays set.
                    stateView.offline = false
                    stateView.error = false
                    stateView.setting = false
                    stateView.connecting = false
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
                        target.stateView?.offline = true
                        target.stateTitle?.text = target.resources.getString(R.string.typed_runnable_text_3)
                        target.stateTitle?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.typed_runnable_start_icon, 0, 0, 0)
                        target.stateTitle?.compoundDrawablePadding = DimensionUtils.dpToPx(4)
                    }
                    DeviceCardView.State.Error -> {
                        target.stateSettingPB?.visibility = View.GONE
                        target.stateTitle?.visibility = View.VISIBLE
                        target.stateView?.error = true
                        target.stateTitle?.text = target.resources.getString(R.string.typed_runnable_text_2)
                        target.stateTitle?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.typed_runnable_start_icon_2, 0, 0, 0)
                        target.stateTitle?.compoundDrawablePadding = DimensionUtils.dpToPx(4)
                    }
                    DeviceCardView.State.Setting -> {
                        target.stateSettingPB?.visibility = View.VISIBLE
                        target.stateTitle?.visibility = View.VISIBLE
                        target.stateView?.setting = true
                        target.stateTitle?.text = target.resources.getString(R.string.typed_runnable_text_4)
                        target.stateTitle?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        target.stateTitle?.compoundDrawablePadding = 0
                    }
                    DeviceCardView.State.Connecting -> {
                        target.stateSettingPB?.visibility = View.VISIBLE
                        target.stateTitle?.visibility = View.VISIBLE
                        target.stateView?.connecting = true
                        target.stateTitle?.text = target.resources.getString(R.string.typed_runnable_text)
                        target.stateTitle?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        target.stateTitle?.compoundDrawablePadding = 0
                    }
                    else -> {}
                }
            }
            20 -> reportDecoderDisabled()
            21 -> releaseAudioTrack()
            22 -> {
                // Acquires only while the manager is prepared and the reference was not released
                // in the meantime; otherwise the posted request is dropped.
                // preacquired DRM session: private state of the player library
                throw UnsupportedOperationException("The preacquired session reference and its session manager fields are private to the player library.")
            }
            else -> {
                val value = payload as String
                val offset = 0
                val maxLines = Int.MAX_VALUE
                val textView = target as FoldTextView
                textView.maxLines = maxLines
                val spannable = SpannableString(value)
                val builder = SpannableStringBuilder(spannable)
                val length = spannable.length
                // Content colour spans the whole string, offset 0 to its length.
                DimensionUtils.setForegroundColor(builder, textView.context.getColor(textView.contentTextColor), offset, length)
                textView.setText(builder, TextView.BufferType.SPANNABLE)
            }
        }
    }
}
