package ui.helpers

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Makes a clickable text span that passes the clicked view to an optional listener and draws
 * itself in the paint's link color.
 */
class LinkSpan(val underline: Boolean, val clickListener: Function1<Any?, Any?>?)
    : ClickableSpan() {

    override fun onClick(widget: View) {
        // With a null listener, a click does nothing.
        clickListener?.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.apply {
            // linkColor is the color the text view sets for links on this paint.
            color = linkColor
            isUnderlineText = underline
        }
    }
}
