package app.solvotec

import android.os.Build
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.helper.widget.Carousel
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.paging.LivePagedList
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
import app.analytics.EventCollector
import app.analytics.ListenerEvent
import app.callback.PendingDelivery
import app.concurrent.CountDownCompleter
import app.media.SessionRunner
import app.media.SessionToggle
import app.video.VideoSurfaceView
import app.widget.LongPressView
import app.widget.RawInputView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.mirilin.dalretia.architecture.ui.button.GeneralRoundButton
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.ui.component.chart.ScrollableChartView
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceEntrySelector
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.webrtc.RTCClient
import io.mirilin.product.dalretia.socket.impl.websocket.services.SocketTaskServiceWrapperImpl
import org.webrtc.SurfaceViewRenderer

/**
 * Posted runnable that runs the action selected by kind against target; target must be the type
 * that kind expects.
 */
class DeferredActionRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as FragmentActivity).window.decorView.requestLayout()
            1 -> (target as SocketTaskServiceWrapperImpl).reconnect()
            2 -> {
                val completer = target as CountDownCompleter
                // Both the decrement and the completion decision happen under the lock, so
                // concurrent runs cannot complete it twice.
                synchronized(completer.lock) {
                    if (!completer.isDone) {
                        // Reaching zero completes; going below zero means more count-downs
                        // happened than expected and fails instead.
                        val remaining = --completer.pendingCount
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                completer.fail(IllegalStateException())
                            } else {
                                completer.complete()
                            }
                        }
                    }
                }
            }
            3 -> (target as Toolbar).invalidateMenu()
            4 -> Carousel.a(target as Carousel)
            5 -> DefaultSpecialEffectsController.g(target as ArrayList<*>)
            6 -> Fragment.b(target as Fragment)
            7 -> LivePagedList.a(target as LivePagedList<*, *>)
            8 -> `RoomTrackingLiveData$observer$1`.a(target as RoomTrackingLiveData<*>)
            9 -> (target as ScrollableChartView).isReady = true
            10 -> {
                val view = target as LongPressView
                view.longPressed = true
                // The service may be missing; in that case vibration is skipped but the long press
                // is still delivered.
                val vibrator = view.context.getSystemService("vibrator") as? Vibrator
                if (vibrator != null) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(androidx.core.util.a.h())
                    } else {
                        // Devices before API 26 fall back to a fixed 200 ms vibration.
                        vibrator.vibrate(200L)
                    }
                }
                view.onLongPress(view.pressTarget)
            }
            11 -> {
                val view = target as RawInputView
                val rawInputCallback = view.rawInputCallback
                if (rawInputCallback != null) {
                    // Reports whether both input collections are empty
                    val empty = (view.inputs as Collection<*>?).isNullOrEmpty()
                            && (view.pendingInputs as Collection<*>?).isNullOrEmpty()
                    rawInputCallback.invoke(empty)
                }
            }
            12 -> {
                val selector = target as DeviceEntrySelector
                // The index is clamped to the last entry; with empty entries this gives -1.
                val index = if (selector.currentIndex > selector.entries.size - 1) selector.entries.size - 1 else selector.currentIndex
                selector.onIndexSelected?.invoke(index)
            }
            13 -> RTCClient.releaseRenderer(target as SurfaceViewRenderer)
            14 -> (target as SessionToggle).setActive(false)
            15 -> (target as SessionRunner).runPending()
            16 -> {
                val view = target as VideoSurfaceView
                val surface = view.videoSurface
                if (surface != null) {
                    for (listener in view.videoSurfaceListeners) {
                        // Player outputs are detached before the surface is released so that no
                        // player keeps rendering into a released surface.
                        listener.player.setVideoOutput(null)
                    }
                }
                view.surfaceTexture?.release()
                surface?.release()
                view.surfaceTexture = null
                view.videoSurface = null
            }
            17 -> {
                val collector = target as EventCollector
                // 1028 and ListenerEvent(15) are sent as they stand, before the listeners are
                // released.
                collector.sendEvent(collector.currentEventTime(), 1028, ListenerEvent(15))
                collector.listeners.release()
            }
            18 -> {
                val button = target as GeneralRoundButton
                // Half the measured height gives fully rounded ends, for example 48 px height
                // gives a 24 px radius.
                button.cornerRadius = button.measuredHeight / 2.0f
                button.updateBackground()
            }
            19 -> {
                val sheet = target as BottomSheetView
                val view = sheet.contentView.parent as View
                val behavior = BottomSheetBehavior.from(view)
                // The content is measured unconstrained before it falls back to its height as the
                // peek height.
                sheet.contentView.measure(0, 0)
                behavior.peekHeight = sheet.peekHeight ?: sheet.contentView.height
                val params = view.layoutParams as CoordinatorLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                view.layoutParams = params
            }
            20 -> {
                val delivery = target as PendingDelivery
                // The delivered flag makes repeated runs a no-op, so the payload is delivered at
                // most once.
                if (!delivery.delivered) {
                    delivery.callback?.deliver(delivery.payload)
                    delivery.owner.pendingDeliveries.remove(delivery)
                    delivery.delivered = true
                }
            }
            else -> (target as com.google.android.exoplayer2.drm.a).a(null)
        }
    }
}
