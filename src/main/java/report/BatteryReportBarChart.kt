package report

import android.content.Context
import app.chart.TwoWayBarChartView
import app.chart.ChartEntry

/**
 * The battery daily report's two-way bar chart: energy charged above the zero line, discharged
 * below it.
 */
class BatteryReportBarChart(context: Context) : TwoWayBarChartView(context) {
    fun setDualData(
        charged: List<ChartEntry>,
        discharged: List<ChartEntry>?,
        initStartTime: Long,
        currentStartTime: Long?,
        chargedSelected: ChartEntry?,
        dischargedSelected: ChartEntry?,
    ) {
        setData(charged, discharged, initStartTime, currentStartTime, chargedSelected, dischargedSelected)
    }
}
