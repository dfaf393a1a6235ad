/*
 * Tests whether a chart entry falls in its owner chart's time window, which starts at
 * initStartTime and lasts a number of hours with both ends included. Mode 0 uses 16 hours, and any
 * other mode uses chartRawTimeLength.
 */
package ui.chart

import app.chart.ChartEntry

class ChartDataFilter(private val owner: FuelCellPowerChart, private val mode: Int) : Function1<Any?, Any?> {
    /**
     * An entry is kept when its startTime or its endTime lies inside the window. With a 04:00
     * start and 16 hours, 19:30–20:30 passes on its start, while 03:00–21:00 fails because neither
     * end is inside.
     */
    override fun invoke(t: Any?): Boolean {
        val chartData = t as ChartEntry
        return when (mode) {
            0 -> {
                // keep chart point in range
                // keep only show points in visible range
                val chart: FuelCellPowerChart = owner
                chartData.run {
                    if (chart.initStartTime <= startTime && startTime <= chart.initStartTime + chart.oneHour * 16) {
                        true
                    } else{ chart.initStartTime <= endTime && endTime <= chart.initStartTime + chart.oneHour * 16 }
                }
            }
            else -> {
                val chart: TimeRangeChart = owner
                chartData.run {
                    if (chart.initStartTime <= startTime && startTime <= chart.initStartTime + chart.oneHour * chart.chartRawTimeLength) {
                        true
                    } else {
                        chart.initStartTime <= endTime && endTime <= chart.initStartTime + chart.oneHour * chart.chartRawTimeLength
                    }
                }
            }
        }
    }
}
