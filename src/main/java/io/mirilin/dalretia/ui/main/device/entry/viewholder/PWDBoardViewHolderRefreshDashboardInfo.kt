/*
 * Restores the tab a PWD board card last showed: it reads the card's cache row by accessory uuid,
 * uses a default row if none is stored, and passes the stored or default tab to switchContentView.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.PWDBoardCardCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo

internal suspend fun PWDBoardViewHolder.refreshDashboardInfo(info: AccessoryInfo) {
    val cache = CachedDatabase.cacheHolder.requireDatabase().getPostInfoDao().findByUuid(info.uuid) ?: DeviceCardCacheInfo(info.uuid, PWDBoardCardCacheData())
    // A missing payload is built by reflection, which needs a no-argument constructor on
    // PWDBoardCardCacheData.
    val cacheData = if (cache.cacheData == null) PWDBoardCardCacheData::class.java.newInstance() else {
        // Unparsable cache content falls back to a fresh default instance
        @Suppress("UNCHECKED_CAST")
        (cache.getCacheData<PWDBoardCardCacheData>() ?: PWDBoardCardCacheData::class.java.newInstance()) as PWDBoardCardCacheData
    }
    switchContentView(cacheData.selectedTab)
}
