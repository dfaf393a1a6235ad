/*
 * Plots a time window inside one local day whose span comes from a ScaleType and can be stepped
 * with scaleIn and scaleOut. calcStartTime ends the window at the latest point's minute and starts
 * it one scale interval earlier, but never before midnight; it also records currentEndTime, whose
 * day rebuildTimeMarkers uses to lay out hourly or ten-minute markers. applyScaleType re-centres
 * the window on the previous window's midpoint and clamps it to that day. The markers decide which
 * times are accepted and labelled, and timeAtPosition snaps a touch to plotted data, then to the
 * nearest slot in currentStartTimeRange.
 */
package ui.smartmeter

import android.content.Context
import android.graphics.Canvas
import app.chart.ChartValue
import app.chart.LineChartView
import app.ui.nav.setToStartOfDay
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.data.ScaleType
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs

open class ScaleTimeChart(context: Context) : LineChartView(context) {

    override val maxYFallback: Double = 250.0

    override val minYFallback: Double = -250.0
    override var yIndicatorDigits: Int = 0
    override var yAxisCount: Int = 5
    override val mPaddingTop = TOP_PADDING_1

    override val mPaddingBottom = BOTTOM_PADDING2

    override var maxTimeBetweenPoints: Long = 900_000L
    override var xAxisCount: Int = 10860 // every 1 seconds
    override var xTimeInterval: Int = 1000
    override var currentXAxisTextFormat: SimpleDateFormat = xAxisTimeFormat

    /**
     * Minute-aligned end of the visible window; null until calcStartTime or applyScaleType sets
     * it.
     */
    var currentEndTime: Long? = null

    /**
     * Populate the Y axis with numbers
     */
    override fun drawYAxisLabels(
        canvas: Canvas, startPadding: Float,
        verticalPadding: Float, xAxisStartX: Float, yInterval: Float
    ) {
        for (i in 0 until yAxisCount) {
            // With mMaxY 400, mMinY -400 and five labels the values read 400, 200, 0, -200 and
            // -400 from the top.
            val yAxisValue = mMaxY - i * ((mMaxY - mMinY) / (yAxisCount - 1))
            val yAxisText = yAxisValue.toInt().toString()
            canvas.drawText(
                yAxisText,
                xAxisStartX,
                i * yInterval + startPadding - verticalPadding,
                textPaint
            )
        }
    }

    override fun computeMaxY(dataPoints: List<ChartValue>): Double {
        // Picks the point with the largest magnitude of either sign, so one scale covers both
        // peaks.
        val maxPoint = dataPoints.maxByOrNull { abs(it.value.toInt()) }

        val abs = abs(maxPoint?.value?.toInt() ?: 0)

        // Halves, rounds up to a multiple of 100 and doubles: a peak of -130 gives 65, adds 35 to
        // reach 100, and returns 200. Data that is all zero, or no data, returns 0.0.
        val maxYCalculated = abs * 2 / 4
        val diff = maxYCalculated.mod(100)
        val maxYApproxHigher = 100 - diff

        return ((if (maxYApproxHigher == 100) maxYCalculated else maxYCalculated + maxYApproxHigher) * 2).toDouble()
    }

    /**
     * Only marker times are accepted, so the accepted set changes with the scale.
     */
    final override fun acceptsTime(time: Long): Boolean = time in timeMarkers

    final override fun onRawDataChanged(dataPoints: List<ChartValue>) {
        super.onRawDataChanged(dataPoints)
        // Markers are rebuilt on every data change, from the day of currentEndTime as it stands at
        // this point.
        rebuildTimeMarkers()
        selectedDataTimeRange?.let { timeRange ->
            val currentStartTime = timeRange.toLong()
            // An existing selection is re-sent for one xTimeInterval step together with the newest
            // point; with no data nothing is sent.
            if (dataPoints.isNotEmpty()) {
                dispatchSelection(
                    currentStartTime,
                    currentStartTime + xTimeInterval,
                    dataPoints.last()
                )
            }
        }
    }

    /**
     * Works in two passes: first the nearest x among coordinates that hold data, then the index in
     * currentStartTimeRange whose slot x, HORIZONTAL_PADDING plus xInterval per index, lies
     * nearest to it. Returns null when no data is plotted or the range is empty; on a tie the
     * earlier entry stays.
     */
    final override fun timeAtPosition(xAxisPos: Float): Long? {
        var minDiff = Float.MAX_VALUE
        var closestCoordinate: Float? = null
        // choose the filled in closest x coordinate
        xDataCoordinatesMap.forEach { (time, xCoordinate) ->
            val diff = abs(xCoordinate - xAxisPos)
            if (diff < minDiff) {
                closestCoordinate = xCoordinate
                minDiff = diff
            }
        }

        if (closestCoordinate == null) return null
        minDiff = Float.MAX_VALUE

        var closesetIndex: Int? = null
        for (timeIndex in currentStartTimeRange.indices) {
            val xCoordinate = HORIZONTAL_PADDING + xInterval * timeIndex
            val diff = abs(xCoordinate - closestCoordinate!!)
            if (diff < minDiff) {
                minDiff = diff
                closesetIndex = timeIndex
            }
        }
        if (closesetIndex == null) return null

        return currentStartTimeRange[closesetIndex]
    }

    final override fun calcStartTime(dataPoints: List<ChartValue>): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis =
            if (dataPoints.isNotEmpty()) dataPoints.last().timestamp else nowCalendar.timeInMillis

        // Truncates the end to its minute, e.g. 10:42:37.5 becomes 10:42:00.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        currentEndTime = calendar.timeInMillis

        val todayCalendar = Calendar.getInstance()
        todayCalendar.setToStartOfDay(currentEndTime)

        val tempEndTime = Calendar.getInstance().also { it.timeInMillis = currentEndTime!! }
        if (tempEndTime[Calendar.SECOND] == 0 && tempEndTime[Calendar.MILLISECOND] == 0
        ) {
        } else {
            tempEndTime.add(Calendar.MINUTE, 1)
        }
        tempEndTime.set(Calendar.SECOND, 0)
        tempEndTime.set(Calendar.MILLISECOND, 0)

        // The start is one scale interval before the end, clamped to midnight of the end's day, so
        // the window never reaches into the previous day.
        tempEndTime.add(Calendar.MINUTE, -scaleType.intervalInMinutes)
        return if (tempEndTime.after(todayCalendar)) {
            tempEndTime.timeInMillis
        } else {
            todayCalendar.timeInMillis
        }
    }

    final override fun isLabelTick(time: Long): Boolean = when (scaleType) {
        // The six hour scale labels only every second hour marker, counted from the start of the
        // local day.
        ScaleType.HOUR_6 -> timeMarkers.indexOf(time).let { it >= 0 && it % 2 == 0 }
        else -> time in timeMarkers
    }

    private val tenMinuteMillis = 600_000L

    /**
     * Marker times for the day of currentEndTime, rebuilt by rebuildTimeMarkers.
     */
    private val timeMarkers = ArrayList<Long>()

    /**
     * Starts at HOUR_3, matching the default xAxisTimeFormat label format.
     */
    private var scaleType = ScaleType.HOUR_3
    /**
     * Multiplier for xAxisCount in applyScaleType: the count is this value times the interval in
     * minutes plus one.
     */
    open var xAxisScaleInMinutes: Int = 60

    /** One step to the next finer scale; MIN_30 is the finest and stays. */
    fun scaleIn() = applyScaleType(
        when (scaleType) {
            ScaleType.MIN_30, ScaleType.HOUR_3 -> ScaleType.MIN_30
            ScaleType.HOUR_6 -> ScaleType.HOUR_3
        }
    )

    /** One step to the next coarser scale; HOUR_6 is the coarsest and stays. */
    fun scaleOut() = applyScaleType(
        when (scaleType) {
            ScaleType.MIN_30 -> ScaleType.HOUR_3
            ScaleType.HOUR_3, ScaleType.HOUR_6 -> ScaleType.HOUR_6
        }
    )

    fun applyScaleType(value: ScaleType) {
        // The old scale is kept because its span locates the midpoint the new window is centred
        // on.
        val previousScale = scaleType
        // Reapplying the current scale returns before anything is recomputed or redrawn.
        if (value == scaleType) {
            return
        }
        scaleType = value

        rebuildTimeMarkers()

        currentXAxisTextFormat = when (scaleType) {
            ScaleType.MIN_30 -> xAxisTimeFormat
            ScaleType.HOUR_3 -> xAxisTimeFormat
            else -> xAxisHourFormat
        }

        // xInterval is drawWidth split over xAxisCount - 1 gaps, so a longer interval gives a
        // smaller step per slot.
        xAxisCount = xAxisScaleInMinutes * (scaleType.intervalInMinutes + 1)
        xInterval = (drawWidth) / (xAxisCount - 1)

        val scaleIntervalInMinutes = scaleType.intervalInMinutes
        // Midpoint of the previous window; the new window extends half its span, minutes times
        // 30_000 ms, to each side of it.
        val middleTime = currentStartTime + (previousScale.intervalInMinutes * 60_000L / 2)

        val midDate = Calendar.getInstance().also {
            it.setToStartOfDay(middleTime)
        }
        var newEndTime = middleTime + scaleIntervalInMinutes * 30_000L
        var newStartTime = middleTime - scaleIntervalInMinutes * 30_000L

        val dayStartTime = midDate.timeInMillis
        val dayEndTime = dayStartTime + oneDay

        // Worked case: a previous 180-minute window from 22:00 has its middle at 23:30; a
        // 360-minute window would end at 02:30, so it is pinned to end at midnight and start at
        // 18:00.
        if (newEndTime > dayEndTime) {
            newEndTime = dayEndTime
            newStartTime = newEndTime - scaleIntervalInMinutes * 60_000L
        }

        when {
            // Likewise a window reaching before the day's midnight is shifted to start exactly at
            // it.
            newStartTime < dayStartTime -> {
                newEndTime = dayStartTime + scaleIntervalInMinutes * 60_000L
                newStartTime = dayStartTime
            }
        }

        currentStartTime = newStartTime
        currentEndTime = newEndTime

        fillStartTimeRange(currentStartTime)
        updateTimeRange(currentStartTime)
        invalidate()
    }

    private fun rebuildTimeMarkers() {
        timeMarkers.clear()
        val dayCalender = Calendar.getInstance()
        // Markers follow the day of currentEndTime; applyScaleType calls this before it moves the
        // window, so there they use the day of the previous end.
        dayCalender.setToStartOfDay(currentEndTime)

        val startTime = dayCalender.timeInMillis
        when (scaleType) {
            ScaleType.MIN_30 -> {
                // 24 × 6 = 144 markers at ten-minute steps, 00:00 through 23:50.
                repeat(24 * 6) {
                    val newTime = startTime + tenMinuteMillis * it
                    timeMarkers.add(newTime)
                }
            }
            ScaleType.HOUR_3, ScaleType.HOUR_6 -> {
                // 24 hourly markers, 00:00 through 23:00; unlike NotificationChart there is none
                // at the next midnight.
                repeat(24) {
                    val newTime = startTime + oneHour * it
                    timeMarkers.add(newTime)
                }
            }
        }
    }
}
