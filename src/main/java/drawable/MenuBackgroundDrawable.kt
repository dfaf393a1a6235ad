package drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import io.mirilin.dalretia.R

/**
 * Background of the air flow menu item for a view of [width] by [height] pixels: [level] rising
 * bars side by side, the last one full height; level 0 (automatic) draws nothing.
 */
class MenuBackgroundDrawable(
    val context: Context,
    private val width: Float,
    private val height: Float,
    private val level: Int,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    override fun draw(canvas: Canvas) {
        if (level <= 0) return
        val slot = width / level
        for (i in 0 until level) {
            val barHeight = height * (i + 1) / level
            canvas.drawRect(slot * i, height - barHeight, slot * (i + 1), height, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
