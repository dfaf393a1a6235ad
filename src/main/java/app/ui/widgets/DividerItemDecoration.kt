/*
 * Draws a divider of the drawable's own height under the visible rows of a RecyclerView, inset on
 * the left and right by the list's padding plus the extra padding.
 */
package app.ui.widgets

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * ================================================
 * 文 件 名：DividerItemDecoration
 * 描    述：设置左右留边分割线
 * ================================================
 */
class DividerItemDecoration(private val divider: Drawable, private val padding: Int) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + padding
        val right = parent.width - parent.paddingRight - padding
        // The range 0..childCount-2 skips the last visible child: with 5 children, indices 0 to 3
        // get dividers. With 0 or 1 children no divider is drawn.
        val childCount = parent.childCount - 2
        (0..childCount).forEach { index ->
            val child = parent.getChildAt(index)
            // Each divider starts below the row's bottom margin and is drawn over the rows.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
