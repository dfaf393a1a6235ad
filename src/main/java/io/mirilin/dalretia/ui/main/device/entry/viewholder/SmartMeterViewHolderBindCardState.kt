/*
 * Restores a smart meter card's saved tab from the cache row for the accessory uuid and defaults
 * to a fresh entry when no row exists. It sets the label states at once. It then launches
 * switchContentView on the holder's own coroutine scope, which saves the tab again and sets the
 * views.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.SmartMeterCardCacheData
import io.mirilin.dalretia.storage.cache.data.SmartMeterCardCacheData.SelectedTab.CURRENT
import io.mirilin.dalretia.storage.cache.data.SmartMeterCardCacheData.SelectedTab.TODAY
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import kotlinx.coroutines.launch

private suspend fun SmartMeterViewHolder.bindCardState(info: AccessoryInfo) {
    val cache = CachedDatabase.cacheHolder.requireDatabase().getPostInfoDao().findByUuid(info.uuid) ?: DeviceCardCacheInfo(info.uuid, SmartMeterCardCacheData())
    val cacheData = if (cache.cacheData == null) SmartMeterCardCacheData::class.java.newInstance() else {
        // Unparsable cache content falls back to a fresh default instance
        @Suppress("UNCHECKED_CAST")
        (cache.getCacheData<SmartMeterCardCacheData>() ?: SmartMeterCardCacheData::class.java.newInstance()) as SmartMeterCardCacheData
    }
    // These flags are set here so the labels are right before the launched job runs, and
    // switchContentView then sets them the same way.
    nameText.isEnabled = cacheData.selectedTab == TODAY
    modeText.isEnabled = cacheData.selectedTab == CURRENT
    val selectedTab = cacheData.selectedTab
    // The tab is copied into a local first, so the launched job gets a fixed value, and this
    // function returns without waiting for it.
    launch { switchContentView(selectedTab) }
}
