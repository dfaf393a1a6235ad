/*
 * A Room row in the device_card_cache table, keyed by a uuid string, that stores one card's cached
 * state as JSON text. The secondary constructor serializes a CacheData subclass through the shared
 * Moshi instance and picks the adapter by the value's runtime type. getCacheData reads the text
 * back with an adapter chosen by the caller's type argument. A subclass that the encoder does not
 * list is stored as a null cache_data column.
 */
package io.mirilin.dalretia.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider

@Entity(tableName = "device_card_cache")
class DeviceCardCacheInfo(
    @PrimaryKey val uuid: String,
    @ColumnInfo(name = "cache_data") var cacheData: String? = null
) {
    /**
     * The primary constructor runs first with a null column, and then the encoded text replaces
     * it.
     */
    constructor(uuid: String, data: CacheData): this(uuid) {
        this.cacheData = encodeCacheData(data)
    }

    /**
     * Each branch names the concrete class because Moshi builds adapters per class. The when
     * smart-casts data, so each toJson call type-checks against its own adapter.
     */
    private fun <DATA: CacheData?> encodeCacheData(data: DATA): String? {
        return when (data) {
            is SolarPowerCardCacheData -> {
                DalretiaMoshiProvider.moshi.adapter(SolarPowerCardCacheData::class.java).toJson(data)
            }
            is SmartMeterCardCacheData -> {
                DalretiaMoshiProvider.moshi.adapter(SmartMeterCardCacheData::class.java).toJson(data)
            }
            is PWDBoardCardCacheData -> {
                DalretiaMoshiProvider.moshi.adapter(PWDBoardCardCacheData::class.java).toJson(data)
            }
            is FuelCellCardCacheData -> {
                DalretiaMoshiProvider.moshi.adapter(FuelCellCardCacheData::class.java).toJson(data)
            }
            is T2MSMCardCacheData -> {
                DalretiaMoshiProvider.moshi.adapter(T2MSMCardCacheData::class.java).toJson(data)
            }
            is IrradianceCacheData -> {
                DalretiaMoshiProvider.moshi.adapter(IrradianceCacheData::class.java).toJson(data)
            }
            is SelreRoCacheData -> {
                DalretiaMoshiProvider.moshi.adapter(SelreRoCacheData::class.java).toJson(data)
            }
            is BatteryCacheData -> {
                DalretiaMoshiProvider.moshi.adapter(BatteryCacheData::class.java).toJson(data)
            }
            else -> null
        }
    }

    /**
     * Reified so the caller's type picks the Moshi adapter; asking for a type other than the one
     * stored is not checked here and relies on Moshi's parsing. Unreadable JSON yields null.
     */
    internal inline fun <reified DATA: CacheData> getCacheData(): DATA? {
        val type = DATA::class.java
        // A null column returns null before any adapter is built.
        return cacheData?.let { runCatching { DalretiaMoshiProvider.moshi.adapter(type).fromJson(it) }.getOrNull() }
    }
}
