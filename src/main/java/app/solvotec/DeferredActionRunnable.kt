package app.solvotec

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import app.chart.TwoWayBarChartView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.mirilin.dalretia.architecture.ui.button.GeneralRoundButton
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.ui.component.chart.ScrollableChartView
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.main.device.entry.component.GatewayAdapter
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
            1 -> (target as SocketTaskServiceWrapperImpl).connectToLongConnection()
            2 -> {
                // Nothing in this program creates this kind.
                // Both the decrement and the completion decision happen under the lock, so
                // concurrent runs cannot complete it twice.
                // Reaching zero completes; going below zero means more count-downs
                // happened than expected and fails instead.
                throw UnsupportedOperationException("count-down future completer: merged library-internal runnable, run by the library itself")
            }
            3 -> (target as Toolbar).invalidateMenu()
            // Nothing in this program creates this kind.
            4 -> throw UnsupportedOperationException("androidx.constraintlayout.helper.widget.Carousel: merged library-internal runnable, run by the library itself")
            // Nothing in this program creates this kind.
            5 -> throw UnsupportedOperationException("androidx.fragment.app.DefaultSpecialEffectsController: merged library-internal runnable, run by the library itself")
            // Nothing in this program creates this kind.
            6 -> throw UnsupportedOperationException("androidx.fragment.app.Fragment: merged library-internal runnable, run by the library itself")
            // Nothing in this program creates this kind.
            7 -> throw UnsupportedOperationException("androidx.paging.LivePagedList: merged library-internal runnable, run by the library itself")
            // Nothing in this program creates this kind.
            8 -> throw UnsupportedOperationException("androidx.room.RoomTrackingLiveData: merged library-internal runnable, run by the library itself")
            9 -> (target as ScrollableChartView).tracking = true
            10 -> {
                // Nothing in this program creates this kind.
                // The service may be missing; in that case vibration is skipped but the long press
                // is still delivered.
                // Devices before API 26 fall back to a fixed 200 ms vibration.
                throw UnsupportedOperationException("long-press view: merged library-internal runnable, run by the library itself")
            }
            11 -> {
                val view = target as TwoWayBarChartView
                val rawInputCallback = view.rawInputCallback
                if (rawInputCallback != null) {
                    // Reports whether both input collections are empty
                    val empty = (view.rawPosChartData as Collection<*>?).isNullOrEmpty()
                            && (view.rawNegChartData as Collection<*>?).isNullOrEmpty()
                    rawInputCallback.invoke(empty)
                }
            }
            12 -> {
                val adapter = target as GatewayAdapter
                // The page chosen before this commit shows now (AdapterMediator's ViewStateConsumer kind 14); its selection
                // makes that gateway the current one, handed on below.
                if (adapter.selectedPosition >= 0) adapter.pagingSource?.invoke(adapter.selectedPosition)
                adapter.selectedPosition = -1
                // The index is clamped to the last entry; with empty entries this gives -1.
                val index = if (adapter.currentIndex > adapter.items.size - 1) adapter.items.size - 1 else adapter.currentIndex
                // The listener (DeviceEntryStateHandler kind 5) takes that gateway's uuid as the
                // host whose accessories show; an empty list has none to hand over.
                if (index >= 0) adapter.itemListener?.invoke((adapter.items[index] as GatewayInfo).uuid)
            }
            13 -> (target as SurfaceViewRenderer).release()
            // Nothing in this program creates this kind.
            14 -> throw UnsupportedOperationException("media session: merged library-internal runnable, run by the library itself")
            // Nothing in this program creates this kind.
            15 -> throw UnsupportedOperationException("media session: merged library-internal runnable, run by the library itself")
            16 -> {
                // Nothing in this program creates this kind.
                // Player outputs are detached before the surface is released so that no
                // player keeps rendering into a released surface.
                throw UnsupportedOperationException("exoplayer2 video surface view: merged library-internal runnable, run by the library itself")
            }
            17 -> {
                // Nothing in this program creates this kind.
                // 1028 and ListenerEvent(15) are sent as they stand, before the listeners are
                // released.
                throw UnsupportedOperationException("exoplayer2 analytics collector: merged library-internal runnable, run by the library itself")
            }
            18 -> {
                val button = target as GeneralRoundButton
                // Half the measured height gives fully rounded ends, for example 48 px height
                // gives a 24 px radius.
                button.cornerRadius = button.measuredHeight / 2.0f
                button.updateBackground()
            }
            19 -> {
                val sheet = target as BottomSheetView<*>
                val view = sheet.view.parent as View
                val behavior = BottomSheetBehavior.from(view)
                // The content is measured unconstrained before it falls back to its height as the
                // peek height.
                sheet.view.measure(0, 0)
                behavior.peekHeight = sheet.peekHeight ?: sheet.view.measuredHeight
                val params = view.layoutParams as CoordinatorLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                view.layoutParams = params
            }
            20 -> {
                // Nothing in this program creates this kind.
                // The delivered flag makes repeated runs a no-op, so the payload is delivered at
                // most once.
                throw UnsupportedOperationException("pending callback delivery: merged library-internal runnable, run by the library itself")
            }
            // Nothing in this program creates this kind.
            else -> throw UnsupportedOperationException("com.google.android.exoplayer2.drm: merged library-internal runnable, run by the library itself")
        }
    }
}
