package util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import views.clearImage
import views.loadImage

/**
 * The icon helpers the device cards call as ViewUtils.x(imageView, ...): the clearing ones stop
 * the animation shown before, the others show a (possibly animated) drawable resource.
 */
object ViewUtils {

    @JvmStatic
    fun hide(imageView: ImageView) = imageView.clearImage()

    @JvmStatic
    fun clearIcon(imageView: ImageView) = imageView.clearImage()

    @JvmStatic
    fun setIconResource(imageView: ImageView, @DrawableRes resId: Int) = imageView.loadImage(resId)

    @JvmStatic
    fun setImage(imageView: ImageView, @DrawableRes resId: Int) = imageView.loadImage(resId)

    @JvmStatic
    fun setIcon(imageView: ImageView, @DrawableRes resId: Int) = imageView.loadImage(resId)
}
