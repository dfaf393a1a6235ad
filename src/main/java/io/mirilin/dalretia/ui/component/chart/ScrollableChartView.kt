/*
 * Draws a horizontally draggable time axis of evenly spaced slots and lets subclasses paint one
 * data item per slot. onRawDataChanged derives the first visible slot time, the allowed scroll
 * range and the slot list from the data. drawBars then lays the slots out using the drag offset,
 * drawing ticks, labels and items found by exact timestamp. onTouchEvent turns drags into
 * whole-slot shifts of currentStartTime, clamped to timeRange and checked by isStartAllowed, and
 * animates the leftover pixel offset back to zero on release; taps and tracking moves set
 * selectedDataTimeRange instead. Nothing is drawn until onRawDataChanged has filled the slot list.
 */
package io.mirilin.dalretia.ui.component.chart

import app.solvotec.DeferredActionRunnable
import app.chart.AbstractChartView
import app.chart.ChartValue
import app.ui.nav.NavigationHelper
import util.DimensionUtils
import util.ListUtils

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator

import androidx.annotation.Keep

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.math.abs

/**
 * An abstract class representing a scrollable chart view.
 */
abstract class ScrollableChartView(
    context: Context,
    attrs: AttributeSet?
) : AbstractChartView(context, attrs) {
    /**
     * Every assignment calls movingCallback with the new value and the current start time, even
     * when the value is unchanged, so each drag step past the touch slop reports again.
     */
    private var isMoving                       = false
        set(value)                             {
            field                              = value
            this.movingCallback?.invoke(value, this.currentStartTime)
        }
    var movingCallback                      : ((Boolean, Long) -> Unit)? = null
    /**
     * Set during a drag whose candidate start fails isStartAllowed; while true, drawBars reuses
     * the saved xCoordinates and drawBackground draws the edge curve.
     */
    private var isOutOfBounds                  = false
    /**
     * When true, or when scrollable is false, a move selects the slot under the finger instead of
     * scrolling; a drag past the slop, a release or a cancel clears it.
     */
    var tracking                               = false
    /**
     * Timestamp of the selected slot or item, set by taps, tracking moves and selectLastMatch;
     * null when selectLastMatch finds no match.
     */
    var selectedDataTimeRange                  = null as Long?
    private var nowTimeMillis: Long?        = null
    /**
     * Horizontal drag distance in pixels since ACTION_DOWN; positive when the finger moves right,
     * which scrolls toward earlier times.
     */
    private var xOffset                        = 0.0f
    private var touchStartX                    = 0.0f
    /**
     * Last touch y, used as the height at which the out-of-bounds curve bulges.
     */
    private var touchY                         = 0.0f
    /**
     * Time of the first visible slot once a drag settles; drags are measured from it, and it
     * changes only on release or on new data.
     */
    var currentStartTime                       = 0L
    /**
     * Milliseconds between neighbouring slots, used both for slot times and for scroll clamping.
     */
    open var xTimeInterval                     : Int = halfHour
    /**
     * Inward depth of the out-of-bounds curve's control point, 50 dp converted to pixels.
     */
    private val curveWidth                     : Float = DimensionUtils.dpToPx(50.0f)
    /**
     * Timestamps of the visible slots, xAxisCount entries from fillStartTimeRange; drawBars and
     * timeAtPosition index into it.
     */
    var currentStartTimeRange                  = ArrayList<Long>()
    /**
     * Maps a slot timestamp, as a string, to the x at which its item was drawn; drawBars fills it
     * and drawOverlay clears it.
     */
    val xDataCoordinatesMap                    = hashMapOf<String, Float>()
    /**
     * Items keyed by exact timestamp, so only items whose timestamp equals a slot time are drawn.
     */
    private val dataByTimestamp                = LongSparseArray<ChartValue>()
    /**
     * x of each slot from the last in-bounds draw, kept so the axis stays still while the drag is
     * out of bounds.
     */
    private val xCoordinates                   = ArrayList<Float>()
    open var scrollable                        = true
    private val decelerateInterpolator         = DecelerateInterpolator()
    private val handler                        = Handler()
    /**
     * Posted on ACTION_DOWN after the system long-press timeout and removed on release, on cancel
     * or when a drag passes the touch slop.
     */
    private val longPressRunnable              = DeferredActionRunnable(this, 9)
    /**
     * Built once with the hour kept and minutes, seconds and milliseconds zeroed, so later reads
     * see the hour at construction, not the current clock.
     */
    val nowCalendar                            : Calendar = Calendar.getInstance().apply {
        // Set system current time / 系统当前时间
        timeInMillis                     = System.currentTimeMillis()
        // Reset the time to the "00:00:00" value / 重置时间
        set                              (Calendar.MINUTE, 0)
        set                              (Calendar.SECOND, 0)
        set                              (Calendar.MILLISECOND, 0)
    }
    /**
     * Format for slot labels; drawBars turns a result of "00" into "24" for a midnight that fails
     * isSameHour.
     */
    open var currentXAxisTextFormat            : SimpleDateFormat = xAxisHourFormat
    /**
     * Earliest and latest allowed start times for a drag, set by updateTimeRange.
     */
    private var timeRange                      = Pair<Long, Long>(0L, 0L)
    /**
     * Distance a finger may move before a touch counts as a drag; also the limit below which a
     * release counts as a tap.
     */
    private val touchSlop                      = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Keeps this setter from being removed or renamed by code shrinking, since ObjectAnimator
     * finds it by reflection from the property name "xOffset" on release.
     */
    @Keep
    fun setXOffset(offset: Float) {
        this.xOffset                           = offset
        invalidate()
    }

    /**
     * 计算startTime
     */
    open fun calcStartTime(rawData: List<ChartValue>): Long {
        // Reads the hour stored in nowCalendar, so the half-day choice below depends on when the
        // view was created, not on the data's own hour.
        val nowHour = this.nowCalendar[Calendar.HOUR_OF_DAY]

        return Calendar.getInstance().run {
            // The day comes from the item ListUtils.firstItem returns, or from nowCalendar when
            // the list is empty.
            this.timeInMillis = if (rawData.isNotEmpty()) {
                ListUtils.firstItem(rawData).timestamp
            } else {
                this@ScrollableChartView.nowCalendar.timeInMillis
            }
            // Reset the time to the "00:00:00" value / 重置时间
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0

            // Starts at midnight before noon and at 12:00 otherwise; e.g. data at 15:37 on a view
            // created at 09:20 gives 00:00 of the data's day.
            if (nowHour < 12) {
                this[Calendar.HOUR_OF_DAY] = 0
            } else {
                this[Calendar.HOUR_OF_DAY] = 12
            }
            this.timeInMillis
        }
    }

    /**
     * Returns the time stamp that should be at the specified position.
     */
    open fun timeAtPosition(x: Float): Long? {
        // Find the slot closest to x
        val xAxisCount = this.currentStartTimeRange.size
        // Scans the slots at their resting positions HORIZONTAL_PADDING + xInterval * i, ignoring
        // xOffset; strict less-than keeps the lower index on a tie. The slot list must be
        // non-empty because index 0 is read unconditionally, and the result is never null despite
        // the nullable type.
        var minDistance = Float.MAX_VALUE
        var index = 0
        for (i in 0 until xAxisCount) {
            val xAxisPadding = this.HORIZONTAL_PADDING
            val distance = abs(x - (this.xInterval * i + xAxisPadding))
            if (distance < minDistance) {
                index = i
                minDistance = distance
            }
        }
        // Returns the value corresponding to x
        // 返回与x对应的值
        return this.currentStartTimeRange[index]
    }

    /**
     * Allowed starts run from the day's start to the last start whose final slot still fits in the
     * day; for instance, 25 slots 30 minutes apart give a latest start of 12:00.
     */
    fun updateTimeRange(startTime: Long) {
        val calendar = Calendar.getInstance()
        NavigationHelper.setStartOfDay(calendar, startTime)

        val canvasStart = calendar.timeInMillis
        val endTime = canvasStart + oneDay
        val canvasEndOfDay = endTime - (this.xAxisCount - 1) * this.xTimeInterval

        // Set the timeRange based on the updated start and end times
        this.timeRange = Pair(canvasStart, canvasEndOfDay)
    }

    /**
     * Compares the input time with the reference time of the loaded data.
     */
    fun isSameHour(dataPickTime: Long): Boolean {
        // Passes the shared calendar, the time to test and the day reference from onRawDataChanged
        // (or the current clock before any data arrives) to NavigationHelper.compareHour.
        val xCheckCalendar = this.xCheckCalendar
        return NavigationHelper.compareHour(xCheckCalendar, dataPickTime, this.nowTimeMillis ?: System.currentTimeMillis())
    }

    /**
     * Determine if the start of the chart that needs to be drawn can be in this time period.
     * 判断需要画的图表的起点是否可以在这个时间段
     */
    fun isStartAllowed(startTime: Long): Boolean {
        // Last visible slot time for this start; the start must pass isSameHour, and so must the
        // end unless it falls exactly on a 12-hour mark.
        val endTime = startTime + (this.xAxisCount - 1) * this.xTimeInterval
        // The end may also lie exactly on a 12-hour mark
        val isEndTime = xAxisHourFormat.format(endTime).toInt() % 12 == 0 &&
                xAxisMinuteFormat.format(endTime).toInt() == 0
        // Both formats' output is parsed with toInt, so they must produce plain digits; a window
        // ending at the next midnight passes through the 12-hour test even when isSameHour rejects
        // it.
        return this.isSameHour(startTime) && (this.isSameHour(endTime) || isEndTime)
    }

    /**
     * Calendar.HOUR is the 12-hour field, so this is true at minute 0 of even hours in both halves
     * of the day: 14:00 gives HOUR 2 and passes, while 13:00 and 14:30 fail. It overwrites the
     * shared xCheckCalendar's time.
     */
    open fun isLabelTick(timestamp: Long): Boolean {
        this.xCheckCalendar.timeInMillis = timestamp
        val hour = this.xCheckCalendar[Calendar.HOUR]
        val minute = this.xCheckCalendar[Calendar.MINUTE]

        val timeRangeBoolean = minute == 0

        val scaleX = hour % 2 == 0

        return timeRangeBoolean && scaleX
    }

    /**
     * Selects the last data item that matches the predicate, or clears the selection if none does.
     */
    fun selectLastMatch(list: List<ChartValue>, predicate: (ChartValue, Long) -> Boolean) {
        // An empty list leaves the current selection alone; a non-empty list with no match clears
        // it to null.
        if (list.isNotEmpty()) {
            val calendar = Calendar.getInstance()
            // The predicate receives the start of the first item's day as its second argument.
            NavigationHelper.setStartOfDay(calendar, ListUtils.firstItem(list).timestamp)
            val match = list.lastOrNull { predicate(it, calendar.timeInMillis) }
            this.selectedDataTimeRange = match?.timestamp
        }
    }

    /**
     * Fills the visible time slots starting at the given time.
     */
    fun fillStartTimeRange(startTime: Long) {
        // Rebuilds the slots from scratch as startTime, startTime + xTimeInterval and so on,
        // xAxisCount entries in all.
        this.currentStartTimeRange.clear()
        (0 until xAxisCount).forEachIndexed { index, _ ->
            this.currentStartTimeRange.add(startTime + index * this.xTimeInterval)
        }
    }

    override fun onRawDataChanged(
        rawData: List<ChartValue>
    ) {
        // Order matters: the start time feeds the day reference, the allowed range and the slots,
        // and the later steps read those.
        this.currentStartTime = this.calcStartTime(rawData)
        // Day reference that isSameHour compares against from now on.
        this.nowTimeMillis = Calendar.getInstance().apply {
            NavigationHelper.setStartOfDay(this, this@ScrollableChartView.currentStartTime)
        }.timeInMillis

        this.updateTimeRange(this.currentStartTime)

        this.fillStartTimeRange(this.currentStartTime)

        // Selects the last item that lands on a label tick; the day-start argument is not used
        // here.
        this.selectLastMatch(rawData) { item, _ ->
            this.isLabelTick(item.timestamp)
        }

        // The index is rebuilt from the rawData property, not the parameter;
        // LongSparseArray.append is cheapest for ascending timestamps, and a repeated timestamp
        // replaces the earlier item.
        this.dataByTimestamp.clear()

        this.rawData.forEach {
            this.dataByTimestamp.append(it.timestamp, it)
        }
    }

    /**
     * Subclasses draw one item at slot position x; drawBars calls this only for slots that pass
     * isSameHour and have an item with that exact timestamp.
     */
    abstract fun drawDataItem(
        x                                      : Float,
        itemTime                               : Long,
        dataItem                               : ChartValue,
        canvas                                 : Canvas
   )

    override fun drawBackground(canvas: Canvas) {
        // Only during an out-of-bounds drag: a closed cubic curve along the edge being pulled,
        // bulging inward by curveWidth at the touch height clamped to the drawing area.
        if (this.isOutOfBounds) {
            val y = when {
                this.touchY < this.mPaddingTop ->
                    this.mPaddingTop
                this.touchY > this.mPaddingTop + drawHeight ->
                    this.mPaddingTop + drawHeight
                else ->
                    this.touchY
            }

            val sx = 0f
            var cx = sx + this.curveWidth

            val sy = this.mPaddingTop
            val ey = this.mPaddingTop + drawHeight

            var ex = sx
            // A leftward drag (negative offset) moves the curve to the right edge and points its
            // control point inward from there.
            if (this.xOffset < 0f) {
                ex = this.mTotalWidth.toFloat()

                cx = ex - this.curveWidth
            }

            this.xAxisPath.apply {
                moveTo(ex, sy)
                cubicTo(ex, sy, cx, y, ex, ey)
                close()
            }

            canvas.drawPath(this.xAxisPath, this.ripplePaint)

            // Reset because xAxisPath is shared with the grid lines in drawBars.
            this.xAxisPath.reset()
        }
    }

    /**
     * Each slot sits at xOffset % xInterval + HORIZONTAL_PADDING + xInterval * i. Whole intervals
     * of the drag are already applied by shifting the slot times, so only the remainder moves
     * pixels: with xInterval 40 and xOffset 100 the slots start two intervals earlier and sit 20
     * px right, and an offset of -100 gives -20 because Kotlin's % keeps the sign.
     */
    final override fun drawBars(
        canvas                                 : Canvas
   ) {
        (0 until this.xAxisCount).forEachIndexed { i, _ ->
            var xAxisX = this.xOffset % this.xInterval + this.HORIZONTAL_PADDING + this.xInterval * i

            // Out of bounds, reuse the saved positions so the axis stops following the finger; in
            // bounds, save them. Slots are visited from 0, so add(i, …) always appends.
            if (this.isOutOfBounds) {
                if (this.xCoordinates.size > i) {
                    xAxisX = this.xCoordinates[i]
                }
            } else {
                if (this.xCoordinates.size <= i) {
                    this.xCoordinates.add(i, xAxisX)
                } else {
                    this.xCoordinates[i] = xAxisX
                }
            }

            val yAxisY = this.drawHeight + this.TOP_PADDING_1

            val xAxisY = this.TOP_PADDING_1.toFloat()
            val xAxisHeight = yAxisY

            val among = this.currentStartTimeRange[i]

            // Slots passing isFullHour get a 4 dp tick below the axis; label ticks get a longer 6
            // dp tick, a full-height grid line and possibly a label.
            if (this.isFullHour(among)) {
                val yAxisHeight = yAxisY + DimensionUtils.dpToPx(4.0f)

                canvas.drawLine(
                    xAxisX.toFloat(),
                    yAxisY.toFloat(),
                    xAxisX.toFloat(),
                    yAxisHeight,
                    this.yAxisPaint
               )
            }

            val isTick = this.isLabelTick(among)

            if (isTick) {
                val yAxisHeight = yAxisY + DimensionUtils.dpToPx(6.0f)

                canvas.drawLine(
                    xAxisX.toFloat(),
                    yAxisY.toFloat(),
                    xAxisX.toFloat(),
                    yAxisHeight,
                    this.yAxisPaint
               )

                this.xAxisPath
                    .moveTo(xAxisX.toFloat(), xAxisY)

                this.xAxisPath
                    .lineTo(xAxisX.toFloat(), xAxisHeight)

                canvas.drawPath(this.xAxisPath, this.xAxisPaint)

                this.xAxisPath.reset()

                val xAxisTextSplit = among
                // acceptsTime decides whether this tick gets text; the label is centred on the
                // tick and placed one text height plus 4 dp below the axis.
                if (this.acceptsTime(xAxisTextSplit)) {
                    var xAxisText = this.currentXAxisTextFormat.format(xAxisTextSplit)
                    // A "00" label on a midnight that fails isSameHour is the end of the day, so
                    // it reads "24".
                    if (xAxisText == "00" && !this.isSameHour(xAxisTextSplit)) {
                        xAxisText = "24"
                    }

                    val textWidth = this.textPaint.measureText(xAxisText)
                    val xAxisTextSplitFloat = xAxisX - textWidth / 2.0f
                    val xAxisTextY =
                        xAxisHeight + this.textPaint.fontMetrics.descent - this.textPaint.fontMetrics.ascent + DimensionUtils.dpToPx(4.0f)

                    canvas.drawText(
                        xAxisText,
                        xAxisTextSplitFloat,
                        xAxisTextY,
                        this.textPaint
                   )
                }
            }

            // This return leaves drawBars entirely, not just this slot, so once a slot reaches the
            // right padding neither its item nor any later slot is drawn.
            if (xAxisX >= this.mTotalWidth - this.HORIZONTAL_PADDING) {
                return
            }

            // Only slots within the loaded period draw data; a slot with no item at its exact time
            // is skipped and the loop continues.
            if (this.isSameHour(among)) {
                // Find the data item for this time / 通过时间找到对应的点
                val dataItem = this.dataByTimestamp.get(among) ?: return@forEachIndexed

                this.drawDataItem(xAxisX.toFloat(), among, dataItem, canvas)

                // Records where the item was drawn, keyed by its timestamp string.
                this.xDataCoordinatesMap[among.toString()] = xAxisX.toFloat()
            }
        }
    }

    override fun drawOverlay(canvas: Canvas) {
        // Empties the positions recorded by drawBars each time the overlay is drawn.
        this.xDataCoordinatesMap.clear()
    }

    final override fun onDraw(canvas: Canvas) {
        // drawBars reads currentStartTimeRange[i] for every slot, so nothing is drawn until
        // onRawDataChanged has filled it.
        if (this.currentStartTimeRange.isEmpty()) {
            // start time range can not be empty
            return
        }
        super.onDraw(canvas)

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The superclass sees every event first; its result is ignored, and this method always
        // returns true so the view keeps receiving the whole gesture.
        super.onTouchEvent(event)

        // Touches are consumed but ignored while there is no data or when they land above the top
        // padding, except for a release or a cancel.
        if (this.rawData.isEmpty()) {
            return true
        }

        // Releases and cancels are let through even above the padding so the tracking, bounds and
        // long-press state is always reset.
        if (event == null || (event.y < this.mPaddingTop && event.action != MotionEvent.ACTION_UP &&
                    event.action != MotionEvent.ACTION_CANCEL)) {
            return true
        }

        this.touchY = event.y

        when (event.action) {
            // isMoving is set false, which reports to movingCallback, before the long-press
            // runnable is scheduled.
            MotionEvent.ACTION_DOWN -> {
                this.isMoving = false
                this.touchStartX = event.x

                this.handler.postDelayed(this.longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
            }

            MotionEvent.ACTION_UP -> {
                this.tracking = false
                this.isOutOfBounds = false

                this.handler.removeCallbacks(this.longPressRunnable)

                this.touchStartX = 0.0f

                // A release with a drag smaller than the touch slop and no move counts as a tap
                // and selects the nearest slot.
                if (abs(this.xOffset) < this.touchSlop && !this.isMoving) {
                    this.timeAtPosition(event.x)?.let {
                        this.selectedDataTimeRange = it
                    }
                }

                // Converts the drag into whole slots, truncated toward zero: with xInterval 40 px,
                // a drag of +100 px moves the start two intervals earlier.
                var targetStartTime = this.currentStartTime - this.xTimeInterval *
                        (this.xOffset / this.xInterval).toLong()

                // If that start is not allowed, settle on the first slot currently shown instead.
                if (!this.isStartAllowed(targetStartTime)) {
                    targetStartTime = ListUtils.firstItem(this.currentStartTimeRange)
                }

                this.currentStartTime = targetStartTime

                // Setting isMoving false reports the new start time to movingCallback.
                this.isMoving = false

                // The slots already reflect the whole intervals, so only the leftover pixel offset
                // is animated back to 0 over 100 ms through setXOffset.
                ObjectAnimator.ofFloat(this, "xOffset", this.xOffset % this.xInterval, 0.0f).apply {
                    this.duration = 100

                    this.interpolator = this@ScrollableChartView.decelerateInterpolator

                    this.start()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // In tracking mode, or when scrolling is off, the finger picks the slot under it
                // and nothing scrolls.
                if (this.tracking || !this.scrollable) {
                    val x = event.x

                    val since = this.timeAtPosition(x)

                    if (since != null) {
                        this.selectedDataTimeRange = since
                    }

                    this.invalidate()

                    return true
                }

                this.xOffset = event.x - this.touchStartX

                // Past the touch slop the gesture becomes a drag: the long press is cancelled and
                // each further move reports isMoving true again.
                if (abs(this.xOffset) > this.touchSlop) {
                    this.isMoving = true

                    this.tracking = false

                    this.handler.removeCallbacks(this.longPressRunnable)
                }

                // Whole slots dragged, truncated toward zero, then converted into a time shift.
                val movedSecs = (this.xOffset / this.xInterval).toLong()

                val movedTime = movedSecs * this.xTimeInterval

                // A rightward drag moves to earlier times and is clamped at the day start; a
                // leftward or zero drag moves later and is clamped at the latest allowed start.
                val startTime = when {
                    movedTime > 0 ->
                        if (this.currentStartTime - movedTime < this.timeRange.first) {
                            this.timeRange.first
                        } else {
                            this.currentStartTime - movedTime
                        }

                    else ->
                        if (this.currentStartTime - movedTime > this.timeRange.second) {
                            this.timeRange.second
                        } else {
                            this.currentStartTime - movedTime
                        }
                }

                // An allowed start refills the slots; otherwise the previous slots stay and the
                // edge curve is shown.
                if (this.isStartAllowed(startTime)) {
                    this.isOutOfBounds = false
                    this.fillStartTimeRange(startTime)
                } else {
                    this.isOutOfBounds = true
                }

                this.invalidate()
            }

            MotionEvent.ACTION_CANCEL -> {
                this.tracking = false
                this.isOutOfBounds = false

                this.handler.removeCallbacks(this.longPressRunnable)

                this.touchStartX = 0.0f
                this.isMoving = false

                // Cancel restores the slots of the last settled start and drops the offset at
                // once, with no animation.
                this.fillStartTimeRange(this.currentStartTime)
                this.setXOffset(0.0f)
            }

            else -> {}
        }

        return true
    }
}
