/*
 * Draws a one-day power chart with two-hourly major ticks, a red horizontal alert line at
 * notificationAlertValue and boxed labels at the data's largest positive and most negative points.
 * onRawDataChanged anchors startTime to local midnight of the latest point and rebuilds the hourly
 * markers that gate selection, accepted times and ticks. computeMaxY both scales the Y axis and
 * stores the labelled extremes in maxDataPoints, which drawBackground later reads, so the labels
 * follow the most recent computeMaxY call. Touches are consumed without any handling.
 */
package ui.smartmeter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.NinePatchDrawable
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.chart.AbstractLineChart
import app.chart.ChartValue
import app.ui.nav.setToStartOfDay
import io.mirilin.dalretia.R
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs
import util.dpToPx
import util.sp

class NotificationChart(context: Context) : AbstractLineChart(context) {

    override val maxYFallback: Double = 250.0

    override val minYFallback: Double = -250.0

    override var yIndicatorDigits: Int = 0

    override val mPaddingTop = TOP_PADDING_1

    override val mPaddingBottom = BOTTOM_PADDING2

    override var maxTimeBetweenPoints: Long = 900_000L

    override var xAxisCount: Int = oneDay / 1000 + 1 // every 1 seconds

    override var xAxisTimeFormat: SimpleDateFormat = SimpleDateFormat("HH")

    /**
     * Hour times from startTime up to 24 hours later; filled only in onRawDataChanged, so it is
     * empty until data first arrives.
     */
    private val hourMarkers = ArrayList<Long>()
    private val twoHoursMillis = 2 * oneHour

    /**
     * Only exact hour-marker times are selectable; a time one minute past the hour is rejected.
     */
    override fun isTimeSelectable(time: Long): Boolean = time in hourMarkers

    /**
     * Accepts every second hour counted from startTime: with startTime at 00:00, 02:00 and 24:00
     * pass while 01:00 fails the modulo test.
     */
    override fun acceptsTime(time: Long): Boolean =
        time in hourMarkers && (time - startTime) % twoHoursMillis == 0L

    /**
     * Threshold drawn as the red line; null hides the line and leaves it out of the axis scaling
     * in computeMaxY.
     */
    var notificationAlertValue: Int? = null

    var maxLabelTitle: String = context.getString(R.string.max_in)
    var minLabelTitle: String = context.getString(R.string.max_out)

    /**
     * Written by computeMaxY and read by drawBackground; a point stays null when the data has no
     * value of that sign.
     */
    private val maxDataPoints = MaxDataPoint()

    override fun onRawDataChanged(dataPoints: List<ChartValue>) {
        super.onRawDataChanged(dataPoints)
        val todayCalendar = Calendar.getInstance()
        // Midnight of the latest point's day, so the chart covers the day the newest data belongs
        // to.
        todayCalendar.setToStartOfDay(dataPoints.lastOrNull()?.timestamp)

        startTime = todayCalendar.timeInMillis
        // 25 markers cover both midnights. The list is rebuilt on each change.
        hourMarkers.clear()
        repeat(25) {
            val newTime = startTime + it * oneHour
            hourMarkers += newTime
        }
    }

    /**
     * Returns true for every event without calling super, so the chart claims all touches and the
     * base touch handling never runs.
     */
    override fun onTouchEvent(event: MotionEvent?) = true

    /**
     * Major ticks use the same two-hour rule as acceptsTime, so ticks and accepted times line up.
     */
    override fun shouldDrawMajorTick(time: Long): Boolean =
        time in hourMarkers && (time - startTime) % twoHoursMillis == 0L

    override fun drawYAxisLabels(
        canvas: Canvas,
        startY: Float,
        offsetY: Float,
        startX: Float,
        yInterval: Float
    ) {
        repeat(yAxisCount) {
            // Steps evenly from mMaxY down to mMinY and truncates to Int; with 400 and -400 over
            // five labels the values are 400, 200, 0, -200 and -400.
            val yValue: Int = (mMaxY - it * ((mMaxY - mMinY) / (yAxisCount - 1))).toInt()
            canvas.drawText(yValue.toString(), startX, it * yInterval + startY - offsetY, textPaint)
        }
    }

    override fun computeMaxY(dataPoints: List<ChartValue>): Double {
        // Compares by the truncated Int value, so 12.3 and 12.9 tie and the first wins; the stored
        // point is then the last one with exactly the winner's value, putting the label at the
        // latest occurrence.
        val maxPosPoint = dataPoints.maxByOrNull { it.value.toInt() }
        // A stored extreme is replaced on each change and cleared when the data has no positive or
        // negative value.
        maxDataPoints.maxPosPoint = maxPosPoint?.takeIf { it.value > 0 }?.let { posPoint ->
            dataPoints.lastOrNull { it.value == posPoint.value }
        }

        val maxNegPoint = dataPoints.minByOrNull { it.value.toInt() }
        // Mirrors the positive case: the lowest value, kept only when below zero, moved to its
        // last exact occurrence.
        maxDataPoints.maxNegPoint = maxNegPoint?.takeIf { it.value < 0 }?.let { negPoint ->
            dataPoints.lastOrNull { it.value == negPoint.value }
        }

        // The scale follows the largest of the positive peak, the size of the negative peak and
        // the alert value, so the axis grows to the alert value when it exceeds the data.
        val maxAndMinAbsDiff = maxOf(
            maxDataPoints.maxPosPoint?.value?.toInt() ?: 0,
            abs(maxDataPoints.maxNegPoint?.value?.toInt() ?: 0),
            notificationAlertValue ?: 0
        )

        // The alert value may be negative, hence the second abs.
        val abs = abs(maxAndMinAbsDiff)

        // Halves, rounds up to a multiple of 100 and doubles, giving a multiple of 200: 730
        // becomes 365, diff 65 adds 35 to reach 400, and 800 is returned. When every input is 0
        // the mod is 0 and 0.0 is returned.
        val maxYCalculated = abs * 2 / 4
        val diff = maxYCalculated.mod(100)
        val maxYApproxHigher = 100 - diff

        return ((if (maxYApproxHigher == 100) maxYCalculated else maxYCalculated + maxYApproxHigher) * 2).toDouble()
    }

    /**
     * Red stroke of 1.5 dp with round caps and joins, used only for the alert line.
     */
    private val notificationPaint = Paint().apply {
        color = ResourcesCompat.getColor(resources, R.color.color_red, null)
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 1.5f.dpToPx()
    }

    override fun drawBackground(canvas: Canvas) {
        // The base value line is drawn first so the alert line and labels paint over it.
        drawValueLine(canvas)
        val path = Path()
        val value = notificationAlertValue
        if (value != null) {
            val doubleValue = value.toDouble()
            // An alert above mMaxY is skipped; otherwise the line spans drawWidth starting at
            // HORIZONTAL_PADDING.
            if (doubleValue <= mMaxY) {
                val yValue = valueToY(doubleValue)
                path.moveTo(HORIZONTAL_PADDING, yValue)
                path.lineTo(drawWidth + HORIZONTAL_PADDING, yValue)
                canvas.drawPath(path, notificationPaint)
            }
        }
        // Labels come last so they sit above both lines.
        maxDataPoints.maxPosPoint?.let { drawLabel(canvas, it, maxLabelTitle) }
        maxDataPoints.maxNegPoint?.let { drawLabel(canvas, it, minLabelTitle) }
    }

    /**
     * Draws a bubble with the title and the magnitude in watts, e.g. minLabelTitle followed by
     * 730W for a point of -730, beside the point's x, looked up in coordinateMap by the timestamp
     * formatted with xAxisCoordinatesFullTimeFormat; a point without a mapped x gets no label.
     */
    private fun drawLabel(canvas: Canvas, point: ChartValue, maxTitle: String) {
        val rect = Rect()
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = whiteColor
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            typeface = Typeface.DEFAULT_BOLD
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            textSize = 10f.sp
        }

        val valueValue = abs(point.value.toInt())
        val valText = "$maxTitle${valueValue}W"
        // A 4 dp gap is kept between the point's x and the bubble on either side.
        val triangeSize = 4f.dpToPx().toInt()
        textPaint.getTextBounds(valText, 0, valText.length, rect)

        coordinateMap[xAxisCoordinatesFullTimeFormat.format(point.timestamp)]?.let {
            // The anchor moves 2 dp up for positive values and 2 dp down for zero or negative
            // ones.
            val yValue: Float = if (point.value > 0) {
                valueToY(point.value) - 2f.dpToPx()
            } else {
                valueToY(point.value) + 2f.dpToPx()
            }
            // The bubble is the text size plus 27 dp wide and plus 12 dp tall; the text starts 17
            // dp inside it.
            val ww = rect.width() + 27f.dpToPx().toInt()
            val hh = rect.height() + 12f.dpToPx().toInt()
            try {
                // The bubble goes right of the point when it fits before the canvas edge,
                // otherwise it is mirrored to the left using the right-hand drawable.
                if (it.toInt() + triangeSize + ww < canvas.width) {
                    val bitmap = createNinePatchBitmap()
                    canvas.drawBitmap(
                        bitmap, Rect(
                            0, 0, bitmap.width,
                            bitmap.height
                        ), Rect(
                            it.toInt() + triangeSize,
                            yValue.toInt() - hh / 2,
                            it.toInt() + ww + triangeSize,
                            yValue.toInt() + hh / 2
                        ), Paint(Paint.ANTI_ALIAS_FLAG)
                    )
                    // A baseline half the text height below the anchor roughly centres the text
                    // vertically in the bubble.
                    canvas.drawText(
                        valText, it + 17f.dpToPx() + triangeSize,
                        yValue + rect.height() / 2, textPaint
                    )
                } else {
                    // requireNotNull throws IllegalArgumentException for a missing drawable, as
                    // Bitmap.createBitmap does for a zero size; the catch below then drops just
                    // this label.
                    val bitmap = requireNotNull(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.notification_alert_right
                        )?.let { drawable ->
                            Bitmap.createBitmap(
                                drawable.intrinsicWidth,
                                drawable.intrinsicHeight,
                                Bitmap.Config.ARGB_8888
                            ).also { result ->
                                val bitmapCanvas = Canvas(result)
                                drawable.setBounds(0, 0, bitmapCanvas.width, bitmapCanvas.height)
                                drawable.draw(bitmapCanvas)
                            }
                        }
                    )
                    canvas.drawBitmap(
                        bitmap, Rect(
                            0, 0, bitmap.width,
                            bitmap.height
                        ), Rect(
                            it.toInt() - ww - triangeSize,
                            yValue.toInt() - hh / 2,
                            it.toInt() - triangeSize,
                            yValue.toInt() + hh / 2
                        ), Paint(Paint.ANTI_ALIAS_FLAG)
                    )
                    // The text ends 17 dp plus the gap short of the point's x, mirroring the
                    // right-side layout.
                    canvas.drawText(
                        valText, it -
                                rect.width() - 17f.dpToPx() - triangeSize,
                        yValue + rect.height() / 2, textPaint
                    )
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Rasterizes the nine-patch at its intrinsic size into a new bitmap on each call; the drawable
     * must be a NinePatchDrawable or the cast throws ClassCastException, which drawLabel does not
     * catch.
     */
    private fun createNinePatchBitmap(): Bitmap {
        val ninePatchDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.notification_alert
        ) as NinePatchDrawable
        val bitmap = Bitmap.createBitmap(
            ninePatchDrawable.intrinsicWidth,
            ninePatchDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        ninePatchDrawable.setBounds(0, 0, canvas.width, canvas.height)
        ninePatchDrawable.draw(canvas)
        return bitmap
    }
}
