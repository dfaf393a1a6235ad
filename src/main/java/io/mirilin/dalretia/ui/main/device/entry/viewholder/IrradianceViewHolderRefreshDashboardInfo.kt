/*
 * Restores the irradiance card's selected tab from the cache database, looked up by the
 * accessory's uuid, and passes it to updateTabs.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.IrradianceCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo

internal suspend fun IrradianceViewHolder.refreshDashboardInfo(info: AccessoryInfo) {
    val cacheDao = CachedDatabase.requireDatabase().getPostInfoDao()
    val cacheInfo = cacheDao.findByUuid(info.uuid) ?: DeviceCardCacheInfo(info.uuid, IrradianceCacheData())
    // A missing row and missing cache data both fall back to the default tab of a freshly built
    // IrradianceCacheData.
    val cacheData = cacheInfo.getCacheData<IrradianceCacheData>() ?: IrradianceCacheData::class.java.newInstance()
    val selectedTab = cacheData.selectedTab
    updateTabs(selectedTab)
}
