package animation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * A view driven by a ValueAnimator: the current animated value, and the area redrawn when it
 * changes.
 */
open class AnimatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    var animatedValue: Float? = null

    val dirtyRect = Rect()
}
