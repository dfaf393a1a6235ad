/*
 * Puts the same fixed four-side offsets around every item, so two neighbours are separated by both
 * of their facing offsets added together.
 */
package app.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val left: Int, val top: Int, val right: Int, val bottom: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
