/*
 * Base time-window chart. On new data it pins startTimeLowerBound to 4:00 on the day of the first
 * positive entry and startTimeUpperBound to four hours later. It keeps an incoming entry only when
 * a ServiceLambda built with this chart and 15 returns true. Subclasses change the window length
 * through chartRawTimeLength, which is 16 here.
 */
package ui.chart

import android.content.Context
import app.chart.ChartEntry
import app.dispatch.ServiceLambda
import ui.chart2.ChartAxisView
import java.text.SimpleDateFormat
import java.util.Calendar

open class TimeRangeChart(context: Context) : ChartAxisView(context) {
    /**
     * Only a null posChart stops the update; negChart may be null. Example: a first entry at 09:45
     * gives a lower bound of 04:00 and an upper bound of 08:00 that day, and mMinY is reset to 0.
     */
    override fun onDataChanged(posChart: List<ChartEntry>?, negChart: List<ChartEntry>?) {
        super.onDataChanged(posChart, negChart)
        if (posChart == null) {
            return
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = if (posChart.isNotEmpty()) {
            posChart.first().timestamp
        } else {
            nowCalendar.timeInMillis
        }
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.HOUR_OF_DAY] = 4
        startTimeLowerBound = calendar.timeInMillis
        startTimeUpperBound = calendar.timeInMillis + oneHour * 4
        mMinY = 0.0
    }

    override val chartRawTimeLength: Int get() {
        return this.chartRawTimeLengthOverride
    }


    private val chartRawTimeLengthOverride: Int = 16

    /**
     * Creation time truncated to the hour, used when there is no data.
     */
    val nowCalendar: Calendar = Calendar.getInstance().apply {
        timeInMillis = System.currentTimeMillis()
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private var xAxisHourFormatOverride: SimpleDateFormat = SimpleDateFormat("H")

    override var xAxisHourFormat: SimpleDateFormat
        get() {
            return xAxisHourFormatOverride
        }
        set(value) {
            xAxisHourFormatOverride = value
        }

    /**
     * The output lists are built fresh each call, and a null negChart stores null in
     * rawNegChartData. Comparing with true skips any result that is not Boolean true.
     */
    override fun filterData(posChart: List<ChartEntry>, negChart: List<ChartEntry>?) {
        val chartDataFilter = ServiceLambda(this, 15)
        // keep chart point in range
        val posChartVisible = ArrayList<ChartEntry>()
        for (element in posChart) {
            if (chartDataFilter.invoke(element) == true) {
                posChartVisible.add(element)
            }
        }
        rawPosChartData = posChartVisible

        var negChartVisible: ArrayList<ChartEntry>? = null
        if (negChart != null) {
            negChartVisible = ArrayList()
            for (element in negChart) {
                if (chartDataFilter.invoke(element) == true) {
                    negChartVisible.add(element)
                }
            }
        }
        rawNegChartData = negChartVisible
    }
}
