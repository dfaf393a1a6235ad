package app.catalog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.screens.BaseListAdapter
import holders.ItemViewHolder
import items.NamedItem

@SuppressLint("NotifyDataSetChanged")
class CatalogListAdapter<T : NamedItem> : BaseListAdapter<T, ItemViewHolder>() {

    /**
     * Replacing the list redraws every row. selectedIndex is kept, so it can point past the new
     * list.
     */
    var whiteList: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemSelected: ((item: T) -> Unit)? = null

    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    var selectedIndex = 0

    override val items: List<T>
        get() = whiteList

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        holder.bind(whiteList[position], position == selectedIndex)
    }

    override fun dispatchItemClick(view: View, position: Int, item: T) {
        selectItem(position)
    }

    override fun createItemView(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = layoutInflater.inflate(2131558680, parent, false)
        val viewHolder = ItemViewHolder(view)
        // Row clicks come back to onItemClick, which selects that row.
        viewHolder.clickListener = this
        return viewHolder
    }

    override fun onItemClick(view: View, position: Int, item: T) {
        selectItem(position)
    }

    fun selectItem(position: Int) {
        try {
            if (position >= 0 && position < whiteList.size) {
                // Only the old and new rows rebind, to move the highlight.
                notifyItemChanged(selectedIndex)
                notifyItemChanged(position)
                selectedIndex = position
            } else {
                // An out-of-range index is still stored, and after a full refresh no row matches
                // it.
                selectedIndex = position
                notifyDataSetChanged()
            }
            // For an out-of-range position this throws, and the catch below skips the callback.
            onItemSelected?.invoke(whiteList[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(whiteList[position], position == selectedIndex)
    }

}
