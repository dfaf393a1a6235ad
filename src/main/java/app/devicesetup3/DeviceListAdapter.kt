/*
 * Shows a list that mixes section headers and device rows. getItemViewType maps each item to its
 * ItemType ordinal, createItemView inflates the layout for that ordinal, and binding passes the
 * item to the row's holder. Taps go to dispatchItemClick, which forwards only DeviceItem rows to
 * onItemClick.
 */
package app.devicesetup3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.cam.list.CameraItemDiffCallback
import app.grid.ClickableViewHolder
import app.grid.DiffResult
import app.grid.ItemDiffCallback
import app.grid.ListItem
import app.screens.ListAdapterBase

import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.general.DeviceTypeAdapter.DeviceDataType.ItemType

class DeviceListAdapter(itemDiffCallback: ItemDiffCallback) : ListAdapterBase(itemDiffCallback) {

    /** Called with the device row the user taps; section rows are not passed on. */
    var onItemClick: ((DeviceItem) -> Unit)? = null

    /**
     * The cast is soft, so a tap on a section row is dropped, and nothing happens while
     * onItemClick is null.
     */
    override fun dispatchItemClick(view: View, position: Int, item: ListItem) {
        (item as? DeviceItem)?.let { onItemClick?.invoke(it) }
    }

    override fun createItemView(
        inflater: LayoutInflater,
        group: ViewGroup,
        i: Int
    ): ClickableViewHolder {
        val type = DeviceListViewHolder.VIEW_TYPE
        val from = LayoutInflater.from(group.context)
        // The view type here is the ordinal that getItemViewType returned, so these branches must
        // match the ItemType entries used there; any other value throws.
        return when (i) {
            ItemType.SECTION.ordinal -> SectionViewHolder(
                from.inflate(
                    R.layout.list_item_section_title,
                    group,
                    false
                )
            )
            ItemType.DEVICE.ordinal -> DeviceViewHolder(
                from.inflate(
                    R.layout.list_item_device,
                    group,
                    false
                )
            )
            else -> throw IllegalArgumentException("not support this viewType")
        }
    }

    /**
     * Every item is assumed to be a DeviceListItem; any other ListItem type throws
     * ClassCastException here.
     */
    override fun getItemViewType(i: Int): Int {
        return (getItems()[i] as DeviceListItem).itemType.ordinal
    }

    override fun bindWithPayloads(
        holder: ClickableViewHolder,
        i: Int,
        payloads: ArrayList<DiffResult>
    ) {
        // Payloads are ignored, so every change rebinds the whole row.
        val viewHolder = holder as DeviceListViewHolder
        viewHolder.bind(getItems()[i] as DeviceListItem)
    }

    companion object {
        @JvmField
        val diffCallback = CameraItemDiffCallback(2)
    }
}
