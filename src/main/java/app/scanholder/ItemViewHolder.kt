package app.scanholder

import android.view.View
import android.widget.TextView
import app.grid.ClickableViewHolder
import app.grid.ListItem
import ble.BleDevice
import io.mirilin.dalretia.R

/**
 * Row of device_scan_item: shows the scanned device's address; a tap reports the row to its
 * click listener.
 */
class ItemViewHolder(itemView: View) : ClickableViewHolder(itemView) {

    init {
        itemView.setOnClickListener(this)
    }

    override fun bindItem(item: ListItem?) {
        itemView.findViewById<TextView>(R.id.uid).text = (item as BleDevice?)?.address
    }
}
