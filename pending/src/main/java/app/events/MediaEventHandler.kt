package app.events

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Pair
import app.timing.ArrayEquals
import app.util2.TaggedHolder
import com.google.android.exoplayer2.drm.a
import com.google.android.exoplayer2.drm.b_2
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
                val action = target as DialogAction
                val what = message.what
                when (what) {
                    0 -> {
                        val data = message.obj as InputConfig
                        val index = data.index
                        val size = data.size
                        val presentationTimeUs = data.presentationTimeUs
                        val flags = data.flags
                        try {
                            action.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags)
                        } catch (e: RuntimeException) {
                            // Only the first error is kept.
                            val pending = action.pendingException
                            // The loop stops once this exception is stored or another is already
                            // present, so a later error never overwrites the first.
                            while (!pending.compareAndSet(null, e) && pending.get() == null) {
                            }
                        }
                        // The input record is recycled even when queueing threw, so every queued
                        // message returns its InputConfig exactly once.
                        DialogAction.recycle(data)
                    }

                    1 -> {
                        val data = message.obj as InputConfig
                        val index = data.index
                        val cryptoInfo = data.cryptoInfo
                        val presentationTimeUs = data.presentationTimeUs
                        val flags = data.flags
                        try {
                            // Secure queueing is serialized across all instances through the
                            // shared lock; plain queueing is not.
                            synchronized(DialogAction.secureQueueLock) {
                                action.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
                            }
                        } catch (e: RuntimeException) {
                            val pending = action.pendingException
                            while (!pending.compareAndSet(null, e) && pending.get() == null) {
                            }
                        }
                        DialogAction.recycle(data)
                    }

                    2 -> {
                        // Opening the condition releases whoever is waiting for the handler thread
                        // to drain the messages posted before this one.
                        action.condition.open()
                    }

                    else -> {
                        val pending = action.pendingException
                        // An unknown message code is recorded as a pending error carrying that
                        // code, rather than thrown on the handler thread.
                        val e = IllegalStateException(message.what.toString())
                        while (!pending.compareAndSet(null, e) && pending.get() == null) {
                        }
                    }
                }
            }

            1 -> {
                val controller = target as PlaybackController
                val player = controller.player
                val position = (player?.currentPosition())?.toInt()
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
                val sessionId = message.obj as ByteArray?
                if (sessionId != null) {
                    // Only the first session whose id matches is touched; the loop breaks after
                    // it.
                    for (session in (target as b_2).q) {
                        session.n()
                        val matches = Arrays.equals(session.u, sessionId)
                        if (matches) {
                            if (message.what == 2 && session.o == 4) {
                                val version = ArrayEquals.version
                                session.h(false)
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    private fun handleKeyResponse(message: Message) {
        val obj = message.obj as Pair<*, *>
        val first = obj.first
        val second = obj.second
        val what = message.what
        when (what) {
            1 -> {
                val session = target as a
                // A response is applied only if it answers the request still outstanding (same
                // object) and the session is in a usable state; stale responses are dropped.
                if (first === session.w && session.i()) {
                    session.w = null
                    if (second is Exception) {
                        session.k(second, false)
                    } else {
                        try {
                            val response = second as ByteArray
                            val keySetId = session.b.i(session.u, response)
                            // A returned key set id replaces the stored one only when one was
                            // already stored and the new one is non-empty.
                            if (session.v != null && keySetId != null) {
                                val size: Int = keySetId.size
                                if (size != 0) {
                                    session.v = keySetId
                                }
                            }
                            session.o = 4
                            TaggedHolder(29)
                            val dispatchers = session.h
                            // The listener set is read under the lock and notified outside it.
                            val listeners = synchronized(dispatchers.lock) {
                                dispatchers.elements
                            }
                            for (dispatcher in listeners) {
                                dispatcher.onKeysLoaded()
                            }
                        } catch (error: Exception) {
                            session.k(error, true)
                        }
                    }
                    return
                }
            }

            0 -> {
                val session = target as a
                // Provisioning responses are accepted in state 2 as well as any state where i()
                // holds.
                if (first === session.x && (session.o == 2 || session.i())) {
                    session.x = null
                    val manager = session.c
                    if (second is Exception) {
                        manager.releaseAllSessions(second, false)
                    } else {
                        try {
                            val challenge = second as ByteArray
                            session.b.j(challenge)
                        } catch (error: Exception) {
                            manager.releaseAllSessions(error, true)
                            return
                        }
                        manager.secondaryValue = null
                        val pendingSessions = manager.primaryValue as HashSet<*>
                        // The pending set is copied and cleared before iterating, so sessions
                        // added during h(true) are not processed in this pass.
                        val sessions = ImmutableList.copyOf(pendingSessions)
                        pendingSessions.clear()
                        for (item in sessions) {
                            val pending = item as a
                            if (pending.l()) {
                                pending.h(true)
                            }
                        }
                    }
                }
            }
        }
    }
}
