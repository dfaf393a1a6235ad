package app.geometry

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Oval version of the glow: blurred oval first, then a sharp inner-colored oval over it.
 */
class OvalGlowDrawable(private val mGlowColor: Int, private val mInnerColor: Int) : Drawable() {

  // Glow blur radius
  private val mBlurRadius = 10f

  // Paint used for both passes
  private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

  // Bounding rectangle
  private val mRect = RectF()

  override fun draw(canvas: Canvas) {

    mPaint.run {

      style = Paint.Style.FILL

      color = mGlowColor

      maskFilter = BlurMaskFilter(mBlurRadius, BlurMaskFilter.Blur.NORMAL)
    }

    // Get current bounds of this view
    mRect.set(bounds)

    // Shrink the bounds to leave room for the glow
    mRect.inset(mBlurRadius, mBlurRadius)

    // Draw the blurred glow
    canvas.drawOval(mRect, mPaint)

    mPaint.run {

      // Removes the blur so the inner oval has a hard edge.
      maskFilter = null

      color = mInnerColor
    }

    canvas.drawOval(mRect, mPaint)
  }

  /**
   * Applies to both passes, since they share one paint.
   */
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
