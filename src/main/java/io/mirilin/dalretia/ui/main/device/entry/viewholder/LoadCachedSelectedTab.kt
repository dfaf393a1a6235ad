/*
 * Reads the saved tab choice for this accessory's battery card and switches the card to it. When
 * no row or battery data exists, a fresh BatteryCacheData supplies the tab.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.db.data.AccessoryInfo

suspend fun BatteryViewHolder.loadCachedSelectedTab(accessory: AccessoryInfo) {
    val dao = CachedDatabase.requireDatabase().getPostInfoDao()
    // A missing row is replaced only in memory, and nothing is written back.
    val cacheInfo = dao.findByUuid(accessory.uuid) ?: DeviceCardCacheInfo(accessory.uuid, BatteryCacheData())
    val defaultData = BatteryCacheData::class.java.newInstance()
    (cacheInfo.getCacheData<BatteryCacheData>()
        ?: defaultData)
        .selectedTab
        .also { switchContentView(it) }
}
