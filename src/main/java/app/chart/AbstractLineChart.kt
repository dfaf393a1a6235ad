/*
 * Draws a fixed-length time line chart on top of AbstractChartView. Each raw point is placed on
 * the tick whose formatted full time equals the point's formatted timestamp. The chart draws
 * ticks, labels, the value line and a marker for the selected point, and touch moves the selection
 * to the nearest placed point. coordinateMap is the shared cache: it is cleared when the data
 * changes or the view is measured, drawValueLine rebuilds it, and onTouchEvent reads it. selectedX
 * is set by touch or by a rebuild, drawValueLine turns it into selectedY and selectedIndex, and
 * drawBackground draws the marker and dispatches the selection.
 */
package app.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import dateutil.applyTime
import dateutil.isSameDayAndTime
import util.dp
import util.sp
import kotlin.math.abs

abstract class AbstractLineChart(context: Context) : AbstractChartView(context, null) {

    // Selected data
    internal var selectedX = 0F
    /**
     * Stays null until drawValueLine finds a point at selectedX; while it is null, drawBackground
     * draws no marker and dispatches nothing.
     */
    internal var selectedY: Float? = null
    // <Time, X-Axis>
    internal val coordinateMap = HashMap<String, Float>() // coordinate mapping for drawing line
    /**
     * Index into rawData of the point drawn at selectedX; when several points share that x, the
     * last one wins.
     */
    internal var selectedIndex: Int? = null

    override var yAxisCount = 5
    /**
     * With the interval of 1000 ms set in init, tick i sits at startTime + 1000 * i, so ticks 0 to
     * 1800 cover 1,800,000 ms (30 minutes).
     */
    override var xAxisCount = 1801
    open var xAxisTimeInterval = 0

    val topPadding = TOP_PADDING_2
    val bottomPadding = BOTTOM_PADDING
    var startTime = 0L
    /**
     * A step between consecutive placed points longer than this is drawn as a dashed segment
     * instead of a solid one.
     */
    abstract var maxTimeBetweenPoints: Long

    private val indicateDotRadius = 8f.dp
    private val pillWidth = 51f.dp
    private val pillHeight = 23f.dp
    private val indicateBounds = RectF()
    private val indicateBoxText = 25f.sp
    private val timePromptTextSize = 18f.sp
    private val originTextSize = 13f.sp
    private val indicatorTriangleWidth = 4f.sp
    private val indicatorTriangleHeight = 4f.dp
    private val indicateBoxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = whiteColor
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        textSize = indicateBoxText
    }
    private val pillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = whiteColor
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        textSize = timePromptTextSize
    }
    private val originPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        textSize = originTextSize
    }

    /**
     * Sets a default start from the current time; onRawDataChanged replaces it with the first
     * point's timestamp once data arrives.
     */
    init {
        // Initialize start time and xAxis time interval
        xAxisTimeInterval = 1000
        xCheckCalendar.applyTime(System.currentTimeMillis())
        startTime = xCheckCalendar.timeInMillis
    }

    override val mPaddingTop: Float get() = topPadding

    override val mPaddingBottom: Float get() = bottomPadding

    override fun onRawDataChanged(rawData: List<ChartValue>) {
        // Empty data keeps the previous startTime, but the cache is still cleared so the next draw
        // rebuilds it.
        if (rawData.isNotEmpty()) startTime = rawData.first().timestamp
        coordinateMap.clear()
    }

    protected abstract fun shouldDrawMajorTick(time: Long): Boolean

    abstract override fun acceptsTime(time: Long): Boolean

    /**
     * For each tick: draw a 4dp minor tick if the time is selectable, a 6dp major tick plus a
     * vertical grid line if shouldDrawMajorTick agrees, and a label if acceptsTime agrees.
     */
    final override fun drawBars(canvas: Canvas) {
        val count = xAxisCount
        for (i in 0 until count) {
            val x = HORIZONTAL_PADDING + xInterval * i
            val top = mPaddingTop
            val bottom = mPaddingTop + drawHeight
            val tickTs = startTime + xAxisTimeInterval * i

            if (isTimeSelectable(tickTs)) {
                canvas.drawLine(x, bottom, x, bottom + 4f.dp, yAxisPaint)
            }

            if (shouldDrawMajorTick(tickTs)) {
                canvas.drawLine(x, bottom, x, bottom + 6f.dp, yAxisPaint)
                xAxisPath.moveTo(x, top)
                xAxisPath.lineTo(x, bottom)
                canvas.drawPath(xAxisPath, xAxisPaint)
                xAxisPath.reset()
            }

            if (acceptsTime(tickTs)) {
                var xLabel = xAxisTimeFormat.format(tickTs)
                // A midnight tick that isSameDayAndTime does not match to startTime is labelled
                // "24", so the midnight at the end of the day reads as 24 rather than 00.
                if (xLabel == "00" && !isSameDayAndTime(xCheckCalendar, tickTs, startTime)) xLabel = "24"
                val xPos = x - textPaint.measureText(xLabel) / 2
                // Puts the label's baseline one text height (descent minus ascent) plus 4dp below
                // the plot bottom.
                val yPos = textPaint.fontMetrics.let { metrics -> metrics.descent - metrics.ascent } + bottom + 4f.dp
                canvas.drawText(xLabel, xPos, yPos, textPaint)
            }
        }
    }

    /**
     * Draws the value line, with dashed segments across gaps longer than [maxTimeBetweenPoints]
     */
    protected fun drawValueLine(canvas: Canvas) {
        // Rebuilding takes two passes: first map every tick's time string to its x, then keep only
        // the entries that some point's time string hits. selectedX ends at the x of the last
        // matched point in rawData order.
        if (coordinateMap.isEmpty()) {
            // <Time, X-Axis> of every tick
            val tickMap = HashMap<String, Float>()
            for (i in 0 until xAxisCount) {
                val x = HORIZONTAL_PADDING + xInterval * i
                val tickTs = startTime + xAxisTimeInterval * i
                tickMap[xAxisCoordinatesFullTimeFormat.format(tickTs)] = x
            }
            for (chartValue in rawData) {
                val key = xAxisCoordinatesFullTimeFormat.format(chartValue.timestamp)
                val x = tickMap[key]
                if (x != null) {
                    coordinateMap[key] = x
                    selectedX = x
                }
            }
        }
        valueLinePath.reset()
        valueDashLinePath.reset()
        var lastX = 0F
        var lastTime = 0L
        var lastY = 0F
        for (i in 0 until rawData.size) {
            val value = rawData[i].value
            val x = coordinateMap[xAxisCoordinatesFullTimeFormat.format(rawData[i].timestamp)]
            val y = valueToY(value)
            // Runs before the path step, so the selection also updates for the first point.
            if (x != null && x == selectedX) {
                selectedY = y
                selectedIndex = i
            }
            // The first point starts the path even if it matched no tick, in which case it starts
            // at the left padding; later unmatched points are skipped.
            if (valueLinePath.isEmpty) {
                lastTime = rawData[i].timestamp
                when (x) {
                    null -> {
                        lastX = HORIZONTAL_PADDING
                        valueLinePath.moveTo(HORIZONTAL_PADDING, y)
                    }
                    else -> {
                        lastX = x
                        valueLinePath.moveTo(x, y)
                    }
                }
                lastY = y
            } else if (x != null) {
                // For example, with maxTimeBetweenPoints of 60000 and points at t and t+120000, a
                // dash joins the two points and the solid path jumps to the new point.
                if (rawData[i].timestamp - lastTime > maxTimeBetweenPoints) {
                    valueDashLinePath.moveTo(lastX, lastY)
                    valueDashLinePath.lineTo(x, y)
                    valueLinePath.moveTo(x, y)
                } else {
                    valueLinePath.lineTo(x, y)
                }
                lastTime = rawData[i].timestamp
                lastY = y
                lastX = x
            }
        }
        canvas.drawPath(valueLinePath, valueLinePaint)
        canvas.drawPath(valueDashLinePath, valueDashLinePaint)
    }

    override fun drawBackground(canvas: Canvas) {
        // Runs first so that selectedY and selectedIndex reflect the current selectedX before the
        // marker is drawn.
        drawValueLine(canvas)

        val currentSelectedY = selectedY
        if (currentSelectedY != null) {
            // Each apply changes the shared dotPaint in place, so stroke width, colour and style
            // carry into the next draw calls and later frames.
            canvas.drawLine(selectedX, mPaddingTop, selectedX, mPaddingTop + drawHeight, dotPaint.apply {
                strokeWidth = STROKE_WIDTH_2
            })
            canvas.drawCircle(selectedX, currentSelectedY, dotRadius, dotPaint.apply {
                color = whiteColor
                style = Paint.Style.STROKE
            })
            canvas.drawCircle(selectedX, currentSelectedY, dotRadius, dotPaint.apply {
                color = selectedBarColor
                style = Paint.Style.FILL
                strokeWidth = STROKE_WIDTH
            })

            // Dispatch
            val selectIndex: Int? = selectedIndex
            if (selectIndex != null) {
                // Called on every draw while a selection exists, with a window that ends halfHour
                // after the point.
                dispatchSelection(
                    time = rawData[selectIndex].timestamp,
                    endTime = rawData[selectIndex].timestamp + halfHour,
                    data = rawData[selectIndex],
                )
            }
        }
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A size change moves every tick's x, so the cache is dropped; its rebuild also resets
        // selectedX to the last matched point.
        coordinateMap.clear()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        if (rawData.isEmpty()) return true
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val pointer = event.x

                var finalX = -1F
                var minXDiff = Float.MAX_VALUE
                // Snaps to the nearest cached x; on a tie, the first entry in HashMap iteration
                // order is kept.
                for ((_, xCoordinate) in coordinateMap) {
                    val diff = abs(xCoordinate - pointer)
                    if (diff < minXDiff) {
                        minXDiff = diff
                        finalX = xCoordinate
                    }
                }
                selectedX = finalX
            }
        }
        invalidate()
        // Always consumes the event, so this view receives the whole gesture.
        return true
    }

}
