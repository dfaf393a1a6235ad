/*
 * Bar chart that defaults to 5 y-axis and 25 x-axis divisions, both adjustable through the
 * overridden counts.
 */
package ui.chart2

import android.content.Context
import app.chart.TwoWayBarChartView
import app.chart.ChartEntry

open class ChartAxisView(context: Context) : TwoWayBarChartView(context) {

  private var yAxes = 5

  private var xAxes = 25

  override var yAxisCount: Int
    get() = yAxes
    set(value) {
      yAxes = value
    }

  override var xAxisCount: Int
    get() = xAxes
    set(value) {
      xAxes = value
    }

  /**
   * Ignores the new data and pins the y minimum to 0.0 on every change.
   */
  override fun onDataChanged(data: List<ChartEntry>?, axes: List<ChartEntry>?) {
    mMinY = 0.0
  }

  override val maxYModulo: Int get() {
    return 4
  }

  override val maxYFallback: Double get() {
    return 2.0
  }

  override val minYFallback: Double get() {
    return 0.0
  }
}
