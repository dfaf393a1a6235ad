package textstyle

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/** Text styling of the report labels and the custom views. */
object TextStyles {

    /** Sets the text color of view from the color resource colorRes in the view's theme. */
    @JvmStatic
    fun applyTextColor(view: TextView, colorRes: Int) {
        view.setTextColor(ResourcesCompat.getColor(view.resources, colorRes, view.context.theme))
    }

    /**
     * Applies the theme's font family to view and every text view under it, keeping each text
     * view's own style (bold, italic). Leaves the views as they are when the theme names no font.
     */
    @JvmStatic
    fun applyTo(view: View) {
        val value = TypedValue()
        if (!view.context.theme.resolveAttribute(android.R.attr.fontFamily, value, true) ||
            value.type != TypedValue.TYPE_STRING || value.resourceId == 0) return
        val font = ResourcesCompat.getFont(view.context, value.resourceId) ?: return
        applyFont(view, font)
    }

    /** Shows the text of view as a link, underlined, for a text that opens something on a tap. */
    @JvmStatic
    fun applyLinkStyle(view: TextView) {
        view.paintFlags = view.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
    }

    private fun applyFont(view: View, font: android.graphics.Typeface) {
        if (view is TextView) view.setTypeface(font, view.typeface?.style ?: android.graphics.Typeface.NORMAL)
        if (view is ViewGroup) for (i in 0 until view.childCount) applyFont(view.getChildAt(i), font)
    }
}
