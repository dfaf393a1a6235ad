package report

import android.content.Context
import app.chart.BarChartView2
import app.chart.ChartEntry

/**
 * The battery daily report's two-way bar chart: energy charged above the zero line, discharged
 * below it.
 */
class BatteryReportBarChart(context: Context) : BarChartView2(context) {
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
