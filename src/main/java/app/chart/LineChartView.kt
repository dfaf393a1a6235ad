/*
 * Builds a line series one point at a time. drawDataItem extends a solid path, or adds a dashed
 * link across a time gap, and records the point that falls in the selected time slot.
 * drawForeground strokes both paths, resets them and marks the selection with a vertical line and
 * a dot. drawOverlay clears the solid path and the selection.
 */
package app.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import io.mirilin.dalretia.ui.component.chart.ScrollableChartView
import kotlin.math.abs

abstract class LineChartView(context: Context) : ScrollableChartView(context, null) {
    override var yAxisCount = 2
    override var xAxisCount = 25
    private var selectedX: Float? = null
    private var selectedY: Float? = null

    override val mPaddingTop: Float = TOP_PADDING_1
    override val mPaddingBottom: Float = BOTTOM_PADDING

    private var lastX = 0f
    private var lastY = 0f
    private var lastTime = 0L
    abstract var maxTimeBetweenPoints: Long
    open val lineColor: Int = selectedBarColor
    open val dotColor: Int = selectedBarColor


    final override fun drawForeground(canvas: Canvas) {
        valueLinePath.run {
            canvas.drawPath(this, valueLinePaint)
            reset()
        }

        valueDashLinePath.run {
            canvas.drawPath(this, valueDashLinePaint)
            reset()
        }

        dotPaint.color = dotColor
        if (selectedX != null && selectedY != null) {
            selectedX?.let { x ->
                selectedY?.let { y ->
                    canvas.drawLine(x,
                            mPaddingTop,
                            x,
                            drawHeight + mPaddingTop,
                            dotPaint.apply { strokeWidth = STROKE_WIDTH_2 })
                    canvas.drawCircle(x, y, dotRadius, dotPaint.apply {
                        color = whiteColor
                        style = Paint.Style.STROKE
                    })
                    canvas.drawCircle(x, y, dotRadius, dotPaint.apply {
                        color = dotColor
                        style = Paint.Style.FILL
                        strokeWidth = STROKE_WIDTH
                    })
                }
            }
        }
    }

    final override fun drawOverlay(canvas: Canvas) {
        super.drawOverlay(canvas)
        valueLinePath.reset()
        selectedX = null
        selectedY = null
    }

    final override fun drawDataItem(x: Float, time: Long, chartValue: ChartValue, canvas: Canvas) {
        val y = valueToY(chartValue.value)
        // An empty path means this is the first point since the last reset, so the path only moves
        // to it.
        if (valueLinePath.isEmpty) {
            valueLinePath.moveTo(x, y)
        } else {
            // With maxTimeBetweenPoints 3000, a point at timestamp 5000 after one at 1000 leaves a
            // gap of 4000, so a dashed segment joins them and the solid path restarts at the new
            // point.
            if (chartValue.timestamp - lastTime > maxTimeBetweenPoints) {
                valueDashLinePath.moveTo(lastX, lastY)
                valueDashLinePath.lineTo(x, y)
                valueLinePath.moveTo(x, y)
            } else {
                valueLinePath.lineTo(x, y)
            }
        }

        selectedDataTimeRange?.let { timeRange ->
            val inRange = timeRange - time in 0L until xTimeInterval
            if (inRange) {
                selectedX = x
                selectedY = y
                dispatchSelection(time, time + xTimeInterval, chartValue)
            }
        }
        lastX = x
        lastY = y
        lastTime = chartValue.timestamp
    }
}
