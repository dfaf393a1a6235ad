/*
 * Draws a small battery gauge: a vector frame is rasterized once into a bitmap, tinted by charge
 * level, and overlaid with a rounded bar whose width follows the level. The geometry is fixed in
 * dp rather than taken from the drawable's bounds. The lazy rect fills top, left, bottom and scale
 * when it is first read, so draw reads rect before it builds the bar from those fields.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import io.mirilin.dalretia.R
import util.dp

class BatteryLevelDrawable(
    val context: Context,
    private val level: Int,
    val colored: Boolean
): Drawable() {
    /**
     * Built once at construction at the resource's intrinsic size; a missing resource leaves it
     * null and draw then paints nothing. Inside the Canvas scope, setBounds and draw resolve to
     * the drawable, sizing it to the whole bitmap.
     */
    val iconDrawable =
        with(ContextCompat.getDrawable(context, R.drawable.svg_battery_with_frame)) {
            if (this == null) {
                null

            } else {
                Bitmap
                    .createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                    .also { bitmap ->
                        with(Canvas(bitmap)) {
                            setBounds(0, 0, width, height)
                            draw(this)
                        }
                    }
            }
        }

    // Lays out the level bar inside the battery frame on first use
    private val rect by lazy {
        // These are side effects: until this runs, top, left, bottom and scale stay 0. With 2.dp
        // as 4 and 14.5.dp as 29, scale is 25.
        top = 1.dp.toFloat()
        left = 2.dp.toFloat()
        bottom = 10.dp.toFloat()
        val right = 14.5.dp.toInt()
        scale = right.toFloat() - left
        Rect(left.toInt(), top.toInt(), right, bottom.toInt())
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        iconDrawable?.apply {
            val color =
                when {
                    // Without colored every level falls to black05Color, and with colored so does
                    // any level outside 0..100.
                    level in 51..100 && colored -> {
                        ContextCompat.getColor(context, R.color.primaryGreenColor)
                    }

                    level in 21..50 && colored -> {
                        ContextCompat.getColor(context, R.color.warningColor)
                    }

                    level in 0..20 && colored -> {
                        ContextCompat.getColor(context, R.color.coreLowColor)
                    }

                    else -> {
                        ContextCompat.getColor(context, R.color.black05Color)
                    }
                }

            paint.color = color
            // Scales the color's own alpha by the setAlpha value, e.g. 128 * 128 / 255 = 64.
            paint.alpha = Color.alpha(color) * drawableAlpha / 255
            // SRC_IN paints the frame's opaque pixels in the level color; clearing the filter
            // afterwards draws the bar in the plain paint color.
            paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(this, srcRect, rect, paint)
            paint.colorFilter = null
            // Level 0 or below draws no bar. Level 40 with scale 25 ends the bar 10 px right of
            // left, and an uncolored drawable always gets the full width.
            if (level > 0) {
                val curRect =
                    RectF(left.toFloat(),
                        top.toFloat(),
                        (left.toFloat() + if (colored) (level / 100F) * scale else scale),
                        bottom.toFloat()
                    )
                val cornerRadius = 1.dp.toFloat()
                canvas.drawRoundRect(
                    curRect,
                    cornerRadius,
                    cornerRadius,
                    paint
                )
            }
        }
    }

    var top = 0f

    var left = 0f

    var bottom = 0f

    var scale = 0f

    private val srcRect: Rect = Rect(0, 0, iconDrawable?.width ?: 0, iconDrawable?.height ?: 0)

    private var drawableAlpha = 255

    override fun setAlpha(alpha: Int) {
        drawableAlpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated(
        message = "Deprecated in Java",
        replaceWith =
            ReplaceWith(
                "PixelFormat.OPAQUE",
                "android.graphics.PixelFormat"
            )
    )
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
