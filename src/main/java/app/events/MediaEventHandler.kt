package app.events

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Pair
import app.util2.TaggedHolder
import com.google.common.collect.ImmutableList
import io.mirilin.dalretia.ui.main.device.detail.cam.view.PlaybackController
import java.util.Arrays
import java.util.HashSet

/**
 * One handler class serves four unrelated targets; kind picks which cast of target applies, so
 * kind and target must always be paired consistently by the creator.
 */
class MediaEventHandler(val kind: Int, looper: Looper, val target: Any?) : Handler(looper) {

    override fun handleMessage(message: Message) {
        when (kind) {
            0 -> {
                // target is ExoPlayer's AsynchronousMediaCodecBufferEnqueuer, package-private there.
                // Only the first error is kept.
                // The loop stops once this exception is stored or another is already
                // present, so a later error never overwrites the first.
                // The input record is recycled even when queueing threw, so every queued
                // message returns its InputConfig exactly once.
                // Secure queueing is serialized across all instances through the
                // shared lock; plain queueing is not.
                // Opening the condition releases whoever is waiting for the handler thread
                // to drain the messages posted before this one.
                // An unknown message code is recorded as a pending error carrying that
                // code, rather than thrown on the handler thread.
                throw UnsupportedOperationException("AsynchronousMediaCodecBufferEnqueuer: package-private in ExoPlayer")
            }

            1 -> {
                val controller = target as PlaybackController
                val player = controller.player
                val position = (player?.currentPosition)?.toInt()
                // Shifting right by 3 divides the position by 8, so 1000 gives 125; progress is
                // redrawn only when this coarser value changes.
                val step = position?.shr(3)
                if (step != null) {
                    if (controller.playbackFlags != step) {
                        controller.playbackFlags = step
                        PlaybackController.updateProgress(controller)
                    }
                    val player2 = controller.player
                    val playing = player2?.isPlaying()
                    if (playing == true) {
                        // Polling repeats every 80 ms only while playing; once paused the chain of
                        // messages stops and must be restarted by sending message 0 again.
                        controller.handler.sendEmptyMessageDelayed(0, 80L)
                    }
                }
            }

            2 -> {
                handleKeyResponse(message)
            }

            else -> {
                // target is ExoPlayer's DefaultDrmSessionManager (its MediaDrmHandler); the sessions are
                // DefaultDrmSession, package-private there.
                // Only the first session whose id matches is touched; the loop breaks after
                // it.
                throw UnsupportedOperationException("DefaultDrmSessionManager.MediaDrmHandler: DefaultDrmSession is package-private in ExoPlayer")
            }
        }
    }

    private fun handleKeyResponse(message: Message) {
        val keyResponse = message.obj as Pair<*, *>
        val first = keyResponse.first
        val second = keyResponse.second
        val what = message.what
        when (what) {
            1 -> {
                // target is ExoPlayer's DefaultDrmSession (its ResponseHandler), package-private there.
                // A response is applied only if it answers the request still outstanding (same
                // object) and the session is in a usable state; stale responses are dropped.
                // A returned key set id replaces the stored one only when one was
                // already stored and the new one is non-empty.
                // The listener set is read under the lock and notified outside it.
                throw UnsupportedOperationException("DefaultDrmSession.ResponseHandler: package-private in ExoPlayer")
            }

            0 -> {
                // target is ExoPlayer's DefaultDrmSession, package-private there.
                // Provisioning responses are accepted in state 2 as well as any state where i()
                // holds.
                // The pending set is copied and cleared before iterating, so sessions
                // added during h(true) are not processed in this pass.
                throw UnsupportedOperationException("DefaultDrmSession provisioning: package-private in ExoPlayer")
            }
        }
    }
}
