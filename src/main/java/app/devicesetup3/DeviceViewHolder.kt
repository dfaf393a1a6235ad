/*
 * Binds a device row's name and icon, stores the DeviceItem as the root view's tag and makes the
 * holder the root view's click listener.
 */
package app.devicesetup3

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.grid.ListItem

import io.mirilin.dalretia.R

class DeviceViewHolder(view: View) : DeviceListViewHolder(view) {
    val nameView: TextView = view.findViewById(R.id.deviceName)
    val iconView: ImageView = view.findViewById(R.id.deviceIcon)

    override fun bind(listItem: ListItem?) {
        // A null item leaves the row unbound; an item that is not a DeviceItem throws
        // ClassCastException.
        val item = listItem as DeviceItem? ?: return
        nameView.setText(item.itemId)
        iconView.setImageResource(item.imageRes)
        rootView.tag = item
        rootView.setOnClickListener(this)
    }

    override fun bind(data: DeviceListItem) {
        val item = data as DeviceItem
        nameView.setText(item.itemId)
        iconView.setImageResource(item.imageRes)
        rootView.tag = item
        rootView.setOnClickListener(this)
    }
}
