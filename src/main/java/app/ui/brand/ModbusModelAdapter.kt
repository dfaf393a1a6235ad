/*
 * Shows device models with one selectable row and reports the chosen model to onModelSelected as a
 * ModbusModelNumber built from the item's fields. setModels must be called before any binding,
 * counting or selection, because those read models with !! and throw NullPointerException while it
 * is null.
 */
package app.ui.brand

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.grid.ClickableViewHolder
import app.grid.ListItem
import app.screens.BaseListAdapter
import app.click.ModelListCallbacks
import app.ui.brand.holder.ItemViewHolder
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelNumber
import items.DeviceModelItem
import items.NamedItem

class ModbusModelAdapter : BaseListAdapter() {

    private var models: List<DeviceModelItem>? = null
    var onModelSelected: ModelListCallbacks? = null
    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    var selectedPosition = 0

    override fun createItemView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ClickableViewHolder {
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
        // For a valid position only the previous and new rows are redrawn; any other position
        // redraws the whole list.
        if (position >= 0 && position < models!!.size) {
            notifyItemChanged(selectedPosition)
            notifyItemChanged(position)
            selectedPosition = position
        } else {
            selectedPosition = position
            notifyDataSetChanged()
        }
        val callback = onModelSelected
        if (callback != null) {
            // Nothing is caught here. An out-of-range position throws after selectedPosition has
            // been set, but only when a callback is attached.
            val item = models!![position]
            // A new ModbusModelNumber is built on every selection, even when the same row is
            // chosen again.
            callback.invoke(
                ModbusModelNumber(
                    item.id,
                    item.name,
                    item.extraInfo,
                    item.description,
                    item.transport,
                    item.modelNumber
                )
            )
        }
    }

    fun setModels(newModels: List<DeviceModelItem>) {
        models = newModels
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ClickableViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val isSelected = position == selectedPosition
        viewHolder.bindWithSelection(models!![position], isSelected)
    }

    override fun getItems(): List<ListItem> {
        return models!!
    }

    override fun bindItem(holder: ClickableViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val isSelected = position == selectedPosition
        viewHolder.bindWithSelection(models!![position], isSelected)
    }

    override fun dispatchItemClick(view: View, position: Int, item: ListItem) {
        item as NamedItem
        selectItem(position)
    }
}
