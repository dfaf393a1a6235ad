/*
 * Draws a scrollable time chart: a window of xCount one-minute ticks starting at currentStartTime,
 * which a horizontal drag shifts by whole ticks between initStartTime and initStartTime + halfDay.
 * onDraw draws the y lines (filling yCoordinatesMap), then the bars (rebuilding xCoordinatesMap
 * and xInterval), then the subclass content, which can read both maps, then the y labels. On
 * touch, a down can arm a long press through a Handler, a move either scrolls or is passed to
 * onTouchLocked, and an up within the slop counts as a tap. Every write to isMoving notifies
 * movingCallback.
 */
package app.chart

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.util.LongSparseArray
import android.util.SparseArray
import android.view.MotionEvent
import android.view.ViewConfiguration
import dateutil.isSameDayAndTime
import util.dp
import util.roundToDigits
import java.math.RoundingMode
import java.util.Calendar
import kotlin.math.abs

abstract class AbstractScrollableChart(
    context: Context
) : AbstractChartView(context, null) {

    /**
     * Setting this resets the visible window to its start and allows scrolling up to halfDay
     * later.
     */
    var initStartTime: Long = 0L
        set(value) {
            field = value
            currentStartTime = value
            startTimeLowerBound = value
            startTimeUpperBound = value + halfDay
        }
    val oneMin = 60000
    var currentStartTime: Long = 0L
    var startTimeUpperBound: Long = 0L
    var startTimeLowerBound: Long = 0L
    /**
     * The x at which the last whole-tick shift was applied; the pixels beyond it carry over to the
     * next move.
     */
    var lastX = 0F
    //  yCoordinatesMap记录y坐标，key为索引，value为y坐标
    //  ex. 如YAxisCount是6，则会有六个坐标（0, 1, 2, 3, 4, 5）
    val xCoordinatesMap = LongSparseArray<Float>()
    val yCoordinatesMap = SparseArray<Float>()
    /**
     * Pixels from lastX to the pointer in the latest move; reset to zero on down.
     */
    var scrollDeltaX = 0f

    var longPressable = false

    /**
     * One tick per minute across halfDay, plus one so both ends get a tick.
     */
    open val xCount = halfDay / 60000 + 1

    /**
     * Time shifted per whole tick of drag.
     */
    open var xTimeInterval = oneMin
    private var downX = 0F
    private var downY = 0F
    private var pendingEvent: MotionEvent? = null
    // 还可滑动
    protected open val scrollable = true
    /**
     * computeMaxValue rounds the maximum up to a multiple of 0.1 * maxYModulo.
     */
    protected open val maxYModulo = 2

    private val handler = Handler()
    /**
     * Fires after the long-press timeout unless it is removed by up, cancel or a move beyond the
     * slop; once fired, later moves go to onTouchLocked instead of scrolling.
     */
    private val longPressTask = Runnable {
        val event = pendingEvent
        if (event != null) {
            longPressTriggered = true
            onLongPress(event)
        }
    }
    protected var longPressTriggered = false

    private var isMoving = false
        set(value) {
            field = value
            movingCallback?.invoke(value, currentStartTime)
        }
    var movingCallback: Function2<Any?, Any?, Any?>? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * The left edge is currentStartTime floored to the minute; for example, 90,500 ms gives
     * 60,000. xInterval is recomputed from drawWidth on every draw.
     */
    final override fun drawBars(canvas: Canvas) {
        val top = TOP_PADDING_1
        val bottom = TOP_PADDING_1 + drawHeight

        // 第一个点的时间
        // 更新左端时间戳（因为是滑动的）
        var leftTs = currentStartTime - currentStartTime % oneMin
        // 清空map待更新
        xCoordinatesMap.clear()
        // 更新间隔
        xInterval = drawWidth / (xCount - 1).toFloat()
        val xCount = xCount
        for (i in 0 until xCount) {
            // 计算左端坐标 add i * interval
            val x = HORIZONTAL_PADDING + xInterval * i

            // 1. 将映射 1分钟-x坐标 存入map
            xCoordinatesMap.put(leftTs, x)

            // 2. 如果是整点则画小刻度
            if (isFullHour(leftTs)) {
                canvas.drawLine(x, bottom, x, bottom + 4f.dp, yAxisPaint)
            }

            if (isEvenHourTick(leftTs)) {
                // 偶数时刻画大刻度
                canvas.drawLine(x, bottom, x, bottom + 6f.dp, yAxisPaint)
                xAxisPath.moveTo(x, top)
                xAxisPath.lineTo(x, bottom)
                canvas.drawPath(xAxisPath, xAxisPaint)
                xAxisPath.reset()

                // 3. 绘制时间
                val finalXLabel = formatXLabel(leftTs)
                val xPos = x - textPaint.measureText(finalXLabel) / 2
                val yPos = textPaint.fontMetrics.let { metrics ->
                    metrics.descent - metrics.ascent
                } + bottom + 4f.dp
                canvas.drawText(finalXLabel, xPos, yPos, textPaint)
            }
            // Ticks always advance one minute, whatever xTimeInterval is.
            leftTs += oneMin
        }
    }

    protected open fun formatXLabel(time: Long): String {
        val label = xAxisHourFormat.format(time)
        // A midnight that does not match initStartTime's day reads as "24".
        if (label == "00" && !isSameDayAndTime(xCheckCalendar, time, initStartTime)) return "24"
        return label
    }

    abstract fun drawContent(canvas: Canvas)

    final override fun drawYAxisLines(canvas: Canvas) {
        val count = yAxisCount
        for (i in 0 until count) {
            val y = mPaddingTop + yInterval * i
            canvas.drawLine(0F, y, mTotalWidth.toFloat(), y, yAxisPaint)
            yCoordinatesMap.put(i, y)
        }
    }

    /**
     * drawBars must run before drawContent, because it refreshes xCoordinatesMap and xInterval for
     * the current scroll position.
     */
    final override fun onDraw(canvas: Canvas) {
        drawYAxisLines(canvas)
        drawBars(canvas)
        drawContent(canvas)
        drawYAxisLabels(
            canvas,
            yAxisTextHeight1 = mPaddingTop,
            yAxisTextHeight2 = Y_AXIS_TEXT_BOTTOM_PADDING,
            yAxisTextWidth1 = Y_AXIS_TEXT_LEFT_PADDING,
            interval = yInterval
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Multi-touch gestures are consumed but ignored.
        if (event != null && event.pointerCount > 1) return true
        if (hasNoData()) return true
        super.onTouchEvent(event)

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                scrollDeltaX = 0f
                isMoving = false
                lastX = event.x
                downY = event.y
                downX = event.x
                if (longPressable) {
                    pendingEvent = MotionEvent.obtain(event)
                    handler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout().toLong())
                } else {
                    pendingEvent = null
                }
            }

            MotionEvent.ACTION_UP -> {
                handler.removeCallbacks(longPressTask)
                // Only horizontal distance decides a tap; vertical travel is not checked.
                if (abs(downX - event.x) < touchSlop) {
                    onTap(event)
                }
                isMoving = false
                longPressTriggered = false
                invalidate()
            }

            MotionEvent.ACTION_CANCEL -> {
                // Cancel only drops the pending long press; isMoving and longPressTriggered keep
                // their values.
                handler.removeCallbacks(longPressTask)
            }

            MotionEvent.ACTION_MOVE -> {
                if (longPressTriggered || !scrollable) {
                    onTouchLocked(event)
                    if (longPressable) {
                        pendingEvent = event
                    }
                    invalidate()
                    return true
                }
                scrollDeltaX = event.x - lastX
                val deltaY = event.y - downY

                if (scrollDeltaX == 0f && deltaY == 0f) {
                    return true
                }
                // A mostly vertical move before scrolling starts is ignored, and lastX stays where
                // it was.
                if (!isMoving && abs(deltaY) > abs(scrollDeltaX)) {
                    isMoving = false
                    return true
                }
                if (abs(downX - event.x) > touchSlop) {
                    longPressTriggered = false
                    handler.removeCallbacks(longPressTask)
                }
                // Movement is converted to whole ticks, truncating toward zero; the remainder
                // carries over to later moves.
                val delta = (scrollDeltaX / xInterval).toLong()
                // For example, with xInterval 2 and scrollDeltaX 5, delta is 2 and lastX advances
                // by 4, leaving 1 pixel for the next move; dragging right moves the start earlier.
                lastX += delta * xInterval
                val newStartTime = currentStartTime - xTimeInterval * delta
                // 如果老时间减去1分钟有余，则扔掉余数
                var sto = newStartTime - newStartTime % oneMin
                // Keeps the start within the range set by initStartTime.
                if (sto < startTimeLowerBound) {
                    sto = startTimeLowerBound
                } else if (sto > startTimeUpperBound || startTimeLowerBound > sto) {
                    sto = startTimeUpperBound
                }
                currentStartTime = sto
                isMoving = true
                invalidate()
                return true
            }
        }
        return true
    }

    protected open fun hasNoData(): Boolean {
        // True only when there is no data and singleData is true.
        return (rawData == null || rawData.isEmpty()) && singleData
    }

    protected abstract val singleData: Boolean

    protected open fun isEvenHourTick(time: Long): Boolean {
        xCheckCalendar.timeInMillis = time
        // Calendar.HOUR is the 12-hour field, so 14:00 gives 2, which is even.
        val hour = xCheckCalendar.get(Calendar.HOUR)
        return xCheckCalendar.get(Calendar.MINUTE) == 0 && hour % 2 == 0
    }

    // Time labels go on the even-hour ticks, as drawBars draws them.
    override fun acceptsTime(time: Long): Boolean = isEvenHourTick(time)

    protected abstract fun onTap(event: MotionEvent)

    protected open fun onLongPress(event: MotionEvent) {
        // do nothing
    }

    protected open fun onTouchLocked(event: MotionEvent) {
    }

    protected fun computeMaxValue(values: List<Number>): Double {
        // Takes the largest absolute value after rounding up to yIndicatorDigits, then raises it
        // to a multiple of 0.1 * maxYModulo; for example, 0.7 with modulo 2 gives residual 1 and
        // becomes 0.8. An empty list gives 0.0.
        var maxValue = values.map { abs(it.toDouble()).roundToDigits(yIndicatorDigits, RoundingMode.CEILING) }.maxOrNull() ?: 0.0
        val residual = (10 * maxValue).toInt() % maxYModulo
        if (residual != 0) {
            maxValue += (maxYModulo - residual) * 0.1
        }
        return maxValue
    }
}
