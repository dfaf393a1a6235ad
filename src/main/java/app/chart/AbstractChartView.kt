/*
 * Provides the shared scaling and drawing logic for a time-based chart, while subclasses draw the
 * bars and lines. Assigning rawData tells rawInputCallback whether the list is empty, derives a y
 * range symmetric around zero (or the subclass fallbacks for all-zero data) and invalidates.
 * onMeasure turns the view size, the abstract paddings and the axis counts into drawHeight,
 * drawWidth and the grid intervals, which valueToY, the grid lines and the labels then rely on.
 * onDraw stacks grid lines, subclass hooks and y labels in a fixed order, and subclasses report
 * selections through dispatchSelection, which drops repeats of the same time.
 */
package app.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import io.mirilin.dalretia.R
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import util.DimensionUtils
import util.roundToDigits

abstract class AbstractChartView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    var mTotalWidth = 0
    var mTotalHeight = 0
    var drawWidth = 0f
    var drawHeight = 0f
    var mMaxY = 0.0
    var mMinY = 0.0
    var yInterval = 0f
    var xInterval = 0f
    /**
     * Invoked by dispatchSelection with the selected time, the end time and the ChartValue.
     */
    var selectionCallback: Function3<Any?, Any?, Any?, Any?>? = null
    /**
     * Invoked on every rawData assignment with true when the new list is empty.
     */
    var rawInputCallback: Function1<Any?, Any?>? = null
    /**
     * Time of the last dispatched selection; it is reset to 0 whenever rawData changes, so the
     * same time is reported again for new data.
     */
    private var lastSelectionTime = 0L
    val TOP_PADDING_1 = DimensionUtils.dp(25f)
    val TOP_PADDING_2 = DimensionUtils.dp(70f)
    val BOTTOM_PADDING = DimensionUtils.dp(35f)
    val BOTTOM_PADDING2 = DimensionUtils.dp(25f)
    val HORIZONTAL_PADDING = DimensionUtils.dp(14f)
    val STROKE_WIDTH = DimensionUtils.dp(1f)
    val STROKE_WIDTH_2 = DimensionUtils.dp(2f)
    val BAR_WIDTH = DimensionUtils.dp(12f)
    val BAR_STROKE_WIDTH = STROKE_WIDTH_2
    val BAR_GAP_WIDTH = DimensionUtils.dp(1.8f)
    val BAR_RADIUS = DimensionUtils.dp(3f)
    val Y_AXIS_TEXT_BOTTOM_PADDING =  DimensionUtils.dp(3f)
    val Y_AXIS_TEXT_LEFT_PADDING =  DimensionUtils.dp(11f)
    val FONT_SIZE = DimensionUtils.sp(12f)
    val barColor = ResourcesCompat.getColor(resources, R.color.color_175fef, null)
    val selectedBarColor =
        ResourcesCompat.getColor(resources, R.color.color_4993ff, null)
    val axisColor = ResourcesCompat.getColor(resources, R.color.color_0f284d, null)
    val valueLineColor = ResourcesCompat.getColor(resources, R.color.color_0f2848, null)
    val textColor = ResourcesCompat.getColor(resources, R.color.color_637598, null)
    val rippleColor = ResourcesCompat.getColor(resources, R.color.color_4993ff_ripple, null)
    val whiteColor = Color.WHITE
    open var yIndicatorDigits = 1
    /**
     * Durations in milliseconds held as Int; oneDay is 86,400,000, which still fits.
     */
    val halfHour = 30 * 60 * 1000
    val oneHour = 2 * halfHour
    val halfDay = 12 * oneHour
    val oneDay = 24 * oneHour
    val xCheckCalendar: Calendar = Calendar.getInstance()
    abstract var xAxisCount: Int
    abstract var yAxisCount: Int
    open var selectedUnit = "W"
    /**
     * Setting a locale rebuilds every time format with it; until then the formats below use the
     * default locale.
     */
    var locale: Locale = Locale.getDefault()
        set(value) {
            field = value
            xAxisTimeFormat = SimpleDateFormat("HH:mm", field)
            xAxisHourFormat = SimpleDateFormat("HH", field)
            xAxis12HourFormat = SimpleDateFormat("a", field)
            xAxisMinuteFormat = SimpleDateFormat("mm", field)
            xAxisSecondFormat = SimpleDateFormat("ss", field)
            xAxisFullTimeFormat = SimpleDateFormat("HH:mm:ss a", field)
            xAxisCoordinatesFullTimeFormat = SimpleDateFormat("yyyy/MM/dd hh:mm:ss a", field)
        }
    open var xAxisTimeFormat = SimpleDateFormat("HH:mm")
    open var xAxisHourFormat = SimpleDateFormat("HH")
    open var xAxis12HourFormat = SimpleDateFormat("a")
    open var xAxisMinuteFormat = SimpleDateFormat("mm")
    open var xAxisSecondFormat = SimpleDateFormat("ss")
    open var xAxisFullTimeFormat = SimpleDateFormat("HH:mm:ss a")
    open var xAxisCoordinatesFullTimeFormat =
        SimpleDateFormat("yyyy/MM/dd hh:mm:ss a")
    val dotRadius = DimensionUtils.dp(4f)
    val valueLinePath = Path()
    val valueLinePaint =
        Paint().apply {
            color = valueLineColor
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = BAR_STROKE_WIDTH
        }
    val valueDashLinePath = Path()
    val valueDashLinePaint =
        Paint().apply {
            pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
            color = valueLineColor
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = BAR_STROKE_WIDTH
        }
    val dotPaint =
        Paint().apply {
            color = selectedBarColor
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = STROKE_WIDTH
        }
    var xAxisPath = Path()
    val barPaint =
        Paint().apply {
            color = barColor
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = BAR_STROKE_WIDTH
        }
    val barStrokePaint =
        Paint().apply {
            color = axisColor
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH
        }
    val xAxisPaint =
        Paint().apply {
            color = axisColor
            isAntiAlias = true
            isDither = true
            pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = STROKE_WIDTH
        }
    val yAxisPaint =
        Paint().apply {
            color = axisColor
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = STROKE_WIDTH
        }
    val textPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            textSize = FONT_SIZE
        }
    val ripplePaint =
        Paint().apply {
            color = rippleColor
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = BAR_STROKE_WIDTH
            // Set after color, so this alpha of 66 out of 255 replaces the alpha that came with
            // rippleColor.
            alpha = 66
        }
    /**
     * The steps run in order: the empty flag goes out first, then the symmetric range, then the
     * subclass hook, which may change mMaxY and mMinY, then the all-zero fallback, which overrides
     * both. An empty list counts as all zero, so it also gets the fallbacks; otherwise mMaxY and
     * mMinY would both be 0 and valueToY would divide by a zero range.
     */
    var rawData: List<ChartValue> = emptyList()
        set(value) {
            field = value
            lastSelectionTime = 0
            rawInputCallback?.invoke(value.isEmpty())
            // Symmetric range around zero
            mMaxY = computeMaxY(value)
            mMinY = -1 * mMaxY
            onRawDataChanged(value)
            if (isAllZero(value)) {
                mMaxY = maxYFallback
                mMinY = minYFallback
            }

            invalidate()
        }

    /**
     * A null list counts as all zero, and so does an empty one, because the loop never runs.
     */
    open fun isAllZero(value: List<ChartValue>?): Boolean {
        value ?: return true
        for (index in value.indices) {
            if (value[index].value != 0.0) return false
        }

        return true
    }

    abstract val maxYFallback: Double
    abstract val minYFallback: Double
    /**
     * The largest absolute value sets the top of the scale, and the bottom mirrors it. An empty
     * list yields 0.0. For example, if the largest rounded magnitude is 1.5, then (1.5 *
     * 10).toInt() is 15, which is odd, so the result becomes 1.6.
     */
    open fun computeMaxY(value: List<ChartValue>): Double {
        val maxY = value.map {
            abs(it.value).roundToDigits(yIndicatorDigits, RoundingMode.CEILING)
        }.maxOrNull() ?: 0.0
        var result = maxY

        // An odd first decimal digit is bumped up by 0.1
        if ((result * 10).toInt() % 2 != 0) {
            result += 0.1
        }

        return result
    }

    abstract val mPaddingTop: Float
    abstract val mPaddingBottom: Float
    open fun onRawDataChanged(value: List<ChartValue>) {}

    // Notifies the callback only when the selected time changes
    fun dispatchSelection(time: Long, endTime: Long, data: ChartValue) {
        if (selectionCallback != null) {
            if (lastSelectionTime == time) {
                return
            }

            lastSelectionTime = time
            selectionCallback?.invoke(time, endTime, data)
        }
    }
    abstract fun acceptsTime(time: Long): Boolean
    open fun isTimeSelectable(time: Long): Boolean {
        return true
    }
    /**
     * Maps mMaxY to mPaddingTop and mMinY to mPaddingTop + drawHeight. With mMaxY 2 and mMinY -2,
     * a value of 0 gives (2 - 0) / 4 = 0.5, which is mid-height. This needs onMeasure to have set
     * drawHeight first.
     */
    fun valueToY(value: Double): Float {
        return mPaddingTop + ((mMaxY - value) / (mMaxY - mMinY)).toFloat() * drawHeight
    }

    /**
     * Overwrites the shared xCheckCalendar on each call; the check is true only at an exact hour
     * in the calendar's time zone.
     */
    open fun isFullHour(milli: Long): Boolean {
        xCheckCalendar.timeInMillis = milli

        return xCheckCalendar.get(Calendar.MINUTE) == 0 &&
               xCheckCalendar.get(Calendar.SECOND) == 0 &&
               xCheckCalendar.get(Calendar.MILLISECOND) == 0
    }

    open fun drawOverlay(canvas: Canvas) {}
    open fun drawBackground(canvas: Canvas) {}
    open fun drawForeground(canvas: Canvas) {}
    abstract fun drawBars(canvas: Canvas)
    /**
     * Draws yAxisCount full-width lines; since yInterval is drawHeight / (yAxisCount - 1), the
     * last one lands at mPaddingTop + drawHeight.
     */
    open fun drawYAxisLines(canvas: Canvas) {
        for (i in 0 until yAxisCount) {
            val y = i * yInterval + mPaddingTop
            canvas.drawLine(0f, y, mTotalWidth.toFloat(), y, yAxisPaint)
        }
    }

    /**
     * Label i is mMaxY minus i steps of (mMaxY - mMinY) / (yAxisCount - 1). With mMaxY 2 and five
     * lines, this gives 2, 1, 0, -1, -2. Each label's baseline sits yAxisTextHeight2 above its
     * grid line, so the text rests just on top of it.
     */
    open fun drawYAxisLabels(
        canvas: Canvas,
        yAxisTextHeight1: Float,
        yAxisTextHeight2: Float,
        yAxisTextWidth1: Float,
        interval: Float
    ) {
        for (i in 0 until yAxisCount) {
            canvas.drawText(
                roundToDigits(
                    mMaxY - (mMaxY - mMinY) / (yAxisCount - 1) * i,
                    yIndicatorDigits, RoundingMode.HALF_UP
                ).toString(),
                yAxisTextWidth1,
                yAxisTextHeight1 + i * interval - yAxisTextHeight2,
                textPaint
            )
        }
    }

    /**
     * Later calls paint over earlier ones: drawBackground runs after the bars and foreground, and
     * only with data, while the labels come last so nothing covers them.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawYAxisLines(canvas)
        drawOverlay(canvas)
        drawBars(canvas)
        drawForeground(canvas)

        if (rawData.isNotEmpty()) {
            drawBackground(canvas)
        }

        drawYAxisLabels(canvas, mPaddingTop, Y_AXIS_TEXT_BOTTOM_PADDING, Y_AXIS_TEXT_LEFT_PADDING, yInterval)
    }

    /**
     * Uses the spec sizes whatever their mode. Both axis counts must exceed 1; a count of 1 would
     * make the matching interval infinite or NaN.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mTotalWidth = MeasureSpec.getSize(widthMeasureSpec)
        mTotalHeight = MeasureSpec.getSize(heightMeasureSpec)
        drawHeight = mTotalHeight - mPaddingTop - mPaddingBottom
        drawWidth = mTotalWidth - HORIZONTAL_PADDING * 2
        yInterval = drawHeight / (yAxisCount - 1)
        xInterval = drawWidth / (xAxisCount - 1)
        setMeasuredDimension(mTotalWidth, mTotalHeight)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
