/*
 * A ChartEntry predicate that reads the given chart's time fields on every call, so it follows
 * their current values; the mode picks either a 12-hour window from currentStartTime or the
 * timeline window from initStartTime.
 */
package app.chart

class ChartDataFilter constructor(
        private val mode: Int,
        val chart: TwoWayBarChartView
) : (ChartEntry) -> Boolean {
    override fun invoke(chartData: ChartEntry): Boolean {
        return when (mode) {
            // With oneHour 1, currentStartTime 10 and initStartTime 0, an entry from 5 to 15
            // passes by its end and one from 0 to 30 by its length; both also start before 24.
            MODE_INFO_BAR -> {
                // keep entries that start or end within 12 hours from currentStartTime,
                // or that last at least 12 hours
                if (!(chart.currentStartTime <= chartData.startTime && chartData.startTime <= chart.currentStartTime + chart.oneHour * 12
                                || (chart.currentStartTime <= chartData.endTime && chartData.endTime <= chart.currentStartTime + chart.oneHour * 12)
                                || chartData.endTime - chartData.startTime >= chart.oneHour * 12)) {
                    return false
                }
                // only entries starting within one day from initStartTime
                chartData.startTime < chart.initStartTime + chart.oneHour * 24
            }
            else -> {
                // Any mode other than MODE_INFO_BAR lands here; an entry that starts before and
                // ends after the window matches neither bound and is dropped.
                chart.initStartTime <= chartData.startTime && chartData.startTime <= chart.initStartTime + chart.chartRawTimeLength * chart.oneHour ||
                        (chart.initStartTime <= chartData.endTime && chartData.endTime <= chart.initStartTime + chart.chartRawTimeLength * chart.oneHour)
            }
        }
    }

    companion object {
        const val MODE_TIME_LINE = 1
        const val MODE_INFO_BAR = 0
    }
}
