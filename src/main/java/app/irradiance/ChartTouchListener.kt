/*
 * Routes touches between the fragment's temperature and irradiance charts. Index 0 takes touches
 * from the scrolling container and mirrors each one onto both charts in their own coordinates.
 * Index 1 (irradiance) and any other index (temperature) drive a single chart. They clear that
 * chart's touch listener on ACTION_DOWN and restore the fragment's listener on ACTION_UP. onTouch
 * always returns false, so the event is never reported as consumed.
 */
package app.irradiance

import android.view.MotionEvent
import android.view.View
import app.irradiance.chart.IrradianceChartView
import app.ui.chart.TemperatureChart
import io.mirilin.dalretia.ui.main.device.detail.irradiance.fragment.IrradianceDetailFragment

class ChartTouchListener(val fragment: IrradianceDetailFragment, val index: Int) :
    View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when(index) {
            0 -> {
                // The temperature chart is tested first, so it wins if a touch somehow falls
                // inside both charts.
                val host = when {
                    fragment.isTouchInsideView(event, fragment.temperatureChart) -> fragment.temperatureChart
                    fragment.isTouchInsideView(event, fragment.irradianceChart) -> fragment.irradianceChart
                    else -> null
                }
                if (host != null && event != null) {
                    val loc = intArrayOf(0, 0)
                    fragment.getScrollView()?.getLocationOnScreen(loc)
                    // The top is read before the next call, because getLocationOnScreen reuses the
                    // same array. If there is no scroll view, top stays 0.
                    val top = loc[1]
                    host.getLocationOnScreen(loc)
                    // Example: scroll view top at 200 and chart top at 650 give a diff of 450, so
                    // a touch at y=500 becomes y=50 inside the chart. x is not shifted.
                    val diff = loc[1] - top
                    // Shift the event into the touched chart's coordinates and pass it to both charts
                    val newEvent =
                        MotionEvent.obtain(event.downTime, event.eventTime, event.action, event.x, event.y - diff, event.metaState)

                    (fragment.temperatureChart.chartView as TemperatureChart).onTouchEvent(newEvent)
                    (fragment.irradianceChart.chartView as IrradianceChartView).onTouchEvent(newEvent)
                    // Events from MotionEvent.obtain come from a shared pool, so the copy is
                    // returned once both charts have handled it.
                    newEvent.recycle()
                }
            }
            1 -> {
                if (event != null) {
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            (fragment.irradianceChart.chartView as IrradianceChartView).onTouchEvent(event)
                            (fragment.irradianceChart.chartView as IrradianceChartView).setOnTouchListener(fragment.irradianceTouchListener)
                        }
                        // The listener is cleared before forwarding. Later events in the gesture
                        // then reach the chart without passing back through this listener until
                        // ACTION_UP restores it.
                        MotionEvent.ACTION_DOWN -> {
                            (fragment.irradianceChart.chartView as IrradianceChartView).setOnTouchListener(null)
                            (fragment.irradianceChart.chartView as IrradianceChartView).onTouchEvent(event)
                        }
                        else -> {
                            (fragment.irradianceChart.chartView as IrradianceChartView).onTouchEvent(event)
                        }
                    }
                }
            }
            else -> {
                if (event != null) {
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            (fragment.temperatureChart.chartView as TemperatureChart).onTouchEvent(event)
                            (fragment.temperatureChart.chartView as TemperatureChart).setOnTouchListener(fragment.temperatureTouchListener)
                        }
                        MotionEvent.ACTION_DOWN -> {
                            (fragment.temperatureChart.chartView as TemperatureChart).setOnTouchListener(null)
                            (fragment.temperatureChart.chartView as TemperatureChart).onTouchEvent(event)
                        }
                        else -> {
                            (fragment.temperatureChart.chartView as TemperatureChart).onTouchEvent(event)
                        }
                    }
                }
            }
        }
        return false
    }
}
