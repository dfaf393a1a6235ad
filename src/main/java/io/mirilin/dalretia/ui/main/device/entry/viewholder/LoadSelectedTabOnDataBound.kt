/*
 * Looks up the cached tab for the accessory's uuid, falling back to a default BatteryCacheData,
 * and redraws through applyTabContent, which writes the tab back. The body is the same as
 * loadSelectedTabForDashboard, so a change to one should be made to both.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import io.mirilin.dalretia.storage.cache.data.CacheData
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.db.data.AccessoryInfo

internal suspend fun BatteryDallezaViewHolder.loadSelectedTabOnDataBound(
    accessoryInfo: AccessoryInfo
) {
    val cacheInfo = CachedDatabase.requireDatabase().getPostInfoDao()
        .findByUuid(accessoryInfo.uuid)
        ?: DeviceCardCacheInfo(accessoryInfo.uuid, BatteryCacheData())

    // Falls back to a fresh instance when nothing is cached or the cached JSON is null
    val defaultData: CacheData = BatteryCacheData::class.java.newInstance()
    val cacheData: CacheData = if (cacheInfo.cacheData == null) {
        defaultData
    } else {
        // A typed read that returns null also falls back to the default instance.
        cacheInfo.getCacheData<BatteryCacheData>() ?: defaultData
    }

    // The cast is safe because every path above produces a BatteryCacheData.
    applyTabContent((cacheData as BatteryCacheData).selectedTab)
}
