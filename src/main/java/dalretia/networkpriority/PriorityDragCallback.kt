/*
 * Lets rows be reordered by vertical drag only: no swiping, and no long-press start, so a drag
 * begins only when startDrag is called. Each move rewrites the shared items list and renumbers
 * priorities to match the row order. The dragged row is dimmed and grey while selected and
 * restored when released.
 */
package dalretia.networkpriority

import android.graphics.Color
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class PriorityDragCallback(val adapter: ItemAdapter): ItemTouchHelper.Callback() {
    override fun isLongPressDragEnabled(): Boolean = false
    override fun isItemViewSwipeEnabled(): Boolean = false
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // The cast assumes the ItemAdapter passed in is a NetworkInterfaceAdapter.
        val interfaceAdapter = adapter as NetworkInterfaceAdapter
        val items = interfaceAdapter.items
        // Adjacent swaps carry the item one step at a time while shifting the others over. For
        // example, moving from 0 to 2 swaps (0,1) then (1,2), so items [A,B,C] become [B,C,A].
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            // Moving up mirrors this. From 2 to 0 swaps (2,1) then (1,0), so [A,B,C] becomes
            // [C,A,B].
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        // Priorities follow the new list order.
        items.forEachIndexed { index, item -> item.priority = index }

        // The adapter must be told about the move, or the rows shown would no longer match the
        // reordered list.
        interfaceAdapter.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) { }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The highlight applies only when a drag starts. Clearing sends a null holder, which is
        // skipped here and handled by clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            viewHolder as NetworkInterfaceViewHolder
            viewHolder.itemView.alpha = 0.7f
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        viewHolder as NetworkInterfaceViewHolder
        viewHolder.itemView.alpha = 1.0f
        // Restores the look set for dragging.
        viewHolder.itemView.setBackgroundColor(Color.WHITE)
        super.clearView(recyclerView, viewHolder)
    }
}
