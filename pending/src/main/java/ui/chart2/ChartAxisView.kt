package ui.chart2

import android.content.Context
import app.chart.BarChartView2

/**
 * Chart with 5 Y and 25 X axis lines by default, changeable through the setters.
 */
open class ChartAxisView(context: Context) : BarChartView2(context) {

  private var yAxes = 5

  private var xAxes = 25

  override fun getYAxisCount(): Int = yAxes

  override fun getXAxisCount(): Int = xAxes

  override fun setYAxisCount(value: Int) {
    yAxes = value
  }

  override fun setXAxisCount(value: Int) {
    xAxes = value
  }

  /**
   * Ignores the incoming data and always pins the Y axis minimum to zero.
   */
  override fun onDataChanged(data: List<ChartData>, axes: List<AxisData>) {
    mMinY = 0.0
  }

  override fun getMaxYModulo(): Int {
    return 4
  }

  override fun getMaxYFallback(): Double {
    return 2.0
  }

  override fun getMinYFallback(): Double {
    return 0.0
  }
}
