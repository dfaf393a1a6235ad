/*
 * Restores a card's saved tab: reads the cached SelreRoCacheData for the uuid, or defaults, binds
 * the accessory to stateHolder, then switches to the stored tab.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.SelreRoCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo

internal suspend fun SelreRoViewHolder.loadDashboardInfo(accessoryInfo: AccessoryInfo) {
    val cacheDao = CachedDatabase.cacheHolder.requireDatabase().getPostInfoDao()
    // A missing row becomes an in-memory entry with default data, and nothing is written back.
    val cacheInfo = cacheDao.findByUuid(accessoryInfo.uuid)
        ?: DeviceCardCacheInfo(accessoryInfo.uuid, SelreRoCacheData())
    // Without cached JSON, or when it can't be parsed, a fresh instance is used
    val fallback = SelreRoCacheData::class.java.newInstance()
    val model = cacheInfo.getCacheData<SelreRoCacheData>() ?: fallback
    stateHolder.bindAccessory(accessoryInfo)
    switchContentView(model.selectedTab)
}
