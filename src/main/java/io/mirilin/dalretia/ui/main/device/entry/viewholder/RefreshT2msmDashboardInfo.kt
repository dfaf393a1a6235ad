/*
 * Reads the T2MSM card's saved tab for an accessory from the cache database and redraws the card
 * for it. It follows the same steps as the solar loader: a uuid lookup, a Moshi parse of the
 * stored JSON into T2MSMCardCacheData, then switchContentView, which writes the tab back and fills
 * in the value text.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import com.squareup.moshi.JsonAdapter
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.CacheData
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.T2MSMCardCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider

suspend fun T2MSMViewHolder.refreshDashboardInfo(accessory: AccessoryInfo) {
    val cacheDatabase = CachedDatabase.requireDatabase()
    val postInfoDao = cacheDatabase.getPostInfoDao()
    val cacheInfo = postInfoDao.findByUuid(accessory.uuid) ?: DeviceCardCacheInfo(accessory.uuid, T2MSMCardCacheData())
    // fall back to a fresh instance when nothing is cached or the stored JSON can't be parsed
    val defaultData: CacheData = T2MSMCardCacheData::class.java.newInstance()
    val cacheData: CacheData = if (cacheInfo.cacheData == null) {
        defaultData
    } else {
        val adapter: JsonAdapter<T2MSMCardCacheData> =
            DalretiaMoshiProvider.moshi.adapter(T2MSMCardCacheData::class.java)
        adapter.fromJson(cacheInfo.cacheData!!) ?: defaultData
    }
    val selectedTab = (cacheData as T2MSMCardCacheData).selectedTab

    // This call is made directly rather than launched, so this function suspends until the cache
    // write and view update are done.
    switchContentView(selectedTab)
}
