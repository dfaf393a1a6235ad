package io.mirilin.dalretia.ui.main.home.entry.component

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.doOnLayout
import delay.DelayedListVisibilityTask
import io.mirilin.dalretia.R
import util.DimensionUtils

class FoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : androidx.appcompat.widget.AppCompatTextView(context, attrs) {

    var maxLine: Int = 3

    var contentTextColor: Int = R.color.fold_text_view_content_text_color
    var expandTextColor: Int = R.color.bar_chart_view2_positive_selected_bar_color
    var expandText: String

    init {
        expandText = context.getString(R.string.post_item_expand)
    }

    // Longest prefix length whose text, followed by "... " and the expand label, fits the line width.
    fun findFittingLength(target: String): Int {
        // Recursion drops one trailing character per call until the measured text is narrower than
        // the usable line width, so a long target recurses once per removed character.
        val textWithExtra = "$target... $expandText"
        val textRect = Rect()
        paint.getTextBounds(textWithExtra, 0, textWithExtra.length, textRect)
        val targetWidth = textRect.width()

        val maxLineRect = Rect()
        // Requires a laid-out view; the layout must have at least maxLine + 1 lines, because the
        // index is zero-based.
        layout.getLineBounds(maxLine, maxLineRect)
        // Ten dp are held back from the line's bounds so the appended label keeps a margin before
        // the edge.
        val lineWidth = maxLineRect.width() - DimensionUtils.dpToPx(10)

        return if (targetWidth < lineWidth) {
            target.length
        } else {
            findFittingLength(target.substring(0, target.length - 1))
        }
    }

    fun setContent(content: String, onExpandTapped: Function1<Any?, Any?>?) {
        // The line cap is applied before the text, so the post below runs against a layout already
        // limited to maxLine lines.
        maxLines = maxLine
        text = content
        // Run once the view is laid out, when the line bounds measured by findFittingLength exist
        // (a post could run first: a hidden group keeps the view from layout).
        doOnLayout {
            DelayedListVisibilityTask(this, content, onExpandTapped, 13).run()
        }
    }

    /**
     * Folds the laid-out [content] now, as the task setContent posts does, with no expand handler.
     * Every caller passes NO_OFFSET as [offset].
     */
    fun applyIndexedParagraphFold(content: String, offset: Int) {
        DelayedListVisibilityTask(this, content, null, 13).run()
    }

    /** Folds the text back to [maxLine] lines. */
    fun resetFold() {
        maxLines = maxLine
    }

    companion object {
        const val NO_OFFSET = 0
    }
}
