/*
 * Shows scanned BLE devices as rows, with one row marked as selected by its index. Both bind paths
 * go through bindItem, which highlights the row whose position equals selectedIndex. Clicks and
 * long clicks call selectItem, which moves the index, redraws the affected rows and passes the
 * device to the listener.
 */
package app.ui.scan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickableListAdapter
import ble.BleDevice
import app.grid.ClickableViewHolder
import app.grid.ListItem
import app.scanholder.ItemViewHolder
import io.mirilin.dalretia.R

class DeviceListAdapter : ClickableListAdapter<BleDevice>() {

    lateinit var items: List<BleDevice>
    override fun itemList(): List<BleDevice> = items
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    var selectedIndex = 0
    var listener: ScanBleResultHandler? = null
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        viewType: Int
    ): ClickableViewHolder {
        val view = inflater.inflate(R.layout.device_scan_item, parent, false)
        val itemViewHolder: ClickableViewHolder = ItemViewHolder(view)
        itemViewHolder.clickListener = this
        return itemViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // createViewHolder only builds ItemViewHolder, so this cast holds for holders made here.
        val itemHolder = holder as ItemViewHolder
        bindItem(itemHolder, position)
    }

    override fun bindViewHolder(holder: ClickableViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        bindItem(itemHolder, position)
    }

    override fun onItemClick(view: View?, position: Int, item: ListItem) {
        item as BleDevice
        selectItem(position)
    }

    override fun onItemLongClick(view: View, position: Int, item: BleDevice?) {

        item as BleDevice
        selectItem(position)
    }

    fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val selected = (position == selectedIndex)

        holder.item = item
        holder.bind(item)

        holder.itemView.findViewById<ImageView>(R.id.overlap).visibility =
            if (selected) View.VISIBLE else View.INVISIBLE

        val uidTextView = holder.itemView.findViewById<TextView>(R.id.uid)
        if (selected) {
            uidTextView.setTextAppearance(R.style.UI2_Text_Colorful_medium_tMedium)
        } else {
            uidTextView.setTextAppearance(R.style.UI2_Text_Neutral_Secondary_medium_tBody01)
        }
    }

    fun selectItem(position: Int) {
        try {
            if (position in 0 until items.size) {
                // The old and new rows both rebind later and read the updated index: moving from 0
                // to 3 redraws row 0 plain and row 3 highlighted.
                notifyItemChanged(selectedIndex)
                notifyItemChanged(position)
                selectedIndex = position
            } else {
                // An out-of-range index is still stored, and no row is highlighted.
                // items[position] below then throws, the catch prints it and the listener is not
                // called.
                selectedIndex = position
                notifyDataSetChanged()
            }
            listener?.invoke(items[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
