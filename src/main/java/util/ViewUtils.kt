package util

import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * The icon helpers the device cards call as ViewUtils.x(imageView, ...): the clearing ones drop
 * the image shown before, the others show a drawable resource.
 */
object ViewUtils {

    /** Drops the image the view shows, before the card sets the one for the new state. */
    @JvmStatic
    fun hide(imageView: ImageView) = imageView.setImageDrawable(null)

    @JvmStatic
    fun clearIcon(imageView: ImageView) = hide(imageView)

    @JvmStatic
    fun setIconResource(imageView: ImageView, @DrawableRes resId: Int) = imageView.setImageResource(resId)

    @JvmStatic
    fun setImage(imageView: ImageView, @DrawableRes resId: Int) = setIconResource(imageView, resId)

    @JvmStatic
    fun setIcon(imageView: ImageView, @DrawableRes resId: Int) = setIconResource(imageView, resId)
}
