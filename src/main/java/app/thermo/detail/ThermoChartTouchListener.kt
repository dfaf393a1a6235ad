/*
 * Routes touch gestures to the fragment's temperature and humidity charts, with kind choosing the
 * route. Kind 0 finds which chart the touch falls on and shifts the event's y by that chart's
 * screen offset below the shared chart container. It then hands one copy of the event to both
 * charts, so they react to the same gesture. Kind 1 forwards events to the humidity chart and any
 * other kind to the temperature chart. These take that chart's listener off on ACTION_DOWN and put
 * the fragment's stored listener back on ACTION_UP. Every branch returns false, so no event is
 * marked as consumed here.
 */
package app.thermo.detail

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.ui.chart.PercentChart
import app.ui.chart.TemperatureChart
import io.mirilin.dalretia.ui.main.device.detail.thermo.fragment.ThermoDetailFragment

class ThermoChartTouchListener(val fragment: ThermoDetailFragment, val kind: Int) :
    View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(
        view: View?,
        event: MotionEvent?
    ): Boolean {
        when (kind) {
            0 -> {
                // Temperature is tested first, so a touch that isTouchOn reports for both charts
                // goes to the temperature chart. A touch on neither chart, or a null event,
                // forwards nothing.
                val target = if (fragment.isTouchOn(event, fragment.temperatureLineChartWrapper)) fragment.temperatureLineChartWrapper
                else if (fragment.isTouchOn(event, fragment.humidityLineChartWrapper)) fragment.humidityLineChartWrapper
                else null
                if (target != null && event != null) {
                    // Shift the event by the touched chart's offset from the container and forward it to both charts
                    val location = intArrayOf(0, 0)
                    // Both reads share one array, so topY must be copied out before the second
                    // call overwrites it. For example, a container top at 200, a touched chart top
                    // at 500 and an event y of 650 give a forwarded y of 650 - (500 - 200) = 350.
                    fragment.chartWrapper?.getLocationOnScreen(location)
                    val topY = location[1]
                    target.getLocationOnScreen(location)
                    val currentY = location[1]

                    val motionEvent =
                        MotionEvent.obtain(
                            event.downTime,
                            event.eventTime,
                            event.action,
                            event.x,
                            event.y - (currentY - topY),
                            event.metaState
                        )
                    (fragment.temperatureLineChartWrapper.chartView as TemperatureChart).onTouchEvent(motionEvent)
                    (fragment.humidityLineChartWrapper.chartView as PercentChart).onTouchEvent(motionEvent)
                    // The copy is recycled once both charts have handled it, so neither chart may
                    // hold on to that event object.
                    motionEvent.recycle()
                }
                return false
            }
            1 -> {
                event?.let {
                    when (it.action) {
                        // Detaching the listener at gesture start and reattaching it on ACTION_UP
                        // limits the change to one gesture. Moves and all other actions are only
                        // forwarded.
                        MotionEvent.ACTION_DOWN -> {
                            fragment.humidityLineChartWrapper.chartView?.setOnTouchListener(null)
                            fragment.humidityLineChartWrapper.chartView?.onTouchEvent(it)
                        }
                        MotionEvent.ACTION_UP -> {
                            fragment.humidityLineChartWrapper.chartView?.onTouchEvent(it)
                            fragment.humidityLineChartWrapper.chartView?.setOnTouchListener(fragment.humidityTouchListener)
                        }
                        else -> fragment.humidityLineChartWrapper.chartView?.onTouchEvent(it)
                    }
                }
                return false
            }
            else -> {
                // This follows the same pattern as the humidity branch, applied to the temperature
                // chart and its listener.
                event?.let {
                    when (it.action) {
                        MotionEvent.ACTION_DOWN -> {
                            fragment.temperatureLineChartWrapper.chartView?.setOnTouchListener(null)
                            fragment.temperatureLineChartWrapper.chartView?.onTouchEvent(it)
                        }
                        MotionEvent.ACTION_UP -> {
                            fragment.temperatureLineChartWrapper.chartView?.onTouchEvent(it)
                            fragment.temperatureLineChartWrapper.chartView?.setOnTouchListener(fragment.temperatureTouchListener)
                        }
                        else -> fragment.temperatureLineChartWrapper.chartView?.onTouchEvent(it)
                    }
                }
                return false
            }
        }
    }

}
