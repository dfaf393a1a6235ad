package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.SelreRoCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo

internal suspend fun SelreRoViewHolder.loadSelectedTab(accessoryInfo: AccessoryInfo) {
    // The chosen tab is cached per accessory uuid, so it survives the holder being rebound to
    // another card.
    val cacheDao = CachedDatabase.cacheHolder.requireDatabase().getPostInfoDao()
    val cacheInfo = cacheDao.findByUuid(accessoryInfo.uuid)
        ?: DeviceCardCacheInfo(accessoryInfo.uuid, SelreRoCacheData())
    // Without cached JSON, or when it can't be parsed, a fresh instance is used
    val fallback = SelreRoCacheData::class.java.newInstance()
    // A null cacheData skips Moshi and falls back to defaults; a parse exception falls back the
    // same way.
    val model = cacheInfo.getCacheData<SelreRoCacheData>() ?: fallback
    switchContentView(model.selectedTab)
}
