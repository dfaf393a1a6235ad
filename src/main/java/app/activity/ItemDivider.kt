/*
 * Draws a horizontal divider line under every child view currently attached to a RecyclerView,
 * spanning from a fixed left inset to the parent's right edge.
 */
package app.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
import util.DimensionUtils

class ItemDivider(context: Context) : RecyclerView.ItemDecoration() {

  private val insetDp = 15
  private val divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.drawable_line_item_divider)

  /**
   * Runs before the children are drawn, so each line sits just below an item's bottom margin and
   * uses the drawable's intrinsic height as its thickness.
   */
  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val left = DimensionUtils.dpToPx(insetDp)
    val right = parent.width - DimensionUtils.dpToPx(0)
    val childCount = parent.childCount
    for (index in 0 until childCount) {
      val child = parent.getChildAt(index)
      val params = child.layoutParams as RecyclerView.LayoutParams
      val top = child.bottom + params.bottomMargin
      val divider = divider!!
      val bottom = top + divider.intrinsicHeight
      divider.setBounds(left, top, right, bottom)
      divider.draw(c)
    }
  }

}
