/*
 * Draws bars for time ranges, with positive entries above a zero line and negative entries below
 * it, and keeps one selected entry per side. setData sets initStartTime, stores the raw lists
 * through the timeline filter, picks the selections and currentStartTime, derives a Y range and
 * invalidates. Each drawContent re-filters the raw lists into the visible lists with the info-bar
 * filter and draws them. Taps, long presses and locked touches map the touch x to the nearest time
 * key in xCoordinatesMap, then take an entry from the touched side.
 */
package app.chart

import io.mirilin.dalretia.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Paint
import android.graphics.RectF
import android.util.LongSparseArray
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import app.solvotec.DeferredActionRunnable
import kotlin.math.abs
import kotlin.math.max

open class TwoWayBarChartView constructor(context: Context) : AbstractScrollableChart(context) {
    /**
     * Radii for Path.addRoundRect, given as x,y pairs for top-left, top-right, bottom-right and
     * bottom-left; each array rounds only the top or bottom corners a bar should show.
     */
    val topCorners = floatArrayOf(BAR_RADIUS, BAR_RADIUS, BAR_RADIUS, BAR_RADIUS, 0f, 0f, 0f, 0f)
    val topLeftCorners = floatArrayOf(BAR_RADIUS, BAR_RADIUS, 0f, 0f, 0f, 0f, 0f, 0f)
    val topRightCorners = floatArrayOf(0f, 0f, BAR_RADIUS, BAR_RADIUS, 0f, 0f, 0f, 0f)
    val bottomCorners = floatArrayOf(0f, 0f, 0f, 0f, BAR_RADIUS, BAR_RADIUS, BAR_RADIUS, BAR_RADIUS)
    val bottomLeftCorners = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, BAR_RADIUS, BAR_RADIUS)
    val bottomRightCorners = floatArrayOf(0f, 0f, 0f, 0f, BAR_RADIUS, BAR_RADIUS, 0f, 0f)

    private val barPath: Path = Path()
    private val barRect: RectF = RectF()
    private val negativeBarColor: Int = axisColor
    private val positiveBarColor: Int = barColor
    /**
     * Rebuilt from the raw lists on every drawContent; the touch handlers search these lists.
     */
    var visiblePosRaw: List<ChartEntry>? = null
    var visibleNegRaw: List<ChartEntry>? = null
    var rawPosChartData: List<ChartEntry>? = null
    var rawNegChartData: List<ChartEntry>? = null
    private var selectedPosItem: ChartEntry? = null
    private var selectedNegItem: ChartEntry? = null
    /**
     * Receives the current positive and negative selections; each side keeps its last selection
     * when the other one changes.
     */
    var twoWaySelectionCallback: ((ChartEntry?, ChartEntry?) -> Unit)? = null
    var longPressedCallback: ((ChartEntry?, ChartEntry?) -> Unit)? = null
    var negativeSelectedBarColor = ResourcesCompat.getColor(resources, R.color.bar_chart_view2_negative_selected_bar_color, null)
    var positiveSelectedBarColor = ResourcesCompat.getColor(resources, R.color.bar_chart_view2_positive_selected_bar_color, null)
    override val mPaddingTop: Float = TOP_PADDING_1
    override val mPaddingBottom: Float = BOTTOM_PADDING
    override var yAxisCount = 5
    override var xAxisCount = 25
    open val chartRawTimeLength: Int = 24
    override val singleData: Boolean = false

    override val maxYFallback: Double = 0.6
    override val minYFallback: Double = -0.6

    final override fun onTouchEvent(event: MotionEvent?): Boolean {
        // With no raw data on either side, the event is consumed without reaching the base class,
        // so no gesture handling runs.
        if (rawPosChartData.isNullOrEmpty() && rawNegChartData.isNullOrEmpty()) {
            return true
        }

        super.onTouchEvent(event)
        return true
    }

    final override fun drawContent(canvas: Canvas) {
        // Filtering runs every frame because the info-bar filter reads currentStartTime at call
        // time.
        filterVisibleData()
        drawBars(canvas, visiblePosRaw, true)
        drawBars(canvas, visibleNegRaw, false)
    }

    final override fun onLongPress(e: MotionEvent) {
        // Only touches above the zero line are handled, since a smaller y is higher on screen; the
        // item may be null and the second argument is always null.
        e?.let { ev ->
            if (ev.y < valueToY(0.0)) {
                // top area
                val item = findItemAt(ev.x, visiblePosRaw)
                longPressedCallback?.invoke(item, null)
            }
        }
    }

    final override fun onTap(e: MotionEvent) {
        val positive = e.y < valueToY(0.0)
        val data = if (positive) visiblePosRaw else visibleNegRaw
        // The selection changes only when findItemAt finds an entry that covers the touch; a miss
        // skips the callback.
        data?.let { d ->
            findItemAt(e.x, d)?.let { entry ->
                when {
                    positive -> selectedPosItem = entry
                    else -> selectedNegItem = entry
                }
                twoWaySelectionCallback?.invoke(selectedPosItem, selectedNegItem)
            }
        }
    }

    final override fun onTouchLocked(e: MotionEvent) {
        e?.let { ev ->
            val positive = ev.y < valueToY(0.0)
            val data = if (positive) visiblePosRaw else visibleNegRaw
            // Unlike onTap, this takes the entry whose startTime is closest to the nearest key, so
            // any non-empty list yields a selection, even between bars.
            data?.let { d ->
                findNearestKey(xCoordinatesMap, ev.x)?.let { key ->
                    val item = d.minByOrNull { abs(key - it.startTime) }
                    item?.let { entry ->
                        when {
                            positive -> selectedPosItem = entry
                            else -> selectedNegItem = entry
                        }
                        twoWaySelectionCallback?.invoke(selectedPosItem, selectedNegItem)
                    }
                }
            }
        }
    }

    /**
     * Returns the stored x for the key closest to the given time, with ties keeping the earlier
     * index; an empty array gives null. Example: keys 0, 10, 20 at x 5, 15, 25 and key 13 give 15.
     */
    fun LongSparseArray<*>.findNearestValue(key: Long): Float? {
        var value: Float? = null
        var bestDelta = Long.MAX_VALUE
        for (i in 0 until size()) {
            val time = keyAt(i)
            val storedX = valueAt(i) as Number
            val delta = abs(key - time)
            if (delta < bestDelta) {
                bestDelta = delta
                value = storedX.toFloat()
            }
        }
        return value
    }

    /**
     * The reverse of findNearestValue: it finds the time key whose stored x is closest. Example:
     * keys 0, 10, 20 at x 5, 15, 25 and x 18 give key 10.
     */
    private fun findNearestKey(array: LongSparseArray<*>, value: Float): Long? {
        var key: Long? = null
        var bestDelta = Double.MAX_VALUE
        for (i in 0 until array.size()) {
            val time = array.keyAt(i)
            val storedX = array.valueAt(i) as Number
            val delta = abs(value - storedX.toDouble())
            if (delta < bestDelta) {
                bestDelta = delta
                key = time
            }
        }
        return key
    }

    /**
     * Runs at the end of setData, after the Y range and xInterval are set and before the selection
     * callback.
     */
    open fun onDataChanged(posData: List<ChartEntry>?, negData: List<ChartEntry>?) {
        // for overriding purpose
    }

    /**
     * Returns the first entry whose inclusive startTime..endTime holds the key nearest to x, so a
     * nearest key of 200 matches an entry from 100 to 300; otherwise it returns null.
     */
    fun findItemAt(x: Float, data: List<ChartEntry>?): ChartEntry? {
        if (data != null) {
            findNearestKey(xCoordinatesMap, x)?.let { startTime ->
                return data.firstOrNull { startTime in it.startTime..it.endTime }
            }
        }
        return null
    }

    /**
     * A null raw list leaves its visible list as it was instead of clearing it.
     */
    open fun filterVisibleData() {
        val filter = ChartDataFilter(ChartDataFilter.MODE_INFO_BAR, this)
        rawPosChartData?.let { data -> visiblePosRaw = data.filter { filter(it) } }
        rawNegChartData?.let { data -> visibleNegRaw = data.filter { filter(it) } }
    }

    open fun filterData(positive: List<ChartEntry>, negData: List<ChartEntry>?) {
        val filter = ChartDataFilter(ChartDataFilter.MODE_TIME_LINE, this)
        rawPosChartData = positive.filter { filter(it) }
        rawNegChartData = negData?.filter { filter(it) }
    }

    fun setData(
            positive: List<ChartEntry>,
            negData: List<ChartEntry>? = null,
            initStartTime: Long,
            currentStartTime: Long? = null,
            posSelectedEntry: ChartEntry? = null,
            negSelectedEntry: ChartEntry? = null
    ) {
        // Set before filterData because the timeline filter reads initStartTime.
        this.initStartTime = initStartTime

        // filter data
        filterData(positive, negData)
        post(DeferredActionRunnable(this, 11))

        selectedPosItem = posSelectedEntry ?: rawPosChartData?.firstOrNull()
        selectedNegItem = negSelectedEntry ?: rawNegChartData?.firstOrNull()
        // With halfDay H, a positive selection starting 1.5H after initStartTime moves the start
        // to initStartTime + H; one starting 0.5H after keeps initStartTime.
        this.currentStartTime = when {
            currentStartTime != null -> currentStartTime
            selectedPosItem != null && selectedPosItem!!.startTime - initStartTime >= halfDay -> initStartTime + halfDay
            else -> initStartTime
        }

        // calculate max value
        val posList = rawPosChartData?.map { it.value }

        val negList = rawNegChartData?.map { it.value }

        mMaxY = if (posList != null && negList != null) {
            max(computeMaxValue(posList), computeMaxValue(negList))
        } else {
            when {
                posList != null -> computeMaxValue(posList)
                negList != null -> computeMaxValue(negList)
                else -> maxYFallback
            }
        }

        // Mirroring the larger maximum keeps the zero line centred and lets both sides share one
        // scale.
        mMinY = -1 * mMaxY

        if (isAllZero(rawPosChartData) && isAllZero(rawNegChartData)) {
            mMaxY = maxYFallback
            mMinY = minYFallback
        }

        // Example: if drawWidth is 960 and xCount is 25, the 24 gaps give an xInterval of 40.
        xInterval = drawWidth / (xCount - 1)
        onDataChanged(rawPosChartData, rawNegChartData)
        twoWaySelectionCallback?.invoke(selectedPosItem, selectedNegItem)
        invalidate()
    }

    @Suppress("NAME_SHADOWING")
    open fun drawBars(canvas: Canvas, data: List<ChartEntry>?, positive: Boolean) {
        data?.forEach {
            // Positive bars run from the value down to the zero line, shifted half a stroke down;
            // negative bars run from the zero line down to the value, shifted half a stroke up.
            val top: Float = when (positive) {
                true -> valueToY(it.value) + STROKE_WIDTH / 2
                else -> valueToY(0.0) - STROKE_WIDTH / 2
            }
            val bottom: Float = when (positive) {
                true -> valueToY(0.0) + STROKE_WIDTH / 2
                else -> valueToY(it.value) - STROKE_WIDTH / 2
            }

            val selectedEntry = if (positive) selectedPosItem else selectedNegItem
            // An entry matches the selection by equal start and end times, not by identity.
            val selected = selectedEntry != null && it.startTime == selectedEntry.startTime && it.endTime == selectedEntry.endTime

            var lCorner: Float
            val rCorner: Float
            var left = true
            var right = true

            // A start missing from xCoordinatesMap clips the bar to the left padding and leaves
            // that side unrounded; a missing end does the same at HORIZONTAL_PADDING + xInterval *
            // (xCount - 1).
            val startX = xCoordinatesMap[it.startTime]
            when (startX) {
                null -> {
                    left = false
                    lCorner = HORIZONTAL_PADDING
                }
                else -> lCorner = startX
            }

            val endX = xCoordinatesMap[it.endTime]
            when (endX) {
                null -> {
                    rCorner = HORIZONTAL_PADDING + xInterval * (xCount - 1)
                    right = false
                }
                else -> rCorner = endX
            }

            barPaint.color = when {
                selected -> when {
                    positive -> positiveSelectedBarColor
                    else -> negativeSelectedBarColor
                }
                else -> when {
                    positive -> positiveBarColor
                    else -> negativeBarColor
                }
            }

            if (selected) {
                // A selected bar also gets a vertical line at the x nearest its midpoint, 200 for
                // an entry from 100 to 300, running from the zero line to the edge of the Y range.
                xCoordinatesMap.findNearestValue((it.endTime - it.startTime) / 2 + it.startTime)?.let { value ->
                    val x = value.toFloat()
                    when {
                        positive -> {
                            val top = valueToY(mMaxY) + STROKE_WIDTH / 2
                            val bottom = valueToY(0.0)
                            barPaint.strokeCap = Paint.Cap.SQUARE
                            canvas.drawLine(x, top, x, bottom, barPaint)
                        }
                        else -> {
                            val top = valueToY(0.0)
                            val bottom = valueToY(mMinY) - STROKE_WIDTH / 2
                            barPaint.strokeCap = Paint.Cap.SQUARE
                            canvas.drawLine(x, top, x, bottom, barPaint)
                        }
                    }
                }
            }

            // config bar stroke color
            barStrokePaint.color = when (positive) {
                true -> axisColor
                else -> android.graphics.Color.WHITE
            }

            // Corners are rounded on the side away from the zero line, and only at ends that were
            // found in the map.
            val corners = when {
                (left && right) -> when {
                    positive -> topCorners
                    else -> bottomCorners
                }
                left -> when {
                    positive -> topLeftCorners
                    else -> bottomLeftCorners
                }
                right -> when {
                    positive -> topRightCorners
                    else -> bottomRightCorners
                }
                else -> topCorners
            }

            barRect.apply {
                this.left = lCorner
                this.top = top
                this.right = rCorner
                this.bottom = bottom
            }

            // The cap goes back to ROUND after the SQUARE selection line, and barPath is reset
            // after both draws so the next bar starts empty.
            barPath.addRoundRect(barRect, corners, Path.Direction.CW)
            barPaint.strokeCap = Paint.Cap.ROUND
            canvas.drawPath(barPath, barPaint)
            canvas.drawPath(barPath, barStrokePaint)
            barPath.reset()
            // Each time piece becomes a vertical tick at the x nearest its time, spanning this
            // bar's height.
            it.details?.timePieces?.forEach { timePiece ->
                val timePieceTimeLong = (timePiece as Number).toLong()
                xCoordinatesMap.findNearestValue(timePieceTimeLong)?.let { value ->
                    val x = value.toFloat()
                    xAxisPath.run {
                        moveTo(x, top)
                        lineTo(x, bottom)
                        canvas.drawPath(xAxisPath, xAxisPaint)
                        reset()
                    }
                }
            }
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
