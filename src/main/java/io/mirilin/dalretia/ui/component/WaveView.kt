/*
 * Draws a circular progress gauge: a grey disc filled to mPercentage by two overlapping wave
 * shapes built from quadratic Bézier curves, a centered indicator bitmap, and the area outside the
 * inscribed circle erased to transparency. The size is read once from the XML layout attributes in
 * the constructor. onMeasure then builds each wave's point list once. advanceWaves slides those
 * points right, rebuilds their heights, and snaps them back after a full wavelength. onDraw turns
 * the points into closed paths, mirrors the second wave into markerPoints, and evaluates that wave
 * at the horizontal center to place the indicator; startAnimation repeats a MessageTickTask every
 * 10 ms.
 */
package io.mirilin.dalretia.ui.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import io.mirilin.dalretia.R
import app.geometry.FlaggedPoint
import app.geometry.MessageTickTask
import app.geometry.Point2
import app.geometry.WaveViewHandler
import java.math.RoundingMode
import java.util.Timer
import kotlin.math.absoluteValue
import kotlin.math.min

/**
 * attrs must carry layout_width and layout_height, because the constructor takes the view's size
 * from them rather than from measurement.
 */
class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    /**
     * Points of the first wave are ordered by x and spaced a quarter wavelength apart. Even
     * indices are curve anchors on the water level; odd indices are quadTo control points, lying
     * alternately one amplitude below and above it.
     */
    private val topWavePoints = ArrayList<Point2>()
    private val bottomWavePoints = ArrayList<Point2>()
    /**
     * This list mirrors bottomWavePoints and is refreshed in onDraw. selected marks the control
     * points (odd indices), so the indicator search only considers anchors. It must stay the same
     * length as bottomWavePoints.
     */
    private val markerPoints = ArrayList<FlaggedPoint>()
    private val backgroundPaint = Paint().apply {
        // 画笔的抗锯齿效果
        isAntiAlias = true
        isDither = true
        // 画笔风格为填充
        style = Paint.Style.FILL
        // 连接处曲线过渡
        strokeJoin = Paint.Join.ROUND
        // 设置画笔笔刷为圆形
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Drawing with CLEAR sets the covered pixels to transparent. onDraw uses it last, after the
     * waves and indicator are painted, to cut away everything outside the circle.
     */
    private val clearPaint = Paint().apply {
        color = Color.TRANSPARENT
        isAntiAlias = true
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val topWavePaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        strokeWidth = 3f
    }
    private val bottomWavePaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        strokeWidth = 3f
    }
    private val clipPath = Path()
    private val topWavePath = Path()
    private val bottomWavePath = Path()
    private val bounds = Rect()
    /**
     * Each square has a side equal to the diameter and sits flush in a corner of bounds. The init
     * block places topLeftCorner at the top right and topRightCorner at the top left; the two
     * bottom squares sit where their names say.
     */
    private val topLeftCorner = RectF()
    private val bottomRightCorner = RectF()
    private val bottomLeftCorner = RectF()
    private val topRightCorner = RectF()

    // 波长
    private var wavelength = 150f
    /**
     * onMeasure replaces this with wavelength, so both waves share one wavelength and differ only
     * in speed.
     */
    private var secondWavelength = 160f

    // 波的速度
    private val firstWaveSpeed = 1.6f
    /**
     * These are pixels added to every point's x on each advanceWaves call; the 0.1 difference
     * makes the two waves slide relative to each other.
     */
    private val secondWaveSpeed = 1.7f

    // 波的移动的偏移量
    private var firstWaveShift = 0f
    /**
     * Distance moved since the last snap-back; once it reaches the wavelength, advanceWaves resets
     * the points.
     */
    private var secondWaveShift = 0f

    // 屏幕x坐标开始绘制贝塞尔曲线
    private var firstWaveOffset = 0f
    /**
     * Tracks the x of each wave's first point: both start at minus the wavelength, grow by the
     * same speed and reset together. onDraw uses it as the bottom-left corner of the fill.
     */
    private var secondWaveOffset = 0f

    // 水位的 y 坐标, 0 - viewHeight
    private var waterLevelLeft = 0f
    /**
     * The shown code always sets both levels to the same value. y grows downward, so 0 means a
     * full view and bottomBound an empty one.
     */
    private var waterLevelRight = 0f
    // 整体的进度0 - 100
    var mPercentage = 0f
        set(percentage) {
            field = percentage
            // Converts the percentage to a y from the top, e.g. bottomBound 400 and 25% give (75 /
            // 100) * 400 = 300.
            val centerVertical = ((100 - percentage) / 100f * this.bottomBound)
            waterLevelLeft = centerVertical
            waterLevelRight = centerVertical
            // A missing bitmap also forces a decode, so a previous decode that returned null is
            // retried on the next assignment.
            val reloadIndicator = indicatorBitmap == null
            val toLoad = if (percentage == 0f) {
                R.drawable.ic_indicator_zero
            } else if (percentage < 50f) {
                R.drawable.ic_indicator_less
            } else {
                R.drawable.ic_indicator_more
            }
            // Decodes only when the chosen drawable changes or no bitmap is held, so repeated
            // updates within one band (0, below 50, 50 and up) reuse the bitmap.
            if (this.indicatorResId != toLoad || reloadIndicator) {
                this.indicatorResId = toLoad
                val bitmapOptions = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
                // use closes the stream even if decoding throws. decodeStream yields null for
                // undecodable data, and onDraw then skips the indicator.
                indicatorBitmap = resources.openRawResource(this.indicatorResId).use { stream ->
                    BitmapFactory.decodeStream(
                        stream,
                        null,
                        bitmapOptions,
                    )
                }
            }
            invalidate()
        }

    private var indicatorResId = -1
    private var indicatorBitmap : Bitmap? = null

    private val bitmapPaint = Paint()

    // half of the smaller side of the view
    private fun getRadius(): Float {
        return min(
            viewWidth * 0.5f,
            viewHeight * 0.5f,
        )
    }

    /**
     * Makes onMeasure fill the point lists only on the first measure pass; later passes would
     * otherwise append duplicate points.
     */
    private var wavesInitialized = false

    private val viewWidth: Int
    private val viewHeight: Int
    private val quarterWidth: Int
    private val bottomBound: Int

    /**
     * Half of quarterWidth, i.e. one eighth of the width: a width of 400 gives 50.
     */
    private val waveAmplitude: Float

    init {
        // the instance is not kept
        WaveViewHandler(this, Looper.getMainLooper(), 0)
    }

    /**
     * Each MessageTickTask created by startAnimation receives this handler, which is bound to the
     * main looper.
     */
    private val updateHandler = WaveViewHandler(this, Looper.getMainLooper(), 1)
    /**
     * Created lazily in startAnimation and set to null by stopAnimation, because a cancelled Timer
     * cannot schedule again.
     */
    private var timer: Timer? = null
    private var animationTask: MessageTickTask? = null

    init {
        val r = resources
        val bottomColor = ResourcesCompat.getColor(r, R.color.wave_jade, null)
        val topColor = ResourcesCompat.getColor(r, R.color.wave_green, null)
        val bgColor = ResourcesCompat.getColor(r, R.color.wave_grey, null)

        backgroundPaint.setColor(bgColor)

        topWavePaint.setColor(topColor)
        bottomWavePaint.setColor(bottomColor)

        // getLayoutDimension returns the declared pixel size, or the MATCH_PARENT or WRAP_CONTENT
        // constant when the attribute names one of those or is absent.
        val heightAttrs = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout_height))
        val height = heightAttrs.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        heightAttrs.recycle()
        val widthAttrs = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout_width))
        val width = widthAttrs.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        widthAttrs.recycle()

        viewWidth = width
        viewHeight = height
        // Example: width 400 gives quarterWidth 100, amplitude 50 and wavelength 700, so one
        // wavelength spans 1.75 view widths.
        quarterWidth = viewWidth / 4
        bottomBound = viewHeight
        waveAmplitude = quarterWidth.toFloat() / 2
        wavelength = quarterWidth.toFloat() * 7

        bounds.left = 0
        bounds.top = 0
        bounds.right = viewWidth
        bounds.bottom = bottomBound

        topLeftCorner.left = viewWidth - getRadius() * 2
        topLeftCorner.top = bounds.top.toFloat()
        topLeftCorner.right = bounds.right.toFloat()
        topLeftCorner.bottom = bounds.top + getRadius() * 2

        bottomRightCorner.left = bounds.right - getRadius() * 2
        bottomRightCorner.top = bounds.bottom - getRadius() * 2
        bottomRightCorner.right = bounds.right.toFloat()
        bottomRightCorner.bottom = bounds.bottom.toFloat()

        bottomLeftCorner.left = bounds.left.toFloat()
        bottomLeftCorner.top = bounds.bottom - getRadius() * 2
        bottomLeftCorner.right = bounds.left + getRadius() * 2
        bottomLeftCorner.bottom = bounds.bottom.toFloat()

        topRightCorner.left = bounds.left.toFloat()
        topRightCorner.top = bounds.top.toFloat()
        topRightCorner.right = bounds.left + getRadius() * 2
        topRightCorner.bottom = bounds.top + getRadius() * 2

        // A software layer gives the view its own offscreen bitmap, so the CLEAR paths erase only
        // this view's pixels to transparency.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null)
    }


    fun startAnimation() {
        val animationTask = this.animationTask
        // A cancelled TimerTask cannot be rescheduled, so each start cancels the previous task and
        // builds a fresh one; this also keeps two tasks from ticking at once.
        animationTask?.cancel()
        if (mPercentage > 0f) {
            val newTask = MessageTickTask(updateHandler)
            this.animationTask = newTask
            if (this.timer == null) {
                this.timer = Timer()
            }
            // Starts with no delay and repeats every 10 ms. The task runs on the Timer's own
            // thread.
            timer?.schedule(newTask, 0, 10)
        } else {
            // At 0% nothing is scheduled, but one step still sets the levels to bottomBound and
            // requests a redraw.
            advanceWaves()
        }
    }

    fun stopAnimation() {
        animationTask?.cancel()
        timer?.cancel()
        animationTask = null
        timer = null
    }

    fun advanceWaves() {
        firstWaveShift += firstWaveSpeed
        secondWaveShift += secondWaveSpeed

        // move the waves up and down
        if (mPercentage == 100f) {
            waterLevelLeft = 0f
            waterLevelRight = 0f
        } else if (mPercentage == 0f) {
            waterLevelLeft = bottomBound.toFloat()
            waterLevelRight = bottomBound.toFloat()
        }
        if (waterLevelLeft < 0f) {
            waterLevelLeft = 0f
            waterLevelRight = 0f
        }

        // 效果为由左往右平移
        // move the wave left and right
        firstWaveOffset += firstWaveSpeed
        secondWaveOffset += secondWaveSpeed
        var i = 0
        var topIterator = topWavePoints.iterator()
        val otherIterator = bottomWavePoints.iterator()
        // Walks both lists in step, which relies on their equal length from onMeasure. Before
        // onMeasure both lists are empty and nothing moves.
        while (topIterator.hasNext()) {
            val next = topIterator.next()
            val toMove = otherIterator.next()
            next.width += firstWaveSpeed
            toMove.width += secondWaveSpeed
            // move the waves up and down
            when (i) {
                0 -> {
                    next.height = waterLevelLeft
                    toMove.height = waterLevelRight
                }
                1 -> {
                    next.height = waterLevelLeft + waveAmplitude
                    toMove.height = waterLevelRight + waveAmplitude
                }
                2 -> {
                    next.height = waterLevelLeft
                    toMove.height = waterLevelRight
                }
                3 -> {
                    next.height = waterLevelLeft - waveAmplitude
                    toMove.height = waterLevelRight - waveAmplitude
                }
            }
            i += 1
            i %= 4
        }

        topIterator = topWavePoints.iterator()
        // 移动满一个波长后重置锚点
        if (firstWaveShift >= wavelength) {
            firstWaveShift = 0f
            firstWaveOffset = -wavelength.toFloat()
            val iterator = topIterator
            var i = 0
            while (iterator.hasNext()) {
                val point = iterator.next()
                // Restores the onMeasure layout: x = -wavelength + i quarter wavelengths.
                point.width = -wavelength + ((wavelength * i) / 4)
                i += 1
            }
        }
        // After onMeasure this equals wavelength, but at 1.7 per tick the second wave reaches it
        // on different ticks, so the two resets happen independently.
        if (secondWaveShift >= secondWavelength.toFloat()) {
            secondWaveShift = 0f
            secondWaveOffset = -secondWavelength.toFloat()
            val iterator = bottomWavePoints.iterator()
            var i = 0
            while (iterator.hasNext()) {
                val point = iterator.next()
                point.width = -secondWavelength + ((secondWavelength * i) / 4)
                i += 1
            }
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The disc is centered with a radius of half the smaller side, and everything drawn later
        // outside it is erased at the end.
        canvas.drawCircle(0.5f * viewWidth, 0.5f * viewHeight, getRadius(), backgroundPaint)
        if (mPercentage > 0) {
            topWavePath.reset()
            this.topWavePath.moveTo(topWavePoints[0].width, topWavePoints[0].height)
            // index of the last curve segment start
            var lastTopIndex = 0
            // Consumes points in pairs (control i+1, end i+2). onMeasure makes the count a
            // multiple of 4 plus 5, so it is odd and the last segment ends on the last point; 9
            // points give i = 0, 2, 4, 6.
            for (i in 0 until topWavePoints.size - 2 step 2) {
                this.topWavePath.quadTo(
                    topWavePoints[i + 1].width,
                    topWavePoints[i + 1].height,
                    topWavePoints[i + 2].width,
                    topWavePoints[i + 2].height,
                )
                lastTopIndex = i
            }
            // Drops to the bottom edge under the last anchor, runs left to firstWaveOffset (the
            // first point's x), then closes back up, so the fill covers everything under the
            // curve.
            topWavePath.lineTo(topWavePoints[lastTopIndex + 2].width, bottomBound.toFloat())
            topWavePath.lineTo(firstWaveOffset, bottomBound.toFloat())
            topWavePath.close()
            canvas.drawPath(topWavePath, topWavePaint)

            val markers = this.markerPoints
            bottomWavePath.reset()
            bottomWavePath.moveTo(bottomWavePoints[0].width, bottomWavePoints[0].height)
            // markers[i] copies bottomWavePoints[i]: anchors (even indices) get selected false and
            // controls get true.
            markers[0].width = bottomWavePoints[0].width
            markers[0].height = bottomWavePoints[0].height
            markers[0].selected = false
            var lastBottomIndex = 0
            for (i in 0 until bottomWavePoints.size - 2 step 2) {
                bottomWavePath.quadTo(
                    bottomWavePoints[i + 1].width,
                    bottomWavePoints[i + 1].height,
                    bottomWavePoints[i + 2].width,
                    bottomWavePoints[i + 2].height,
                )
                markers[i + 1].width = bottomWavePoints[i + 1].width
                markers[i + 1].height = bottomWavePoints[i + 1].height
                markers[i + 1].selected = true
                markers[i + 2].width = bottomWavePoints[i + 2].width
                markers[i + 2].height = bottomWavePoints[i + 2].height
                markers[i + 2].selected = false
                lastBottomIndex = i
            }
            bottomWavePath.lineTo(
                bottomWavePoints[lastBottomIndex + 2].width,
                bottomBound.toFloat(),
            )
            bottomWavePath.lineTo(secondWaveOffset, bottomBound.toFloat())
            bottomWavePath.close()
            canvas.drawPath(bottomWavePath, bottomWavePaint)
        }

        val bm = indicatorBitmap
        // draw indicator
        if (bm != null) {
            val imageWidth = bm.width
            val imageHeight = bm.height

            val center = viewWidth / 2f
            var minOffset = Float.MAX_VALUE
            var minIndex = -1
            // Only unselected markers, the segment anchors, are candidates; the one whose x is
            // nearest the horizontal center wins.
            markerPoints.forEachIndexed { index, it ->
                val marker = it.width
                val offset = (marker - center).absoluteValue
                if (offset < minOffset && !it.selected) {
                    minIndex = index
                    minOffset = offset
                }
            }
            val waveFlag = markerPoints[minIndex].width - center
            // If that anchor lies right of center, the center falls in the segment ending at it;
            // otherwise it falls in the segment starting at it. Either way, nearestWaves holds the
            // start, control and end points.
            val nearestWaves = if (waveFlag > 0f) {
                arrayOf(
                    bottomWavePoints[minIndex - 2],
                    bottomWavePoints[minIndex - 1],
                    bottomWavePoints[minIndex],
                )
            } else {
                arrayOf(
                    bottomWavePoints[minIndex],
                    bottomWavePoints[minIndex + 1],
                    bottomWavePoints[minIndex + 2],
                )
            }
            // A segment spans half a wavelength with its control point midway in x, so x is linear
            // along the curve and u is both the fraction across it and the Bézier parameter.
            // Example: center 200, start 25, wavelength 700 gives u = 175 / 350 = 0.5.
            val u = (center - nearestWaves[0].width) / (secondWavelength / 2f)
            val fX = nearestWaves[1].width
            val gX = nearestWaves[2].width
            val startTodrawX = (viewWidth - imageWidth) / 2f
            // divide by 2: translate to center
            // bottom clip i.e.  viewHeight - imageHeight -> bottom
            val startToDrawY = (viewHeight - imageHeight) / 2f
            val t = 1 - u
            // Quadratic Bézier height at u; at u = 0.5 this is a quarter of each anchor's height
            // plus half the control's height.
            val wave = t * t * nearestWaves[0].height +
                    2 * u * t * nearestWaves[1].height + u * u * nearestWaves[2].height
            // for indicator image height calculation
            var h = startToDrawY + wave - waterLevelRight

            // h 为当前的实际高度
            if (mPercentage <= 0) {
                h = startToDrawY
            } else if (mPercentage <= 20) {
                h = wave - imageHeight * 0.9f
            } else if (mPercentage <= 40) {
                h += imageHeight * 0.5f
            } else if (mPercentage <= 50) {
                h += imageHeight * 0.3f
            } else if (mPercentage <= 65) {
                h += imageHeight * 0.4f
            }

            // h starts as the centered top, shifted by how far the wave at the center sits from
            // the water level. The bands then adjust it: at 0% the image stays centered; up to 20%
            // its top sits 0.9 image heights above the wave, so it rides the surface; up to 65% it
            // is pushed down by a share of its height. The drawn y is clamped so the image bottom
            // never passes the view's bottom edge.
            canvas.drawBitmap(
                bm,
                startTodrawX,
                if (h > (viewHeight - imageHeight).toFloat()) viewHeight.toFloat() - imageHeight else h,
                bitmapPaint
            )
        }

        // clipPath is used to make corner of the wave View
        clipPath.reset()
        // Four CLEAR paths erase what lies outside the inscribed circle. In a square view every
        // corner rect equals bounds, and this first path runs from the top center along the top
        // and right edges to the right middle. It then arcs counterclockwise back to the top
        // center, cutting off the top-right corner.
        clipPath.moveTo(bounds.left + getRadius(), bounds.top.toFloat())
        clipPath.lineTo(bounds.right.toFloat(), bounds.top.toFloat())

        clipPath.lineTo(bounds.right.toFloat(), bounds.bottom - getRadius())
        clipPath.arcTo(bottomRightCorner, 0f, -90f)
        clipPath.close()
        canvas.drawPath(clipPath, clearPaint)

        clipPath.reset()
        // From the right middle down to the bottom-right corner and left to the bottom center,
        // then an arc back to the right middle: this erases the bottom-right corner in a square
        // view.
        clipPath.moveTo(bounds.right.toFloat(), bounds.bottom - getRadius())
        clipPath.lineTo(bounds.right.toFloat(), bounds.bottom.toFloat())
        clipPath.lineTo(bounds.right - getRadius(), bounds.bottom.toFloat())
        clipPath.arcTo(topRightCorner, 90f, -90f)
        clipPath.close()
        canvas.drawPath(clipPath, clearPaint)

        clipPath.reset()
        // From the left middle up to the top-left corner and across to the top center, then an arc
        // back to the left middle: this erases the top-left corner.
        clipPath.moveTo(bounds.left.toFloat(), bounds.bottom - getRadius())
        clipPath.lineTo(bounds.left.toFloat(), bounds.top.toFloat())
        clipPath.lineTo(bounds.left + getRadius(), bounds.top.toFloat())
        clipPath.arcTo(topLeftCorner, 270f, -90f)
        clipPath.close()
        canvas.drawPath(clipPath, clearPaint)

        clipPath.reset()
        // From the left middle down to the bottom-left corner and across to the bottom center,
        // then a clockwise arc back to the left middle: this erases the bottom-left corner.
        clipPath.moveTo(bounds.left.toFloat(), bounds.bottom - getRadius())
        clipPath.lineTo(bounds.left.toFloat(), bounds.bottom.toFloat())
        clipPath.lineTo(bounds.left + getRadius(), bounds.bottom.toFloat())
        clipPath.arcTo(bottomLeftCorner, 90f, 90f)
        clipPath.close()
        canvas.drawPath(clipPath, clearPaint)
    }

    /**
     * The point lists are built here, not in the constructor, and sized from the wavelength fixed
     * during construction.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (wavesInitialized) return

        wavesInitialized = true
        var x: Float
        var y: Float

        firstWaveOffset = -wavelength.toFloat()
        val rate = 4
        // After init, quarterWidth / wavelength is 1/7, so this is about 0.64. roundToScale's
        // result times 4, plus 5, sets each wave's point count. A result of 1 gives 9 points
        // spanning x from -wavelength to +wavelength.
        val wavesPerQuarter = quarterWidth / wavelength + 0.5

        var i = 0
        val topCount =
            com.google.common.reflect.MergedHelpers.roundToScale(wavesPerQuarter, 0, RoundingMode.HALF_UP).toInt() * rate + 5
        while (i < topCount) {
            x = (i * wavelength / rate) - wavelength
            // Uses the same mod-4 height pattern as advanceWaves, with the level set so far (0,
            // the top edge, if mPercentage was never assigned).
            y = when (i % rate) {
                0 -> waterLevelLeft
                1 -> waterLevelLeft + waveAmplitude
                2 -> waterLevelLeft
                3 -> waterLevelLeft - waveAmplitude
                else -> 0f
            }
            topWavePoints.add(Point2(x, y))
            i += 1
        }
        // Both waves share one wavelength from here on, so the second wave's layout and reset
        // distance match the first.
        secondWavelength = wavelength
        secondWaveOffset = -wavelength.toFloat()
        i = 0

        val bottomCount =
            com.google.common.reflect.MergedHelpers.roundToScale(wavesPerQuarter, 0, RoundingMode.HALF_UP).toInt() * rate + 5
        while (i < bottomCount) {
            x = (i * secondWavelength / rate) - secondWavelength
            y = when (i % rate) {
                0 -> waterLevelRight
                1 -> waterLevelRight + waveAmplitude
                2 -> waterLevelRight
                3 -> waterLevelRight - waveAmplitude
                else -> 0f
            }
            bottomWavePoints.add(Point2(x, y))
            // Markers are created alongside the bottom points so both lists have the same length,
            // which onDraw's index-based copy requires.
            markerPoints.add(FlaggedPoint(x, y).apply { selected = false })
            i += 1
        }
    }

    companion object {
        @JvmField
        val ZERO = 0
    }
}
