/*
 * Tells the list differ when two GatewayInfo rows are the same gateway and whether anything a card
 * shows has changed. For changed rows, getChangePayload and getChangeDetails both return a new id
 * list from computePayload. The adapter passes that list to the view holder so it can update only
 * the affected parts.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import app.grid.DiffResult
import app.grid.ItemDiffCallback
import app.grid.ListItem
import io.mirilin.dalretia.storage.db.data.GatewayInfo

class GatewayDiffCallback : ItemDiffCallback() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        val oldItemCasted = oldItem as GatewayInfo
        val newItemCasted = newItem as GatewayInfo
        // Rows match by uuid alone, so a renamed or moved gateway stays the same row and goes on
        // to the content check.
        return oldItemCasted.uuid == newItemCasted.uuid
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        val oldItemCasted = oldItem as GatewayInfo
        val newItemCasted = newItem as GatewayInfo
        // Checks the same ten fields that computePayload checks, so any row marked changed here
        // also gets a non-empty payload.
        return oldItemCasted.deviceOnlineStatus == newItemCasted.deviceOnlineStatus
                && oldItemCasted.deviceName == newItemCasted.deviceName
                && oldItemCasted.otaStatus == newItemCasted.otaStatus
                && oldItemCasted.weather == newItemCasted.weather
                && oldItemCasted.rssi == newItemCasted.rssi
                && oldItemCasted.city == newItemCasted.city
                && oldItemCasted.activeNetwork == newItemCasted.activeNetwork
                // The location decides the card's "no location" prompt.
                && oldItemCasted.postalCode == newItemCasted.postalCode
                && oldItemCasted.latitude == newItemCasted.latitude
                && oldItemCasted.longitude == newItemCasted.longitude
    }

    override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any {
        val oldItemCasted = oldItem as GatewayInfo
        val newItemCasted = newItem as GatewayInfo
        return computePayload(oldItemCasted, newItemCasted)
    }

    /**
     * Returns the same ids as getChangePayload, typed as a DiffResult.
     */
    override fun getChangeDetails(oldItem: ListItem, newItem: ListItem): DiffResult =
        computePayload(oldItem as GatewayInfo, newItem as GatewayInfo)

    companion object {
        // Payload ids 1, 2 and 3 are the change kinds the gateway view holders react to
        @JvmStatic
        fun computePayload(oldItem: GatewayInfo, newItem: GatewayInfo): SynchronizedIntList =
            SynchronizedIntList().apply {
                // A change in online status adds ids 1 and 3. For example, a gateway that goes
                // offline while its rssi also changes reaches addIfAbsent(3) twice, once here and
                // once below.
                if (oldItem.deviceOnlineStatus != newItem.deviceOnlineStatus) {
                    addIfAbsent(1)
                    addIfAbsent(3)
                }
                // A rename alone yields only id 2.
                if (oldItem.deviceName != newItem.deviceName)
                    addIfAbsent(2)
                // City is compared in areContentsTheSame and, like the fields below, adds id 3.
                if (
                    oldItem.city != newItem.city ||
                    oldItem.weather != newItem.weather ||
                    oldItem.otaStatus != newItem.otaStatus ||
                    oldItem.rssi != newItem.rssi ||
                    oldItem.activeNetwork != newItem.activeNetwork ||
                    oldItem.postalCode != newItem.postalCode ||
                    oldItem.latitude != newItem.latitude ||
                    oldItem.longitude != newItem.longitude
                ) {
                    addIfAbsent(3)
                }
            }
    }
}
