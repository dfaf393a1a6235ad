package app.util

import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/** Makes start until end of the text clickable; a click runs action. */
fun Spannable.applyClickSpan(start: Int, end: Int, action: () -> Unit) {
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = action()
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** Colors start until end of the text with color. */
fun Spannable.applyForegroundColor(color: Int, start: Int, end: Int) {
    setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
