/*
 * Shows one of the solar card's two panels for the chosen tab and records that choice in the cache
 * under the accessory uuid.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import android.view.View
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.SolarPowerCardCacheData

suspend fun SolarPowerViewHolder.switchContentView(tab: SolarPowerCardCacheData.SelectedTab) {

    // update cache
    (item as AccessoryInfo?)?.let {
        CachedDatabase.requireDatabase().getPostInfoDao().insert(
            DeviceCardCacheInfo(it.uuid, SolarPowerCardCacheData(tab))
        )
    }

    // The links are set opposite to the panels: on CURRENT the top panel shows and only rightLink
    // is enabled, and TODAY does the reverse.
    when (tab) {
        SolarPowerCardCacheData.SelectedTab.CURRENT -> {
            leftLink.isEnabled = false
            rightLink.isEnabled = true
            topPanel.visibility = View.VISIBLE
            bottomPanel.visibility = View.GONE
        }
        SolarPowerCardCacheData.SelectedTab.TODAY -> {
            leftLink.isEnabled = true
            rightLink.isEnabled = false
            bottomPanel.visibility = View.VISIBLE
            topPanel.visibility = View.GONE
        }
    }
}
