/*
 * Draws a row of dots for a pager and marks the current item in the selected colour. When there
 * are more items than visibleCount, it slides a window of items across fixed dot slots.
 * dotPositions holds the slot centres and is only read here. Each call to updateDots rebuilds one
 * DotTransition per drawn dot, moving it from a neighbouring slot into its own slot, and also
 * moves the window using shiftType. An animator from 0 to 1 sets every transition's scale, and
 * onDraw blends position and size by that scale. prepareRtlScroll sets the first window, and
 * newAnimator with assignAnimator runs each step.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import io.mirilin.dalretia.R
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.hilt.component.AttrIds
import util.DimensionUtils

class LoopIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var pageChangeOrientation: PageChangeOrientation? = null
    var onMeasuredListener: OnMeasuredListener? = null

    /**
     * Slot i shows adapter item i - startIndex + offset. For example, with startIndex 3 and offset
     * 0, slot 3 shows item 0 and slot 5 shows item 2. endIndex is the exclusive upper slot bound.
     */
    private var startIndex = 0
    var endIndex = 0

    private var offset = 0

    lateinit var attachedAdapter: DotAdapter

    /**
     * Set to the middle of the view on every measure pass.
     */
    var center: PointF? = null
    private var animator: ValueAnimator? = null
    var largeDotSize = DimensionUtils.dpToPx(10F)
    private var mediumDotSize = DimensionUtils.dpToPx(8F)
    private var smallDotSize = DimensionUtils.dpToPx(4F)
    /**
     * Set in onMeasure to the view width times shiftRatio.
     */
    var shiftDistance = 0f
    /**
     * Set while updateDots picks the selected dot, and read at the start of the next updateDots
     * call to move the window one slot.
     */
    var shiftType =
        ShiftType.None
    /**
     * Comparing these two detects a wrap between the first and last items.
     */
    var previousPosition: Int? = null
    var currentPosition = 0
    private var viewWidth = 0
    private var viewHeight = 0
    val dotPositions = ArrayList<PointF>()
    /**
     * Cleared and rebuilt by each updateDots call, then drawn by onDraw.
     */
    private val animatedDots = ArrayList<DotTransition>()
    private val paint = Paint()

    private val normalColor: Int
    private val selectedColor: Int
    private val shiftRatio: Float
    private val visibleCount: Int
    private var animationDuration = 150L

    /**
     * Each access creates a new listener that passes the animator's value on to
     * setAnimatorProgress.
     */
    private val animatorUpdateListener: ValueAnimator.AnimatorUpdateListener
        get() = ValueAnimator.AnimatorUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            setAnimatorProgress(progress)
        }

    // Recalculates the dot transitions before creating the animator
    private val valueAnimator: ValueAnimator
        get() {
            updateDots()
            // The animator is returned without being started; setCurrentAnimator starts it.
            return ValueAnimator.ofFloat(0f, 1f).apply {
                this.addUpdateListener(animatorUpdateListener)
                this.interpolator = DecelerateInterpolator()
                this.duration = animationDuration
            }
        }

    val adapterObserver: PageChangeListener = PageChangeListener(this)

    init {
        // The attributes are read by their index in AttrIds.layoutAttrs. Defaults: visibleCount 5,
        // duration 150 ms, shiftRatio 0.
        val a = context.obtainStyledAttributes(attrs, AttrIds.layoutAttrs, 0, 0)
        val indicatorColor = a.getResourceId(6, R.color.loop_indicator_indicator_color)
        val selectedDotColor = a.getResourceId(2, R.color.loop_indicator_selected_dot_color)
        normalColor = context.getColor(indicatorColor)
        selectedColor = context.getColor(selectedDotColor)
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        paint.color = normalColor
        paint.isAntiAlias = true
        largeDotSize = a.getDimension(3, DimensionUtils.dpToPx(10F))
        mediumDotSize = a.getDimension(5, DimensionUtils.dpToPx(8F))
        smallDotSize = a.getDimension(7, DimensionUtils.dpToPx(4F))
        shiftRatio = a.getFloat(4, 0.0f)
        visibleCount = a.getInt(1, 5)
        animationDuration = a.getInt(0, 150).toLong()


        a.recycle()
    }

    fun updateDots() {
        animatedDots.clear()
        // Window mode applies only when there are more items than visible dots. Otherwise every
        // dot is drawn in place.
        if (attachedAdapter.items.size > visibleCount) {
            when {
                // At the right edge while moving RTL, startIndex moves one slot left if it stays
                // above 0; otherwise offset advances instead. For example, startIndex 3 becomes 2,
                // while startIndex 1 leaves startIndex as is and raises offset by 1.
                shiftType == ShiftType.IN_RIGHT_EDGE && pageChangeOrientation == PageChangeOrientation.RTL -> {
                    if (startIndex - 1 > 0)
                        startIndex -= 1
                    else offset += 1
                }
                // At the left edge while moving LTR, offset goes down by one if it stays at or
                // above 0; otherwise startIndex goes up by one.
                shiftType == ShiftType.IN_LEFT_EDGE && pageChangeOrientation == PageChangeOrientation.LTR -> {
                    if (offset - 1 >= 0)
                        offset -= 1
                    else startIndex += 1
                }
                // For a wrap from the first item to the last, 10 items and 9 slots give offset =
                // 10 - (9 - 3) = 4 and startIndex 0.
                currentPosition == attachedAdapter.items.size - 1 && previousPosition != null && previousPosition == 0 -> {
                    offset = attachedAdapter.items.size - (dotPositions.size - 3)
                    startIndex = 0
                }
                // A wrap from the last item back to the first resets the window to the same layout
                // prepareRtlScroll sets up.
                currentPosition == 0 && previousPosition != null && previousPosition == attachedAdapter.items.size - 1 -> {
                    startIndex = 3
                    offset = 0
                }
            }

            // The return inside this inline block leaves updateDots itself, which ends the dot
            // list early.
            run {

                var i = this.startIndex
                while (i < endIndex) {
                    // Stop once the dot would map past the last adapter item
                    if (i - startIndex + offset > attachedAdapter.items.size - 1) return

                    val firstDotPosition: PointF?
                    val firstDotType: DotType?
                    when (pageChangeOrientation) {

                        // When moving LTR, each dot starts at the slot to its right, i + 1. Slots
                        // 1 and 7 are small, 2 and 6 medium, 3 to 5 large, and other slots have no
                        // type, which getDotSize draws at 3 dp.
                        PageChangeOrientation.LTR -> {
                            val sourceSlot = i + 1
                            if (sourceSlot <= dotPositions.size - 1) {
                                firstDotPosition = dotPositions[sourceSlot]
                                firstDotType = when (sourceSlot) {
                                    1, 7 -> DotType.SMALL
                                    2, 6 -> DotType.MEDIUM
                                    3, 4, 5 -> DotType.LARGE
                                    else -> null
                                }
                            } else {
                                firstDotPosition = null
                                firstDotType = null
                            }
                        }
                        // When moving RTL, each dot starts at the slot to its left, i - 1, using
                        // the same size rule.
                        PageChangeOrientation.RTL -> {
                            val sourceSlot = i - 1
                            if (sourceSlot >= 0 ) {
                                firstDotPosition = dotPositions[sourceSlot]
                                firstDotType = when (sourceSlot) {
                                    1, 7 -> DotType.SMALL
                                    2, 6 -> DotType.MEDIUM
                                    3, 4, 5 -> DotType.LARGE
                                    else -> null
                                }
                            } else {
                                firstDotPosition = null
                                firstDotType = null
                            }
                        }
                        else -> {
                            firstDotPosition = null
                            firstDotType = null
                        }
                    }

                    val secondDotPosition: PointF?
                    val secondDotType: DotType?

                    if (i < dotPositions.size - 1) {
                        // The target is the dot's own slot, but only when i is below the last slot
                        // index, so the final slot is never a target.
                        secondDotPosition = dotPositions[i]
                        secondDotType = when (i) {
                            1, 7 -> DotType.SMALL
                            2, 6 -> DotType.MEDIUM
                            3, 4, 5 -> DotType.LARGE
                            else -> null
                        }
                    } else {
                        secondDotPosition = null
                        secondDotType = null
                    }

                    // While colouring the selected dot, this also chooses the next window shift.
                    // The selected dot at slot 5 that is not the last item gives IN_RIGHT_EDGE.
                    // The selected dot at slot 3 with startIndex below 3 that is not the first
                    // item gives IN_LEFT_EDGE. Either wrap gives None.
                    val dotColor = if (i - startIndex + offset == currentPosition) {
                        shiftType =
                                when {

                                    currentPosition == 0 && previousPosition != null && previousPosition == attachedAdapter.items.size - 1 -> {
                                        ShiftType.None
                                    }
                                    currentPosition == attachedAdapter.items.size - 1 && previousPosition != null && previousPosition == 0 -> {
                                        ShiftType.None
                                    }
                                    i == 5 -> {
                                        if (currentPosition != attachedAdapter.items.size - 1)
                                            ShiftType.IN_RIGHT_EDGE
                                        else if (i == 3 && startIndex < 3 && currentPosition != 0) {
                                            ShiftType.IN_LEFT_EDGE
                                        } else ShiftType.None
                                    }
                                    i == 3 && startIndex < 3 && currentPosition != 0 -> {
                                        ShiftType.IN_LEFT_EDGE
                                    }
                                    else -> {
                                        ShiftType.None
                                    }
                                }
                        selectedColor
                    } else normalColor

                    // A dot without both a source and a target slot is left out and so is not
                    // drawn.
                    if (firstDotPosition != null && secondDotPosition != null)
                        animatedDots.add(
                            DotTransition(
                                this,
                                firstDotPosition,
                                secondDotPosition,
                                firstDotType,
                                secondDotType,
                                dotColor
                            )
                        )
                    i++
                }
            }

        } else {
            // With few items the window never moves, so no shift is carried over to the next call.
            shiftType =
                ShiftType.None

            var i = 0
            dotPositions.forEach {
                // The post-increment compares before adding one, so dot k is selected exactly when
                // currentPosition is k. Each dot stays in place at the large size.
                val dotColor = if (i++ == currentPosition) selectedColor else normalColor
                animatedDots.add(
                    DotTransition(
                        this,
                        it,
                        it,
                        DotType.LARGE,
                        DotType.LARGE,
                        dotColor
                    )
                )
            }
        }
    }

    /**
     * Sets the same scale on every transition, then redraws.
     */
    private fun setAnimatorProgress(value: Float) {
        val iterator = animatedDots.iterator()
        while (iterator.hasNext()) {
            iterator.next().scale = value
        }
        invalidate()
    }

    private fun setCurrentAnimator(value: ValueAnimator?) {
        // Cancels the running animation first, so two animators never drive the dots at once.
        animator?.cancel()
        animator = value
        animator?.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (animatedDot in animatedDots) {
            // The fill colour comes from the transition's index.
            paint.color = animatedDot.index
            val rect = RectF()
            val maxDOnStartPosition =
                getDotSize(this, animatedDot.startType)
            val maxDOnEndPosition = getDotSize(this, animatedDot.endType)
            val maxD =
                getDotSize(this, animatedDot.startType)
            // The radius changes from the start size toward the end size. For a start of 10 px and
            // an end of 4 px, maxAdditionalRadius is 5 - 2 = 3, so the radius goes from 5 at scale
            // 0 to 2 at scale 1.
            val maxAdditionalRadius = maxDOnStartPosition / 2 - (maxDOnEndPosition / 2)
            val radius = maxD / 2 - maxAdditionalRadius * animatedDot.scale
            // x moves linearly from the start point to the end point, while y stays on the end
            // point.
            val left = animatedDot.startPoint.x - (animatedDot.startPoint.x -
                    animatedDot.endPoint.x) * animatedDot.scale
            rect.left = left - radius
            rect.right = left + radius
            rect.top = animatedDot.endPoint.y - radius
            rect.bottom = animatedDot.endPoint.y + radius
            canvas.drawOval(rect, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec sizes are used as they are, whatever the measure mode.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        center = PointF()
        center!!.x = viewWidth.toFloat() / 2
        center!!.y = viewHeight.toFloat() / 2
        // Once the size is known, center and shiftDistance are updated, and then the listener is
        // notified.
        shiftDistance = viewWidth * shiftRatio
        onMeasuredListener?.invoke()
    }

    companion object {
        fun getDotSize(indicator: LoopIndicator, dotType: DotType?) = when {
            // A dot with no type is drawn at a fixed 3 dp.
            dotType == null -> DimensionUtils.dpToPx(3F)
            else -> when (dotType) {
                DotType.LARGE -> indicator.largeDotSize
                DotType.MEDIUM -> indicator.mediumDotSize
                DotType.SMALL -> indicator.smallDotSize
            }
        }

        /**
         * Applies an animator's current value directly, without going through its listener.
         */
        fun applyAnimatorValue(indicator: LoopIndicator, animator: ValueAnimator) {
            val progress = animator.animatedValue as Float
            indicator.setAnimatorProgress(progress)
        }

        /**
         * Each call runs updateDots, which can move the window, so it should be called once per
         * page change.
         */
        fun newAnimator(indicator: LoopIndicator) =
            indicator.valueAnimator


        fun assignAnimator(indicator: LoopIndicator, animator: ValueAnimator?) {
            indicator.setCurrentAnimator(animator)
        }
    }

    enum class DotType {
        SMALL,
        MEDIUM,
        LARGE
    }

    enum class ShiftType {
        IN_RIGHT_EDGE,
        IN_LEFT_EDGE,
        None
    }

    enum class PageChangeOrientation {
        RTL,
        LTR
    }

    /**
     * For example, with visibleCount 5 and more than 5 items, slots 3 to 8 are used (endIndex 9),
     * with item 0 at slot 3. With fewer items, slots 0 to size - 1 are used.
     */
    fun prepareRtlScroll() {

        pageChangeOrientation = PageChangeOrientation.RTL
        if (attachedAdapter.items.size > visibleCount) {
            startIndex = 3
            endIndex = visibleCount + 4
            offset = 0
        } else {
            startIndex = 0
            endIndex = attachedAdapter.items.size
            offset = 0
        }

    }
}
