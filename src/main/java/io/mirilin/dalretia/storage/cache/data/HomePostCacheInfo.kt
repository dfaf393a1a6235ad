/*
 * A Room row in home_post_cache, keyed by post id, that stores a post's cached state as JSON text
 * through the shared Moshi instance. The encoder recognizes only FeeReportPostCacheData, so any
 * other type leaves the column null.
 */
package io.mirilin.dalretia.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider

@Entity(tableName = "home_post_cache")
class HomePostCacheInfo(
    @PrimaryKey val postId: String,
    @ColumnInfo(name = "cache_data") var cacheData: String? = null
) {
    constructor(postId: String, data: CacheData) : this(postId) {
        this.cacheData = encodeCacheData(data)
    }

    private fun <DATA : CacheData?> encodeCacheData(data: DATA): String? =
        when (data) {
            is FeeReportPostCacheData -> {
                DalretiaMoshiProvider.moshi.adapter(FeeReportPostCacheData::class.java).toJson(data)
            }
            else -> null
        }

    /**
     * Unlike the device card reader, this one does not wrap fromJson, so a Moshi parse failure on
     * malformed text reaches the caller as an exception.
     */
    internal inline fun <reified DATA: CacheData> getCacheData(): DATA? =
        when {
            cacheData == null -> null
            else -> DalretiaMoshiProvider.moshi.adapter(DATA::class.java).fromJson(cacheData!!)
        }
}
