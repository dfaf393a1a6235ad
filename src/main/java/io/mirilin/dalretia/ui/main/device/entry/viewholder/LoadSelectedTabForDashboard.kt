/*
 * Reads the cached tab choice for the accessory's uuid and redraws the card through
 * applyTabContent. A missing row, null JSON or a failed typed read all default to a fresh
 * BatteryCacheData. applyTabContent then saves that tab back, so the default is persisted.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import io.mirilin.dalretia.storage.cache.data.CacheData
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.db.data.AccessoryInfo

internal suspend fun BatteryDallezaViewHolder.loadSelectedTabForDashboard(
    accessoryInfo: AccessoryInfo
) {
    // The fallback row exists only in memory. It is not inserted here.
    val cacheInfo = CachedDatabase.requireDatabase().getPostInfoDao()
        .findByUuid(accessoryInfo.uuid)
        ?: DeviceCardCacheInfo(accessoryInfo.uuid, BatteryCacheData())

    // Falls back to a fresh instance when nothing is cached or the cached JSON is null
    val defaultData: CacheData = BatteryCacheData::class.java.newInstance()
    val cacheData: CacheData = if (cacheInfo.cacheData == null) {
        defaultData
    } else {
        cacheInfo.getCacheData<BatteryCacheData>() ?: defaultData
    }

    // The cast holds because both the fallback and the typed read are BatteryCacheData.
    applyTabContent((cacheData as BatteryCacheData).selectedTab)
}
