package delay

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.callback2.OneArgFunction
import io.mirilin.dalretia.ui.main.home.entry.component.FoldTextView

/**
 * Posted by FoldTextView.setContent (kind 13) to run after layout. Content longer than maxLine
 * lines is cut on the last shown line at the length findFittingLength gives, followed by "... "
 * and the expand label in expandTextColor; tapping the label hands the view to onExpandTapped.
 */
class DelayedListVisibilityTask(
    private val view: FoldTextView,
    private val content: String,
    private val onExpandTapped: OneArgFunction?,
    private val kind: Int
) : Runnable {

    override fun run() {
        val layout = view.layout
        if (layout.lineCount <= view.maxLine) return
        val lastLine = view.maxLine - 1
        val lineStart = layout.getLineStart(lastLine)
        val lastLineText = content.substring(lineStart, layout.getLineEnd(lastLine)).trimEnd('\n')
        val shown = content.substring(0, lineStart) +
            lastLineText.substring(0, view.findFittingLength(lastLineText))
        val expandColor = ContextCompat.getColor(view.context, view.expandTextColor)
        val expand = SpannableString(view.expandText).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onExpandTapped?.invoke(view)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = expandColor
                }
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = SpannableStringBuilder(shown).append("... ").append(expand)
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
