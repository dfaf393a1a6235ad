/*
 * Line chart that overrides AbstractLineChart's y-label drawing, y-range fitting, and x-tick and
 * selection rules for a 24-hour series of one-minute slots with six y labels. The y range starts
 * at the fallback 0 to 100 and is recomputed by onRawDataChanged. A "%" unit pins the range to 0
 * to 100. Any other unit raises the maximum to a multiple of yAxisCount - 1 so the labels fall on
 * even steps. The shared xCheckCalendar is overwritten by onRawDataChanged, isTimeSelectable and
 * shouldDrawMajorTick, so none of them can rely on a value an earlier call left in it.
 */
package app.chart2

import android.content.Context
import android.graphics.Canvas
import app.chart.AbstractLineChart
import app.chart.ChartValue
import app.ui.nav.NavigationHelper
import java.text.SimpleDateFormat
import java.util.Calendar

class TimeSeriesChart(context: Context) : AbstractLineChart(context) {

    override var yAxisCount = 6
    /**
     * Together with xAxisTimeInterval of 60000 ms, 1441 slots give 1440 one-minute steps.
     */
    override var xAxisCount = 1441

    override val mPaddingTop = TOP_PADDING_1
    override val mPaddingBottom = BOTTOM_PADDING2

    // 15 minutes
    override var maxTimeBetweenPoints = 900000L

    // one minute
    override var xAxisTimeInterval: Int = 60000

    override var yIndicatorDigits: Int = 0

    override var selectedUnit: String = "%"

    override var xAxisTimeFormat: SimpleDateFormat = xAxisHourFormat

    private val maxYDefault = 100.0

    /**
     * Used by init as the starting top of the y range before any data arrives.
     */
    override val maxYFallback: Double
        get() = maxYDefault

    override val minYFallback: Double
        get() = 0.0

    init {

        // Seeds the range from the fallbacks so labels can be drawn before onRawDataChanged runs.
        mMaxY = maxYFallback
        mMinY = minYFallback
    }

    override fun drawYAxisLabels(
        canvas: Canvas,
        top: Float,
        paddingTop: Float,
        labelX: Float,
        rowHeight: Float
    ) {
        // Labels run top to bottom in equal steps. For example, max 100, min 0 and six rows give a
        // step of 20, so the labels are 100, 80, 60, 40, 20, 0, each drawn one rowHeight lower.
        for (i in 0 until yAxisCount) {
            // Calculate Y position
            val yPosition = i * rowHeight + top - paddingTop

            // Calculate the value at this position
            val yValue = mMaxY - ((mMaxY - mMinY) / (yAxisCount - 1)) * i

            if (selectedUnit == "%") com.google.common.reflect.MergedHelpers.roundHalfUp(yValue, yIndicatorDigits) else com.google.common.reflect.MergedHelpers.roundHalfUp(yValue, 1)

            // For "%", the value is truncated to an integer by toInt. Other units are passed as
            // text to formatNumberTextOrDash with 1 and 999999.9.
            val yText = when (yValue) {
                mMaxY -> if(selectedUnit == "%") yValue.toInt().toString() else com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(yValue.toString(), 1, 999999.9)
                else -> if(selectedUnit == "%") yValue.toInt().toString() else com.google.common.reflect.MergedHelpers.formatNumberTextOrDash(yValue.toString(), 1, 999999.9)
            }

            canvas.drawText(
                yText,
                labelX,
                yPosition,
                textPaint
            )
        }
    }

    override fun onRawDataChanged(rawData: List<ChartValue>) {
        // The base class handles the data first, then the start time and y range are set here.
        super.onRawDataChanged(rawData)
        if(rawData.isNotEmpty()){
            val xCalendar = xCheckCalendar
            // The x axis start is taken from the first point's timestamp, normalised through
            // NavigationHelper.setCalendarTime on the shared calendar. An empty list keeps the
            // previous startTime.
            NavigationHelper.setCalendarTime(xCalendar, rawData.first().timestamp)
            startTime = xCalendar.timeInMillis
        }
        if (selectedUnit == "%") {
            mMaxY = 100.0
        } else {
            // An empty list yields null, which leaves mMaxY at its previous value.
            val maxYValue = rawData.maxByOrNull { it.value }
            if (maxYValue != null) {
                // With yAxisCount 6 the ceiling is 5. A max of 37 leaves remainder 2 and becomes
                // 40, giving labels 40, 32, 24, 16, 8, 0. A max of 37.5 also becomes 40, and 35
                // stays 35.
                val ceiling = (yAxisCount - 1).toDouble()
                val remainder = maxYValue.value % ceiling
                mMaxY = if (remainder == 0.0) {
                    maxYValue.value
                } else {
                    maxYValue.value + (ceiling - remainder)
                }
            }
        }
        // The lower bound is 0 for every unit and every data set.
        mMinY = 0.0
    }

    override fun isTimeSelectable(timestamp: Long): Boolean {
        // Calendar.HOUR is the 12-hour field (0 to 11), so even values select hours 0, 2, ..., 22
        // of the day, and only on the full hour.
        if (isFullHour(timestamp)) {
            val calendar = xCheckCalendar
            calendar.timeInMillis = timestamp
            if (calendar.get(Calendar.HOUR) % 2 == 0) return true
        }
        return false
    }

    override fun shouldDrawMajorTick(timestamp: Long): Boolean {
        xCheckCalendar.timeInMillis = timestamp
        val hour = xCheckCalendar.get(Calendar.HOUR)
        // Major ticks fall at minute 0 when the 12-hour field is 0, 4 or 8, which is hours 0, 4,
        // 8, 12, 16 and 20 of the day.
        return xCheckCalendar.get(Calendar.MINUTE) == 0 && hour % 4 == 0
    }

    /**
     * Accepted times follow the same rule as major ticks.
     */
    override fun acceptsTime(timestamp: Long) = shouldDrawMajorTick(timestamp)
}
