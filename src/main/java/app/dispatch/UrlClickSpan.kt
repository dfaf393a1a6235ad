package app.dispatch

import android.text.style.ClickableSpan
import android.view.View

/**
 * One label of a post's URL list; a tap hands the label's URL (the pair's second) to callback.
 */
class UrlClickSpan(
    private val callback: Function1<Any?, Any?>,
    private val url: Pair<String, String>,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback.invoke(url.second)
    }
}
