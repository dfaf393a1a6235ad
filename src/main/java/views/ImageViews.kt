package views

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Shows the drawable resource and starts it when it is an animation. The view's tag keeps the
 * resource shown, so setting the same one again does not restart the animation.
 */
fun ImageView.loadImage(@DrawableRes resId: Int) {
    if (tag as? Int != resId) {
        tag = resId
        setImageResource(resId)
        (drawable as? AnimationDrawable)?.start()
    }
}

/** Stops the animation the view shows, before a card sets a still icon over it. */
fun ImageView.clearImage() {
    (drawable as? AnimationDrawable)?.stop()
    tag = null
}
