/*
 * Restores the battery card's last selected tab on bind by reading the accessory's cached
 * BatteryCacheData by uuid and passing its selectedTab to switchContentView.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.db.data.AccessoryInfo

/**
 * BatteryDallezaPlusViewHolder의 비즈니스 로직 보조 모듈.
 *
 * onDataBound(): 캐시 DB 조회 → JSON 역직렬화 → 마지막 탭 복원
 */
internal class OnDataBoundLoader() {

    companion object {
        suspend fun loadOnDataBound(
            accessoryInfo: AccessoryInfo,
            viewHolder: BatteryDallezaPlusViewHolder,
        ) {
            val cacheHolder = CachedDatabase.cacheHolder
            val powerlineCacheDBDao = cacheHolder.requireDatabase().getPostInfoDao()

            // A missing row becomes an unsaved in-memory default, and a null from getCacheData
            // falls back too, so a tab is still passed on.
            val cacheInfo = powerlineCacheDBDao.findByUuid(accessoryInfo.uuid) ?: DeviceCardCacheInfo(accessoryInfo.uuid, BatteryCacheData())
            val batteryCacheData = cacheInfo.getCacheData<BatteryCacheData>() ?: BatteryCacheData()

            viewHolder.switchContentView(batteryCacheData.selectedTab)
        }
    }
}
