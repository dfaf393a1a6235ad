/*
 * Paints a rounded rectangle with a soft glow in two passes that share one Paint: first a blurred
 * fill in the glow color, then a sharp fill in the inner color over the same rectangle. A color
 * filter set on the shared Paint therefore applies to both passes.
 */
package app.geometry

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

class RoundRectGlowDrawable(private val mGlowColor: Int, private val mInnerColor: Int)
  : Drawable() {

  // Corner radius
  private val mCornerRadius = 12f

  // Glow blur radius
  private val mBlurRadius = 10f

  // Shape drawable
  private val mShape: ShapeDrawable

  // Paint used for both passes
  private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

  // Bounding rectangle
  private val mRect = RectF()

  init {

    // Eight radii give an x and a y radius for each of the four corners, and all of them are set
    // to the corner radius.
    val outerRadii = FloatArray(8)
    for (index in outerRadii.indices) {
      outerRadii[index] = mCornerRadius
    }

    mShape = ShapeDrawable(RoundRectShape(outerRadii, null, null))
  }

  override fun draw(canvas: Canvas) {

    // The blur mask is rebuilt on every draw because the second pass clears it.
    mPaint.apply {
      style = Paint.Style.FILL
      color = mGlowColor
      maskFilter = BlurMaskFilter(mBlurRadius, BlurMaskFilter.Blur.NORMAL)
    }.also {

      // Get current bounds of this view
      mRect.set(bounds)

      // Shrink the bounds to leave room for the glow
      mRect.inset(mBlurRadius, mBlurRadius)

      // Draw the blurred glow
      canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint)
    }.also {

      // Both passes use the rectangle inset by the 10-pixel blur radius, so bounds of 100 by 60
      // give an 80 by 40 shape and leave margin for the blur.
      mPaint.apply {

        maskFilter = null
        color = mInnerColor
      }.also {
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint)
      }
    }

  }

  override fun setAlpha(alpha: Int) {
    mPaint.alpha = alpha
  }

  override fun setColorFilter(cf: ColorFilter?) {
    mPaint.colorFilter = cf
  }

  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }

}
