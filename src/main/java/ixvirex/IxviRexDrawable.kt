/*
 * Draws a level meter of eight equal vertical bars, lighting the first level bars in green and the
 * rest in the unfilled colour. The bar rectangles are worked out once in init from the given size,
 * and draw only paints them. Alpha and colour filter go to the one shared Paint.
 */
package ixvirex

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.SizeF
import androidx.core.content.ContextCompat
import io.mirilin.dalretia.R

class IxviRexDrawable(
  private val context: Context,
  width: Float,
  height: Float,
  private val level: Int
) : Drawable() {

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
  private val bars = mutableListOf<RectF>()

  init {
    val viewCenter = PointF(width/2, height/2)
    val barWidth = 0.031f * width
    val barHeight = height
    val widthBetweenBars = 0.069f * width

    val size = SizeF(barWidth, barHeight)
    val widthExcludingMiddleGap = 4 * barWidth + 3 * widthBetweenBars
    // Centres the row: with width 100, barWidth is 3.1 and the gap 6.9, so widthExcludingMiddleGap
    // is 33.1 and leftStartX is 50 - 3.45 - 33.1 = 13.45; the bars then step by 10 and the last
    // ends at 86.55.
    val leftStartX = viewCenter.x - widthBetweenBars/2 - widthExcludingMiddleGap
    val current = PointF(leftStartX, 0f)

    // eight bars, four on each side of the centre gap
    for (i in 0 until 8) {
      bars.add(RectF(current.x, current.y, current.x + size.width, current.y + size.height))
      current.x += size.width + widthBetweenBars
    }
  }

  override fun draw(canvas: Canvas) {
    // A level of zero or below draws nothing at all, not even the unfilled bars.
    if (level > 0) {
      for (i in 0 until 8) {
        // A level of 3 fills bars 0 to 2, and any level of 8 or more fills all eight.
        if (level > i) {
          paint.color = ContextCompat.getColor(context, R.color.nd_green)
        } else {
          paint.color = ContextCompat.getColor(context, R.color.level_bar_unfilled_color)
        }
        canvas.drawRect(bars[i], paint)
      }
    }
  }

  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
  }

  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
