/*
 * Shows brands with one selectable row. brands replaces items as the data source through getItems,
 * and selectedPosition decides which row is highlighted at bind time. A click goes to selectItem,
 * which refreshes the old and new rows and passes the chosen brand to onItemSelected.
 */
package app.ui.brand

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.grid.ClickableViewHolder
import app.grid.ListItem
import app.screens.BaseListAdapter
import app.ui.brand.holder.ItemViewHolder
import io.mirilin.dalretia.R
import items.NamedItem

class BrandAdapter : BaseListAdapter() {

    var brands: MutableList<NamedItem> = mutableListOf()
        private set
    /**
     * -1 means no row is selected.
     */
    var selectedPosition = -1
    var onItemSelected: Function1<Any?, Any?>? = null

    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ClickableViewHolder {
        val view = inflater.inflate(R.layout.list_item, parent, false)
        return ItemViewHolder(view).also {
            it.clickListener = this
        }
    }

    override fun onItemClick(view: View, position: Int, item: Any) {
        item as NamedItem
        selectItem(position)
    }

    fun selectItem(position: Int) {
        try {
            // For a valid position only the previous and new rows are redrawn; any other position
            // refreshes the whole list.
            if (position >= 0 && position < brands.size) {
                notifyItemChanged(selectedPosition)
                notifyItemChanged(position)
                selectedPosition = position
            } else {
                selectedPosition = position
                notifyDataSetChanged()
            }
            // An out-of-range position throws here after selectedPosition has been updated. The
            // exception is caught and printed, so onItemSelected is not called. For example,
            // selectItem(-1) clears the highlight without a callback.
            onItemSelected?.invoke(brands[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setBrands(newBrands: List<NamedItem>) {
        // A copy is kept, so later changes to the passed list do not reach the adapter.
        brands = newBrands.toMutableList()
        notifyDataSetChanged()
    }

    /** The list its screens hand over; null shows no brands. */
    fun submitList(newBrands: List<NamedItem>?) = setBrands(newBrands.orEmpty())

    override fun onBindViewHolder(holder: ClickableViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val isSelected = position == selectedPosition
        viewHolder.bindWithSelection(brands[position], isSelected)
    }

    override fun getItems(): List<ListItem> {
        return brands
    }

    override fun bindItem(holder: ClickableViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val isSelected = position == selectedPosition
        viewHolder.bindWithSelection(brands[position], isSelected)
    }

    override fun dispatchItemClick(view: View, position: Int, item: ListItem) {
        item as NamedItem
        selectItem(position)
    }
}
