package listadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.grid.ClickableViewHolder
import app.grid.ListItem
import app.screens.BaseListAdapter
import app.ui.brand.holder.ItemViewHolder
import app.viewholder.data.ModelViewHolderData
import io.mirilin.dalretia.R

/**
 * The BLE model list: one row per model; a tapped row goes to [handler] and is drawn as the
 * selected one.
 */
class ModelListAdapter : BaseListAdapter() {

    var handler: Function1<Any?, Any?>? = null

    /** -1 means no row is selected. */
    var selectedPosition = -1

    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ClickableViewHolder =
        ItemViewHolder(inflater.inflate(R.layout.list_item, parent, false))

    override fun bindItem(holder: ClickableViewHolder, position: Int) {
        (holder as ItemViewHolder).bindWithSelection(items[position] as ModelViewHolderData, position == selectedPosition)
    }

    override fun dispatchItemClick(view: View, position: Int, item: ListItem) {
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
        handler?.invoke(item)
    }

    /** Replaces the rows; the selection is cleared. */
    fun submitList(list: List<ModelViewHolderData>) {
        items = list
        selectedPosition = -1
        notifyDataSetChanged()
    }
}
