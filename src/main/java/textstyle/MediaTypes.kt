package textstyle

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/** Text styling of the report labels. */
object MediaTypes {

    /** Sets the text color of view from the color resource colorRes in the view's theme. */
    @JvmStatic
    fun applyTextColor(view: TextView, colorRes: Int) {
        view.setTextColor(ResourcesCompat.getColor(view.resources, colorRes, view.context.theme))
    }
}
