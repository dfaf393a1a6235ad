/*
 * Repeats the bind-time lookup when the dashboard is refreshed: the accessory's cached
 * BatteryCacheData is read by uuid and its selectedTab is reapplied through switchContentView.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.db.data.AccessoryInfo

/**
 * BatteryDallezaPlusViewHolder의 비즈니스 로직 보조 모듈.
 *
 * refreshDashboardInfo(): 캐시 DB 조회 → 마지막 탭 복원
 */
internal class RefreshDashboardLoader() {

    companion object {
        suspend fun loadRefreshDashboardInfo(accessoryInfo: AccessoryInfo, viewHolder: BatteryDallezaPlusViewHolder) {
            val cacheHolder = CachedDatabase.cacheHolder
            val database = cacheHolder.requireDatabase().getPostInfoDao()

            // Neither the default row nor the default cache data is written to the database here,
            // so a missing row stays missing after this call.
            val deviceInfo = database.findByUuid(accessoryInfo.uuid) ?: DeviceCardCacheInfo(accessoryInfo.uuid, BatteryCacheData())
            val definedInstance = deviceInfo.getCacheData<BatteryCacheData>() ?: BatteryCacheData()

            viewHolder.switchContentView(definedInstance.selectedTab)
        }
    }
}
