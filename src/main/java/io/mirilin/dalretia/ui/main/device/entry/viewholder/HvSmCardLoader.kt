/*
 * Restores a smart meter card's selected tab from cached card data keyed by the accessory's uuid.
 * When no row exists or the stored data doesn't read as the expected type, it falls back to fresh
 * default cache data. It then enables the matching tab and calls selectTab. The function suspends,
 * so it must run inside a coroutine.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.HVSmartMeterCardCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo

internal suspend fun loadHvSmartMeterCard(info: AccessoryInfo, holder: HvSmartMeterViewHolder) {
    val dao = CachedDatabase.requireDatabase().getPostInfoDao()
    val data = (dao.findByUuid(info.uuid)
        ?: DeviceCardCacheInfo(info.uuid, HVSmartMeterCardCacheData()))
    val cacheData = data.getCacheData<HVSmartMeterCardCacheData>() ?: HVSmartMeterCardCacheData()

    // Only the tab that matches the cached selection is enabled; for any other selection value
    // neither tab is.
    holder.firstTab.isEnabled = cacheData.selectedTab == HVSmartMeterCardCacheData.SelectedTab.TODAY
    holder.secondTab.isEnabled = cacheData.selectedTab == HVSmartMeterCardCacheData.SelectedTab.DEMAND
    holder.selectTab(cacheData.selectedTab)
}
