package list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.grid.ClickableViewHolder
import app.grid.ListItem
import app.screens.BaseListAdapter
import io.mirilin.dalretia.R
import items.AirConItemData
import ui.list.LinkItemViewHolder

/**
 * Air conditioner brand, model or remote list with one selected row. A click selects the row; in a
 * single-check list a click on the selected row clears the selection again.
 */
class ItemListAdapter(private val singleCheck: Boolean) : BaseListAdapter() {

    var onSelect: ((AirConItemData) -> Unit)? = null

    var onDeselect: ((AirConItemData) -> Unit)? = null

    var selectedIndex: Int = -1

    /** The selected row; null clears the selection and tells onDeselect about the row it held. */
    var value: AirConItemData?
        get() = selectedItem()
        @JvmName("assignValue") set(value) {
            if (value == null) {
                val old = selectedItem()
                selectedIndex = -1
                notifyDataSetChanged()
                if (old != null) onDeselect?.invoke(old)
            } else {
                selectAt(items.indexOf(value))
            }
        }

    fun setValue(value: AirConItemData?) {
        this.value = value
    }

    // Only the multi-check (brand) list shows the description link icon.
    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ClickableViewHolder =
        LinkItemViewHolder(inflater.inflate(R.layout.item_air_con_link, parent, false), !singleCheck)

    override fun bindItem(holder: ClickableViewHolder, position: Int) {
        super.bindItem(holder, position)
        holder.itemView.isSelected = position == selectedIndex
    }

    override fun dispatchItemClick(view: View, position: Int, item: ListItem) {
        if (singleCheck && position == selectedIndex) value = null else selectAt(position)
        super.dispatchItemClick(view, position, item)
    }

    fun setItems(list: List<ListItem>) {
        items = list
        selectedIndex = -1
        notifyDataSetChanged()
    }

    fun submitList(list: List<ListItem>) = setItems(list)

    fun selectedItem(): AirConItemData? = items.getOrNull(selectedIndex) as AirConItemData?

    /** Selects the first row of that name; an unknown name leaves selectedIndex at -1. */
    fun select(name: String) {
        val position = items.indexOfFirst { (it as AirConItemData).name == name }
        if (position >= 0) selectAt(position) else {
            selectedIndex = -1
            notifyDataSetChanged()
        }
    }

    private fun selectAt(position: Int) {
        selectedIndex = position
        notifyDataSetChanged()
        selectedItem()?.let { onSelect?.invoke(it) }
    }
}
