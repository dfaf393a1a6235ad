package io.mirilin.dalretia.ui.solrevio.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import app.chart.AbstractChartView
import app.chart.ChartValue
import java.util.Calendar

/**
 * The smart-meter daily report's bar chart of the whole report day, fixed in place (no scrolling):
 * one bar per value of rawData, placed by its time from the start of that day.
 */
class SolreVioFixedBarChartView(context: Context, attrs: AttributeSet?) : AbstractChartView(context, attrs) {
    override var xAxisCount = 25
    override var yAxisCount = 5
    override val maxYFallback: Double = 0.6
    override val minYFallback: Double = -0.6
    override val mPaddingTop: Float = TOP_PADDING_1
    override val mPaddingBottom: Float = BOTTOM_PADDING

    private val barRect = RectF()
    private var dayStart = 0L

    // The day is the one of the first value; with no data, today.
    override fun onRawDataChanged(value: List<ChartValue>) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = value.firstOrNull()?.timestamp ?: System.currentTimeMillis()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        dayStart = calendar.timeInMillis
    }

    override fun acceptsTime(time: Long): Boolean = time >= dayStart && time < dayStart + oneDay

    override fun drawBars(canvas: Canvas) {
        val zeroY = valueToY(0.0)
        // Each value covers half an hour, half of one hour's interval on the x axis.
        val barWidth = xInterval / 2 - BAR_GAP_WIDTH
        for (entry in rawData) {
            if (!acceptsTime(entry.timestamp)) continue
            val x = HORIZONTAL_PADDING + (entry.timestamp - dayStart).toFloat() / oneHour * xInterval
            val y = valueToY(entry.value)
            barRect.set(x, minOf(y, zeroY), x + barWidth, maxOf(y, zeroY))
            canvas.drawRoundRect(barRect, BAR_RADIUS, BAR_RADIUS, barPaint)
        }
    }
}
