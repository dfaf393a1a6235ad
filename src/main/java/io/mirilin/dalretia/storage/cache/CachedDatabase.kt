/*
 * Declares the Room cache database: its ten entity tables, its schema version and type converters,
 * the DAO getters that Room implements, and a reset that empties them. Callers reach the instance
 * through the companion, which passes each request to CachedDatabaseProvider. reset is a suspend
 * function, so it must be called from a coroutine.
 */
package io.mirilin.dalretia.storage.cache

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import converter.ServiceConverters
import converters.Converters
import io.mirilin.dalretia.storage.cache.dao.HomePostDao
import io.mirilin.dalretia.storage.cache.dao.VideoDao
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.GatewayExchangedKey
import io.mirilin.dalretia.storage.cache.data.GatewayNetworkStatus
import io.mirilin.dalretia.storage.cache.data.HomePostCacheInfo
import io.mirilin.dalretia.storage.cache.data.MyServiceEntity
import io.mirilin.dalretia.storage.cache.data.PostInfo
import io.mirilin.dalretia.storage.cache.data.SearchPost
import io.mirilin.dalretia.storage.cache.data.ServiceDetailEntity
import io.mirilin.dalretia.storage.cache.data.ServiceEntity
import io.mirilin.dalretia.storage.cache.data.VideoInfo
import app.cache3.CachedDatabaseProvider
import app.storage.query.CacheMigrations
import app.storage.query.CacheStore
import app.storage.query.ConfigStore
import app.storage.query.DeviceCardCacheDao
import app.storage.query.DeviceCardDao
import app.storage.query.GatewayKeyDao
import app.storage.query.GatewayStatusDao
import app.storage.query.MyServiceDao

/**
 * Adding an entity here also needs its table name in the invalidation tracker and in the clear
 * list of CachedDatabase_Impl. exportSchema false keeps Room from writing a schema file, and any
 * schema change needs a higher version.
 */
@Database(
    entities = [
        PostInfo::class,
        SearchPost::class,
        DeviceCardCacheInfo::class,
        HomePostCacheInfo::class,
        GatewayNetworkStatus::class,
        VideoInfo::class,
        GatewayExchangedKey::class,
        ServiceEntity::class,
        ServiceDetailEntity::class,
        MyServiceEntity::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * These converters apply to every entity and DAO of this database.
 */
@TypeConverters(
    Converters::class,
    ServiceConverters::class
)
abstract class CachedDatabase : RoomDatabase() {

    abstract fun getPostInfoDao(): DeviceCardCacheDao

    abstract fun getHomePostCacheDao(): GatewayKeyDao

    abstract fun getVideoDao(): GatewayStatusDao

    abstract fun getVideosDao(): VideoDao

    abstract fun getDeviceCardDao(): DeviceCardDao

    abstract fun getSearchPostDao(): HomePostDao

    abstract fun getDeviceNetStatusDao(): CacheStore

    abstract fun getCacheMigrations(): CacheMigrations

    abstract fun getMyServiceDao(): MyServiceDao

    abstract fun getServiceDao(): ConfigStore

    /**
     * Calls one clearing method on each of the ten DAOs in turn, with migrations first. The calls
     * run one after another without a surrounding transaction, so if one throws, the calls after
     * it do not run.
     */
    suspend fun reset() {
        getCacheMigrations().clearMigrations()
        getPostInfoDao().clear()
        getDeviceCardDao().clear()
        getVideoDao().clear()
        getSearchPostDao().deletePost()
        getVideosDao().clear()
        getHomePostCacheDao().clear()
        getMyServiceDao().clear()
        getServiceDao().clear()
        getDeviceNetStatusDao().clear()
    }

    companion object {
        @Volatile
        @JvmField
        var instance: CachedDatabase? = null

        /** The holder that opens the database and hands out its one instance. */
        @JvmField
        val cacheHolder: CachedDatabaseProvider = CachedDatabaseProvider

        @JvmStatic
        fun requireDatabase(): CachedDatabase = CachedDatabaseProvider.requireDatabase()

        @JvmStatic
        fun getInstance(): CachedDatabase = CachedDatabaseProvider.requireDatabase()

        @JvmStatic
        fun getInstance(context: Context): CachedDatabase = CachedDatabaseProvider.getDatabase(context)
    }
}
