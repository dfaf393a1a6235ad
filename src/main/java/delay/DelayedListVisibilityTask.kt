package delay

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import androidx.fragment.app.Fragment
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.entry.component.EmptyStateRecyclerView
import io.mirilin.dalretia.ui.main.home.entry.component.FoldTextView

/**
 * Kind 7 runs once DeviceEntryAdapter commits the accessory list (FragmentEventObserver sets it as
 * the adapter's refreshRunnable with the load result, the fragment and the unfiltered items): after
 * a finished load the list's empty view follows the committed items.
 *
 * Run by FoldTextView.setContent (kind 13) once the view is laid out. Content longer than maxLine
 * lines is cut on the last shown line at the length findFittingLength gives, followed by "... "
 * and the expand label in expandTextColor; tapping the label hands the view to onExpandTapped.
 */
class DelayedListVisibilityTask(
    private val first: Any,
    private val second: Any,
    private val third: Any?,
    private val kind: Int
) : Runnable {

    override fun run() {
        if (kind == 7) {
            val result = first as Resource<*>
            // The device entry fragment's accessoryRecyclerView, found by the id it is bound from.
            val fragment = second as Fragment
            if (result.status == Status.SUCCESS) {
                fragment.view?.findViewById<EmptyStateRecyclerView>(R.id.accessory_recycler_view)?.updateEmptyState()
            }
            return
        }
        val view = first as FoldTextView
        val content = second as String
        val onExpandTapped = third as Function1<Any?, Any?>?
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
