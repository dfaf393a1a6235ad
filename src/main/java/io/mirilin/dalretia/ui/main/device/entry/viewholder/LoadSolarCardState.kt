/*
 * Restores a solar card's saved tab from the per-device cache and applies it. The accessory uuid
 * keys a DAO lookup, and the stored JSON string is parsed with the shared Moshi instance into
 * SolarPowerCardCacheData. The tab sets the link enabled states, then switchContentView saves the
 * tab again and toggles the panels.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import com.squareup.moshi.JsonAdapter
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.CacheData
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.SolarPowerCardCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import kotlinx.coroutines.launch

suspend fun SolarPowerViewHolder.loadSolarCardState(accessory: AccessoryInfo) {
    val cacheDatabase = CachedDatabase.requireDatabase()
    val postInfoDao = cacheDatabase.getPostInfoDao()
    val cacheInfo = postInfoDao.findByUuid(accessory.uuid) ?: DeviceCardCacheInfo(accessory.uuid, SolarPowerCardCacheData())
    // fall back to a fresh instance when nothing is cached or the stored JSON can't be parsed
    val defaultData: CacheData = SolarPowerCardCacheData::class.java.newInstance()
    val cacheData: CacheData = if (cacheInfo.cacheData == null) {
        defaultData
    } else {
        // A new adapter is built on each call from DalretiaMoshiProvider's Moshi, and parsing
        // happens only when a stored string exists.
        val adapter: JsonAdapter<SolarPowerCardCacheData> =
            DalretiaMoshiProvider.moshi.adapter(SolarPowerCardCacheData::class.java)
        adapter.fromJson(cacheInfo.cacheData!!) ?: defaultData
    }
    // Both branches produce SolarPowerCardCacheData, so this cast cannot fail.
    val selectedTab = (cacheData as SolarPowerCardCacheData).selectedTab

    // update UI based on status changed
    leftLink.isEnabled = (selectedTab == SolarPowerCardCacheData.SelectedTab.TODAY)
    rightLink.isEnabled = (selectedTab == SolarPowerCardCacheData.SelectedTab.CURRENT)
    // Calling launch needs the view holder to be a CoroutineScope; the cache write and panel
    // switch run in a new coroutine, so this function returns before they finish.
    launch {
        switchContentView(selectedTab)
    }
}
