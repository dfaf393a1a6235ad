/*
 * Relays touches to a chart or mirrors press state, and the mode given at construction fixes
 * which. Mode 0 feeds the visible chart of a SolarDailySolreVioFragment, mode 1 presses and
 * releases an OvalTextButton's icon text, and any other mode feeds a BaseDetailFragment's chart.
 * Both relaying modes copy the event with its y shifted by the on-screen gap between the scroll
 * view and the chart, hand the copy to the chart and then recycle it. onTouch returns false on
 * every path, so the touched view still processes the event itself.
 */
package app.solrevio

import android.view.MotionEvent
import android.view.View
import io.mirilin.dalretia.ui.component.OvalTextButton
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.solrevio.fragment.SolarDailySolreVioFragment
import ui.chart.TimeRangeChart

/**
 * target is cast to the type its mode needs on every touch, so a mismatched target and mode throw
 * ClassCastException at the first event.
 */
class ChartTouchListener(
    val target: Any,
    val mode: Int,
): View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        when (mode) {
            0 -> {
                val fragment = target as SolarDailySolreVioFragment
                // The null test also lets event be used as non-null in the obtain call below.
                if (fragment.isTouchInChart(event) && event != null) {
                    // The bar wrapper wins when both are visible; with neither visible, no chart
                    // receives the event.
                    val activeChart = when {
                        fragment.scrollableBarChartWrapper.visibility == View.VISIBLE -> fragment.scrollableBarChartWrapper
                        fragment.scrollableLineChartWrapper.visibility == View.VISIBLE -> fragment.scrollableLineChartWrapper
                        else -> null
                    }
                    // One buffer for both positions, so without a visible chart the offset stays zero
                    val location = intArrayOf(0, 0)
                    fragment.scrollView?.getLocationOnScreen(location)
                    val scrollTop = location[1]
                    activeChart?.getLocationOnScreen(location)
                    val chartTop = location[1]
                    // Converts from scroll-view to chart coordinates: with the scroll view top at
                    // 200 and the chart top at 500 the offset is 300, so a touch at y 650 reaches
                    // the chart as y 350.
                    val offsetY = chartTop - scrollTop
                    val shiftedEvent = MotionEvent.obtain(
                        event.downTime,
                        event.eventTime,
                        event.action,
                        event.x,
                        event.y - offsetY,
                        event.metaState
                    )
                    (activeChart?.chartView as TimeRangeChart?)?.onTouchEvent(shiftedEvent)
                    // Returns the copy to the MotionEvent pool, so it must not be used after this
                    // line.
                    shiftedEvent.recycle()
                }
            }

            1 -> {
                val action = event?.action
                val button = target as OvalTextButton
                if (action == MotionEvent.ACTION_DOWN) {
                    button.iconTextView.isPressed = true
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    button.iconTextView.isPressed = false
                }
            }

            else -> {
                val fragment = target as BaseDetailFragment
                // Nothing is forwarded unless the chart wrapper and scroll view exist and the
                // touch falls inside the overlay.
                if (fragment.chartWrapper != null && fragment.getScrollView() != null && fragment.isTouchInsideOverlay(
                        event
                    ) && event != null
                ) {
                    // One buffer for both positions, so without a chart the offset stays zero
                    val location = intArrayOf(0, 0)
                    fragment.getScrollView()?.getLocationOnScreen(location)
                    val scrollTop = location[1]
                    fragment.chartWrapper?.getLocationOnScreen(location)
                    val chartTop = location[1]
                    val offsetY = (chartTop - scrollTop)
                    val shiftedEvent = MotionEvent.obtain(
                        event.downTime,
                        event.eventTime,
                        event.action,
                        event.x,
                        event.y - offsetY,
                        event.metaState
                    )
                    fragment.chartWrapper?.chartView?.onTouchEvent(shiftedEvent)
                    shiftedEvent.recycle()
                }
            }
        }
        return false
    }
}
