/*
 * Draws a circular gauge in three layers: a fixed 290-degree background arc, a gradient progress
 * arc over it, and tick marks every 5 degrees that light up as far as the progress reaches.
 * Setting currentValue clamps it, turns it into sweepAngle through angleOfUnit and redraws.
 * onMeasure derives the stroke width, radii, tick points and arc bounds from the measured width
 * alone, and onDraw draws nothing until that pass has set arcBounds. Colours come from styled
 * attributes at construction or from setColorScheme later.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import io.mirilin.dalretia.R
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import app.hilt.component.AttrIds
import util.DimensionUtils
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

@SuppressLint("ViewConstructor")
class RingView : View {
   constructor(context: Context) : super(context, null) { applyAttributes(null, tickColorRes = R.color.ring_view_default_value, activeTickColorRes = R.color.ring_view_default_value1, gradientStartColorRes = R.color.ring_view_default_value2, gradientEndColorRes = R.color.ring_view_default_value3) }
   constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { applyAttributes(attrs, tickColorRes = null, activeTickColorRes = null, gradientStartColorRes = null, gradientEndColorRes = null) }
   
   /**
    * The returned listener writes each animated Float into currentValue, so clamping, sweep
    * conversion and redraw run on every frame; non-Float values are skipped.
    */
   private fun getAnimatorUpdateListener(): ValueAnimator.AnimatorUpdateListener {
      return ValueAnimator.AnimatorUpdateListener { valueAnimator: ValueAnimator ->
         currentValue = valueAnimator.animatedValue as? Float ?: return@AnimatorUpdateListener
      }
   }
   /**
    * Assigning a new animator cancels the running one before starting the new one, so only one
    * animation drives the value at a time; assigning null just cancels.
    */
   private var currentAnimator: ValueAnimator? = null
        set(value) {
            field?.cancel()
            field = value
            value?.start()
        }

    private var viewWidth = 0
    private var arcBounds: RectF? = null
    private var radius = 0F
    var stokeWidth = DimensionUtils.dpToPx(3F)
    private var innerStrokeWidth = 0F
    private var innerRadius = 0F
    private var middleRadius = 0F
    private var outerRadius = 0F
   
   private var gradientColors = intArrayOf()

   private var activeTickColor = Color.RED

   private val arcPaint = Paint()
   private val progressPaint = Paint()
   private val tickPaint = Paint()
   private val center = PointF()
   private val baseAngle = 90F   //在view的绘制过程中, 默认从正右方顺时针转90度作为0度
   var startAngle = 35F
   private val ticks = ArrayList<DashLine>()
   
   private var sweepAngle = 0F

   var angleOfUnit = 1F
   var availableMinValue = 0F
   var availableMaxValue = 100F

    /**
     * The value is clamped to availableMinValue..availableMaxValue, then rounded up before
     * scaling: with angleOfUnit 3.6, a value of 30.2 gives ceil 31 and a sweep of 111.6 degrees.
     * onValueChanged receives the value as passed in, before clamping.
     */
    var currentValue = 0F
        set(value) {
            field = when {
                value < availableMinValue -> availableMinValue
                value > availableMaxValue -> availableMaxValue
                else -> value
            }

            sweepAngle = ceil(field) * angleOfUnit
            onValueChanged?.invoke(value)
            invalidate()
        }

    var onValueChanged: ((value: Float) -> Unit)? = null

    var powerPoint = PointF()

    var inOperation = true
      set(value) {
         field = value
         invalidate()
      }
   
   /**
    * Degrees count from the start of the arc, with baseAngle and startAngle added; because the
    * canvas y axis points down, angles run clockwise. Degree 0 with startAngle 35 lands at 125
    * degrees, just left of straight down.
    */
   private fun polarPoint(degree: Float, radius: Float): PointF {
      return PointF(
         (this.center.x + radius * cos(PI * (degree + this.baseAngle + this.startAngle) / 180)).toFloat(),
         (this.center.y + radius * sin(PI * (degree + this.baseAngle + this.startAngle) / 180)).toFloat(),
      )
   }
   
   /**
    * Styled attribute index 0 is the background arc and inactive tick colour, 1 and 2 are the
    * gradient start and end, and 3 is the active tick colour. Each falls back to the passed
    * resource, or to a fixed resource when that is null.
    */
   private fun applyAttributes(
      attrs: AttributeSet?,
      tickColorRes: Int?,
      activeTickColorRes: Int?,
      gradientStartColorRes: Int?,
      gradientEndColorRes: Int?
   ) {
      val defaultTickColor = tickColorRes ?: R.color.ring_view_default_value
      val gradientColorResId1 = gradientStartColorRes ?: R.color.ring_view_gradient_color_res_id1
      val gradientColorResId2 = gradientEndColorRes ?: R.color.bar_chart_view2_positive_selected_bar_color
      val activeTickResId = activeTickColorRes ?: R.color.ring_view_active_tick_res_id

      val typedArray: TypedArray = context.obtainStyledAttributes(attrs, AttrIds.dividerAttrs, 0, 0)
      innerStrokeWidth = DimensionUtils.dpToPx(1F)

      val gradientColors = intArrayOf(
         context.getColor(typedArray.getResourceId(1, gradientColorResId1)),
         context.getColor(typedArray.getResourceId(2, gradientColorResId2))
      )

      val defaultTickResId = typedArray.getResourceId(0, defaultTickColor)
      val inactiveTickColor = context.getColor(defaultTickResId)

      val innerStrokeResId = typedArray.getResourceId(3, activeTickResId)
      val innerStroke = context.getColor(innerStrokeResId)

      arcPaint.apply {
         style = Paint.Style.STROKE
         strokeWidth = stokeWidth
         color = inactiveTickColor
         isAntiAlias = true
      }
      progressPaint.apply {
         style = Paint.Style.STROKE
         strokeWidth = stokeWidth
         color = gradientColors.last()
         isAntiAlias = true
      }
      tickPaint.apply {
         style = Paint.Style.STROKE
         strokeWidth = innerStrokeWidth
         color = innerStroke
         isAntiAlias = true
      }
      gradientColors.apply { this@RingView.gradientColors = this }
      activeTickColor = innerStroke

      if (isInEditMode) {
         angleOfUnit = 3.6F
         currentValue = 30F
      }

      typedArray.recycle()
   }

    //自定义颜色方案
    fun setColorScheme(activeTickResId: Int, vararg gradientColorResIds: Int) {
        // Only the active tick and gradient colours change; the background arc keeps its colour.
        // onDraw pairs the gradient colours with two stop positions, and SweepGradient needs the
        // counts to match, so exactly two ids are expected.
        activeTickColor = context.getColor(activeTickResId)
        val defaultTickColor = context.getColor(R.color.ring_view_default_value)

        gradientColorResIds
            .map { context.getColor(it) }
            .apply { this@RingView.gradientColors = this.toIntArray() }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        arcBounds?.let {
            canvas.drawArc(
                it,
                startAngle + baseAngle + 0F,
                290F,
                false,
                arcPaint
            )

            if (inOperation) {
                // This is the stop fraction where the gradient reaches its end colour. A sweep of
                // 150 degrees gives 0.5, so the colour change spreads over half the circle; a zero
                // or over-290 sweep uses 1, which stretches it over the whole turn.
                val sweep = when {
                    sweepAngle <= 0F -> 1F
                    sweepAngle > 290F -> 1F
                    else -> sweepAngle / 300F
                }

                val gradient = SweepGradient(
                    center.x,
                    center.y,
                    gradientColors,
                    floatArrayOf(0F, sweep)
                )

                val gradientMatrix = Matrix()
                // A SweepGradient starts at 3 o'clock; rotating it 90 degrees about the centre
                // moves that start to the bottom of the ring.
                gradientMatrix.preRotate(90F, center.x, center.y)
                gradient.setLocalMatrix(gradientMatrix)
                progressPaint.shader = gradient

                canvas.drawArc(
                    it,
                    startAngle + baseAngle + 0F,
                    if (sweepAngle > 290F) 290F else sweepAngle,
                    false,
                    progressPaint
                )
            }

            // A tick is active when its angle is within the sweep, but only while in operation and
            // with a positive sweep. Only a tick whose angle exactly equals sweepAngle uses its
            // highlight end point. For example, angleOfUnit 5 and a value of 20 give a sweep of
            // 100, which matches the tick at 100.
            ticks.forEach { dashLine ->
                tickPaint.color = if(dashLine.angel <= sweepAngle && inOperation && sweepAngle > 0F) activeTickColor else arcPaint.color
                val endPoint = if (dashLine.angel == sweepAngle) dashLine.highlightEndPoint else dashLine.endPoint

                canvas.drawLine(
                    dashLine.startPoint.x,
                    dashLine.startPoint.y,
                    endPoint.x,
                    endPoint.y,
                    tickPaint
                )
            }
        }
   }
   
   /**
    * Everything is sized from the width, and the centre sits at half the width on both axes. For a
    * width of 300 this gives a stroke of 11.1, radius 115.17, inner 131.82, middle 145.14 and
    * outer 150, so the outer radius always equals half the width.
    */
   override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
       viewWidth = MeasureSpec.getSize(widthMeasureSpec)
       viewWidth.let {
           setMeasuredDimension(it, MeasureSpec.getSize(heightMeasureSpec))
           super.onMeasure(widthMeasureSpec, heightMeasureSpec)

           center.x = it / 2F
           center.y = it / 2F

           powerPoint = polarPoint(-87F, it * 0.48F)

           stokeWidth = (it) * 0.037F
           progressPaint.strokeWidth = stokeWidth
           arcPaint.strokeWidth = stokeWidth

           radius = (it) / 2F - (it) * 0.0606F - stokeWidth * 1.5F
           innerRadius = radius + stokeWidth * 1.5F
           middleRadius = innerRadius + (it) * 0.0444F
           outerRadius = innerRadius + (it) * 0.0606F

           // The ticks are rebuilt on every measure: 59 of them at 0, 5, ... 290 degrees, each
           // from points on the inner, middle and outer radii.
           ticks.let { list ->
               list.clear()

               (0..290 step 5).forEach { degree ->
                   list.add(
                       DashLine(
                           degree.toFloat(),
                           polarPoint(degree.toFloat(), innerRadius),
                           polarPoint(degree.toFloat(), middleRadius),
                           polarPoint(degree.toFloat(), outerRadius)
                       )
                   )
               }
           }

           arcBounds = RectF(
               center.x - radius,
               center.y - radius,
               center.x + radius,
               center.y + radius
           )
       }
    }

    fun setOnMeasuredListener(listener: EntryComponentMarker) {
    }

    companion object {

        private const val DEFAULT_FLAG = 0
    }
}
