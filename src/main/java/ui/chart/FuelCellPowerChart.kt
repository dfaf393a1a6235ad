/*
 * Shows positive and negative series of time-range entries on a fixed, non-scrollable 16-hour
 * chart that starts at 4:00. onDataChanged runs the base setup and then anchors currentStartTime
 * and startTimeLowerBound at 4:00 of the data's day. filterData trims the incoming lists with
 * ChartDataFilter mode 1, and filterVisibleData narrows the stored raw lists again with mode 0.
 * drawBars turns each series into a dashed area path and a solid line path, both kept in reused
 * Path fields.
 */
package ui.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import androidx.core.content.res.ResourcesCompat
import app.chart.ChartEntry
import io.mirilin.dalretia.R
import java.text.SimpleDateFormat
import java.util.Calendar

class FuelCellPowerChart(context: Context) : TimeRangeChart(context) {
    /**
     * Supplies 16 hours to the base class, so ChartDataFilter mode 1 also spans 16 hours for this
     * chart.
     */
    override val chartRawTimeLength: Int get() {
        return rawTimeLength
    }
    /**
     * Returns right after the base call if either list is null. Example: a first entry at 13:27
     * sets both currentStartTime and startTimeLowerBound to 04:00 that day; with empty positive
     * data, nowCalendar's day is used instead.
     */
    override fun onDataChanged(posChartData: List<ChartEntry>?, negChartData: List<ChartEntry>?) {
        super.onDataChanged(posChartData, negChartData)

        if (posChartData == null || negChartData == null) { return }

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = if (posChartData.isNotEmpty()) {
            posChartData.first().timestamp
        } else {
            nowCalendar.timeInMillis
        }
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.HOUR_OF_DAY] = 4
        currentStartTime = calendar.timeInMillis
        startTimeLowerBound = calendar.timeInMillis
        mMinY = 0.0
    }

    /**
     * Filters whatever filterData last stored. A null raw list leaves its old visible list in
     * place.
     */
    override fun filterVisibleData() {
        val visibleFilter = ChartDataFilter(this, 0)
        // keep only points in the visible range
        val posChartRaw = rawPosChartData
        if (posChartRaw != null) {
            val posChartVisible = ArrayList<ChartEntry>()
            for (element in posChartRaw) {
                if (visibleFilter.invoke(element) == true) {
                    posChartVisible.add(element)
                }
            }
            visiblePosRaw = posChartVisible
        }
        val negChartRaw = rawNegChartData
        if (negChartRaw != null) {
            val negChartVisible = ArrayList<ChartEntry>()
            for (element in negChartRaw) {
                if (visibleFilter.invoke(element) == true) {
                    negChartVisible.add(element)
                }
            }
            visibleNegRaw = negChartVisible
        }
    }


    /**
     * Calendar.HOUR is the 12-hour field, but 12 is a multiple of 4, so the result matches the
     * 24-hour clock. 16:00 (HOUR 4) is a tick, 14:00 (HOUR 2) is not, and 16:30 fails on its
     * minutes.
     */
    override fun isEvenHourTick(tickSecondTime: Long): Boolean {
        xCheckCalendar.timeInMillis = tickSecondTime
        val hour = xCheckCalendar[Calendar.HOUR]
        val minute = xCheckCalendar[Calendar.MINUTE]
        return minute == 0 && hour % 4 == 0
    }


    /**
     * Entries without details join a polyline through their bar midpoints in both paths. Entries
     * with timePieces first stroke and clear the line drawn so far. They then add area points
     * midway between the entry start and its first piece, and midway between its last piece and
     * the entry end, and restart the line at the second point. Entries whose timePieces list is
     * empty add nothing.
     */
    override fun drawBars(canvas: Canvas, data: List<ChartEntry>?, isPositive: Boolean) {
        val areaPath = if (isPositive) positiveAreaPath else negativeAreaPath
        val linePath = if (isPositive) positiveLinePath else negativeLinePath
        if (data == null){
            return
        }
        data.forEach { entry ->
            val y = valueToY(entry.value)
            val padding = y + STROKE_WIDTH / 2
            // Times missing from xCoordinatesMap fall back to the left edge for the start and to
            // the last x slot for the end.
            val start = xCoordinatesMap[entry.startTime] ?: HORIZONTAL_PADDING
            val end = xCoordinatesMap[entry.endTime]
                ?: HORIZONTAL_PADDING + xInterval * (xCount - 1)
            val barMid = start + (end - start) / 2
            val barData = entry.details
            // The let block yields Unit, so the run fallback below fires only when details is
            // null.
            barData?.let {
                val timeSeries = barData.timePieces
                if (timeSeries.isNotEmpty()) {
                    // draw line
                    valueLinePaint.color = if (isPositive) negativeColor else positiveColor
                    canvas.drawPath(linePath, valueLinePaint)
                    linePath.reset()

                    // An entry starting at 10:00 whose first piece is at 10:20 gives an area point
                    // at the x nearest 10:10. A null lookup skips that point.
                    xCoordinatesMap.findNearestValue(entry.startTime + (timeSeries.first() - entry.startTime) / 2)
                        ?.let { f ->
                            if (areaPath.isEmpty) {
                                areaPath.moveTo(f, padding)
                            } else {
                                areaPath.lineTo(f, padding)
                            }
                        }
                    xCoordinatesMap.findNearestValue(timeSeries.last() + (entry.endTime - timeSeries.last()) / 2)
                        ?.let { f ->
                            if (areaPath.isEmpty) {
                                areaPath.moveTo(f, padding)
                            } else {
                                areaPath.lineTo(f, padding)
                            }
                            linePath.moveTo(f, padding)
                        }
                }
            } ?: run {
                if (linePath.isEmpty) {
                    linePath.moveTo(barMid, padding)
                } else {
                    linePath.lineTo(barMid, padding)
                }
                if (areaPath.isEmpty) {
                    areaPath.moveTo(barMid, padding)
                } else {
                    areaPath.lineTo(barMid, padding)
                }
            }
        }
        // Both paths are reset after stroking, so each call starts with empty paths.
        barPathPaint.color = if (isPositive) negativeColor else positiveColor
        canvas.drawPath(areaPath, barPathPaint)
        areaPath.reset()
        valueLinePaint.color = if (isPositive) negativeColor else positiveColor
        canvas.drawPath(linePath, valueLinePaint)
        linePath.reset()
    }

    /**
     * A null negChart stores null, not an empty list.
     */
    override fun filterData(posChart: List<ChartEntry>, negChart: List<ChartEntry>?) {
        val chartDataFilter = ChartDataFilter(this, 1)
        // keep chart point in range
        val posChartVisible = ArrayList<ChartEntry>()
        for (element in posChart) {
            if (chartDataFilter.invoke(element) == true) {
                posChartVisible.add(element)
            }
        }
        rawPosChartData = posChartVisible

        var negChartVisible: ArrayList<ChartEntry>? = null
        if (negChart != null){
            negChartVisible = ArrayList<ChartEntry>()
            for (element in negChart) {
                if (chartDataFilter.invoke(element) == true) {
                    negChartVisible.add(element)
                }
            }
        }
        rawNegChartData = negChartVisible
    }

    override val maxYFallback: Double get() {
        return maxYFallbackOverride
    }

    override val minYFallback: Double get() {
        return 0.toDouble()
    }

    override val scrollable: Boolean get() {
        return false
    }

    override var yAxisCount: Int
        get() {
        return yAxisCountOverride
    }
        set(value) {
        yAxisCountOverride = value
    }


    override var xAxisCount: Int
        get() {
        return xAxisCountOverride
    }

        set(value) {
        xAxisCountOverride = value
    }

    override val xCount: Int get() {
        return xCountOverride
    }

    override var xAxisHourFormat: SimpleDateFormat
        get() {
        return xAxisHourFormatOverride
    }

        set(value) {
        xAxisHourFormatOverride = value
    }

    private var maxYFallbackOverride = 2.0

    private var yAxisCountOverride = 5

    private var xAxisCountOverride = 33

    private val rawTimeLength: Int = 16 // 4:00 - 20:00

    /**
     * One slot per oneMin across 16 hours, plus one for the closing edge. With sixty oneMin per
     * hour, that is 16*60+1 = 961.
     */
    private val xCountOverride = rawTimeLength * oneHour / oneMin + 1

    private var xAxisHourFormatOverride = SimpleDateFormat("H")

    private val positiveColor = ResourcesCompat.getColor(resources, R.color.colorYellow, null)
    private val negativeColor = ResourcesCompat.getColor(resources, R.color.colorBlue, null)

    private val positiveLinePath = Path()
    private val positiveAreaPath = Path()
    private val negativeLinePath = Path()
    private val negativeAreaPath = Path()

    /**
     * Strokes the area path with 10-unit dashes and 10-unit gaps. drawBars resets its color on
     * each call.
     */
    private val barPathPaint = Paint().apply {
        color = negativeColor

        isAntiAlias = true
        isDither = true


        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND

        strokeWidth = STROKE_WIDTH

    }

    /**
     * Runs after the fields above, so maxYFallback already returns 2.0; mMaxY therefore starts at
     * 2.0 and mMinY at 0.
     */
    init {
        mMaxY = maxYFallback
        mMinY = minYFallback
    }
}
