/*
 * Groups a minimum, middle and maximum zoom scale with an ImageView scale type.
 */
package gallery

import android.widget.ImageView

class ZoomState(
    val minScale: Float,
    val midScale: Float,
    val maxScale: Float,
    val scaleType: ImageView.ScaleType
)
