/*
 * Reads the fuel cell card state cached under the accessory's uuid and passes its stored tab to
 * updateTabs; when no row or no fuel cell data exists, defaults are used.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.CacheData
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.FuelCellCardCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo

// Restores the tab stored in the card cache for this device.
suspend fun FuelCellViewHolder.refreshDashboardInfo(
    info: AccessoryInfo,
) {
    val cacheHolder = CachedDatabase.cacheHolder
    val cachedData = cacheHolder.requireDatabase().getPostInfoDao().findByUuid(info.uuid) ?: DeviceCardCacheInfo(info.uuid, FuelCellCardCacheData())
    // Built by reflection from the no-argument constructor and used when the cached row holds no
    // fuel cell data.
    val emptyData: CacheData = FuelCellCardCacheData::class.java.newInstance()
    val data = cachedData.getCacheData<FuelCellCardCacheData>() ?: emptyData
    val selectedTab = (data as FuelCellCardCacheData).selectedTab
    updateTabs(selectedTab)
}
