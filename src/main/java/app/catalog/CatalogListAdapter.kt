/*
 * Shows a list of named items in a list and keeps one row marked as selected. A click on a row,
 * from either click path, goes to selectItem. selectItem asks for both the old row and the new row
 * to be redrawn, stores the index and reports the item to onItemSelected. Both bind paths draw a
 * row as selected only when its position equals selectedIndex.
 */
package app.catalog

import io.mirilin.dalretia.R
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.screens.BaseListAdapter
import app.grid.ClickableViewHolder
import app.grid.ListItem
import app.ui.brand.holder.ItemViewHolder
import items.NamedItem

@SuppressLint("NotifyDataSetChanged")
class CatalogListAdapter<T : NamedItem> : BaseListAdapter() {

    /**
     * Replacing the list redraws every row but keeps selectedIndex, so an index past the new
     * list's end marks no row.
     */
    var whiteList: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemSelected: ((item: T) -> Unit)? = null

    var selectedIndex = 0

    override fun getItems(): List<T> = whiteList

    override fun bindItem(holder: ClickableViewHolder, position: Int) {
        (holder as ItemViewHolder).bindWithSelection(whiteList[position], position == selectedIndex)
    }

    override fun dispatchItemClick(view: View, position: Int, item: ListItem) {
        selectItem(position)
    }

    override fun createItemView(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ClickableViewHolder {
        val view = layoutInflater.inflate(R.layout.layout_catalog_list_view, parent, false)
        val viewHolder = ItemViewHolder(view)
        viewHolder.clickListener = this
        return viewHolder
    }

    override fun onItemClick(view: View, position: Int, item: Any) {
        selectItem(position)
    }

    /**
     * Any position outside 0 until size, such as -1, redraws all rows with none marked;
     * whiteList[position] then throws, the catch prints it, and the callback is not run.
     */
    fun selectItem(position: Int) {
        try {
            if (position >= 0 && position < whiteList.size) {
                // The redraws happen at the next layout, after selectedIndex is updated, so the
                // old row draws as not selected and the new row as selected.
                notifyItemChanged(selectedIndex)
                notifyItemChanged(position)
                selectedIndex = position
            } else {
                selectedIndex = position
                notifyDataSetChanged()
            }
            onItemSelected?.invoke(whiteList[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: ClickableViewHolder, position: Int) {
        (holder as ItemViewHolder).bindWithSelection(whiteList[position], position == selectedIndex)
    }

}
