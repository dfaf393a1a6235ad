package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import util.DimensionUtils

/**
 * Loads a remote image (an icon of a post, a report or a service) into an image view with Picasso,
 * with an optional placeholder and rounded corners given in dp.
 */
object ImageLoader {

    @JvmStatic
    @JvmOverloads
    fun load(imageView: ImageView, url: String?, placeholder: Int? = null, cornerRadiusDp: Int = 0) {
        val request = Picasso.get().load(if (url.isNullOrEmpty()) null else url)
        if (placeholder != null) request.placeholder(placeholder).error(placeholder)
        if (cornerRadiusDp > 0) request.transform(RoundedCorners(DimensionUtils.dp(cornerRadiusDp.toFloat())))
        request.into(imageView)
    }

    /** Loads with the given cache policies and priority; [callback], when a Picasso Callback, hears of success or failure. */
    @JvmStatic
    fun load(
        imageView: ImageView, url: String?, placeholder: Int, error: Int?, memoryPolicy: MemoryPolicy,
        networkPolicy: NetworkPolicy, priority: Picasso.Priority, callback: Any?
    ) {
        val request = Picasso.get().load(if (url.isNullOrEmpty()) null else url).placeholder(placeholder)
            .memoryPolicy(memoryPolicy).networkPolicy(networkPolicy).priority(priority)
        if (error != null) request.error(error)
        request.into(imageView, callback as? Callback)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, placeholder: Int?, cornerRadiusDp: Int) =
        load(imageView, url, placeholder, cornerRadiusDp)

    private class RoundedCorners(val radius: Float) : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
            Canvas(output).drawRoundRect(
                RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radius, radius, paint
            )
            if (output != source) source.recycle()
            return output
        }

        override fun key(): String = "rounded($radius)"
    }
}

/** Corner radius of the round-cornered avatars in the report headers. */
private const val AVATAR_CORNER_DP = 14

fun ImageView.displayImage(url: String?, placeholder: Int) = ImageLoader.load(this, url, placeholder)

fun ImageView.loadImage(url: String?) = ImageLoader.load(this, url)

fun ImageView.loadRemoteUrlRounded(url: String?) = ImageLoader.load(this, url, null, AVATAR_CORNER_DP)
