/*
 * Tells the list adapter how to diff device rows: rows match by type and associate id, and are
 * redrawn only when their check state differs.
 */
package app.devicesetup2

import androidx.recyclerview.widget.DiffUtil

class DeviceItemDiffCallback : DiffUtil.ItemCallback<DeviceItem>() {
    override fun areItemsTheSame(oldItem: DeviceItem, newItem: DeviceItem): Boolean {
        return oldItem.type == newItem.type && oldItem.device.associateId == newItem.device.associateId
    }

    override fun areContentsTheSame(oldItem: DeviceItem, newItem: DeviceItem): Boolean {
        return oldItem.checkState == newItem.checkState
    }
}
