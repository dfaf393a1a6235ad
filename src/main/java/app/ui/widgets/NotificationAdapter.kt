/*
 * List adapter for notification rows that also keeps an expanded or collapsed flag for the board.
 */
package app.ui.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import app.grid.ClickableViewHolder
import app.grid.DiffResult
import app.grid.ItemDiffCallback
import app.screens.ListAdapterBase
import io.mirilin.dalretia.ui.main.home.entry.component.NotificationItemView

class NotificationAdapter(callback: ItemDiffCallback) :
    ListAdapterBase(callback) {
    /**
     * Board state toggled by the home screen's more button; the fragment switches the layout.
     */
    var isCollapsed = true
        /**
         * The flag changes only through expand and collapse, and neither of them notifies the
         * list.
         */
        private set

    fun expand() {
        isCollapsed = false
    }

    fun collapse() {
        isCollapsed = true
    }

    override fun createItemView(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ClickableViewHolder {
        val context = parent.context
        // Builds the row view in code and calls initView itself, because no layout is inflated
        // here.
        val view = NotificationItemView(context, null, 0)
        view.initView(context, null)
        return NotificationItemViewHolder(view)
    }

    override fun bindWithPayloads(
        holder: ClickableViewHolder,
        position: Int,
        payloads: ArrayList<DiffResult>
    ) {
        // Holders come from createItemView, so this cast matches them.
        holder as NotificationItemViewHolder
    }

}
