/*
 * Supplies Room's concrete database class. It builds each DAO implementation on demand, registers
 * the ten table names for invalidation tracking and clearing, reports which converter classes each
 * DAO needs, and hands schema opening to CacheSchemaDelegate. The getters that override
 * CachedDatabase read lazily created DAOs, so each implementation is made once per database on
 * first use. Some interfaces are backed by classes with different names: GatewayStatusDao by
 * VideosDao_Impl, ConfigStore by ServiceDao_Impl and CacheStore by DeviceNetStatusDao_Impl. These
 * pairings must agree between the lazy holders and the converter map.
 */
package io.mirilin.dalretia.storage.cache

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import io.mirilin.dalretia.storage.cache.dao.HomePostDao
import io.mirilin.dalretia.storage.cache.dao.HomePostDao_Impl
import io.mirilin.dalretia.storage.cache.dao.VideoDao
import io.mirilin.dalretia.storage.cache.dao.VideoDao_Impl
import kotlin.reflect.KClass
import app.storage.query.CacheMigrations
import query.CacheMigrations_Impl
import app.storage.query.CacheStore
import app.storage.query.ConfigStore
import app.storage.query.DeviceCardCacheDao
import query.DeviceCardCacheDao_Impl
import app.storage.query.DeviceCardDao
import query.DeviceCardDao_Impl
import query.DeviceNetStatusDao_Impl
import app.storage.query.GatewayKeyDao
import query.GatewayKeyDao_Impl
import app.storage.query.GatewayStatusDao
import app.storage.query.MyServiceDao
import query.MyServiceDao_Impl
import query.ServiceDao_Impl
import query.VideosDao_Impl
import app.cache3.CacheSchemaDelegate

public class CachedDatabase_Impl : CachedDatabase() {
  /**
   * Kotlin's lazy defaults to synchronized mode, so concurrent first calls still build only one
   * DAO. Each implementation is given this database.
   */
  private val daoHolder0: Lazy<HomePostDao> = lazy {
    HomePostDao_Impl(this)
  }

  private val daoHolder1: Lazy<CacheMigrations> = lazy {
    CacheMigrations_Impl(this)
  }

  private val daoHolder2: Lazy<DeviceCardCacheDao> = lazy {
    DeviceCardCacheDao_Impl(this)
  }

  private val daoHolder3: Lazy<DeviceCardDao> = lazy {
    DeviceCardDao_Impl(this)
  }

  private val daoHolder4: Lazy<GatewayStatusDao> = lazy {
    VideosDao_Impl(this)
  }

  private val daoHolder5: Lazy<VideoDao> = lazy {
    VideoDao_Impl(this)
  }

  private val daoHolder6: Lazy<GatewayKeyDao> = lazy {
    GatewayKeyDao_Impl(this)
  }

  private val daoHolder7: Lazy<MyServiceDao> = lazy {
    MyServiceDao_Impl(this)
  }

  private val daoHolder8: Lazy<ConfigStore> = lazy {
    ServiceDao_Impl(this)
  }

  private val daoHolder9: Lazy<CacheStore> = lazy {
    DeviceNetStatusDao_Impl(this)
  }

  /**
   * No auto migrations or specs are declared, so this list and the spec set below stay empty.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    return mutableListOf()
  }

  /**
   * The two empty maps mean there are no shadow tables and no views. The ten names must match the
   * entities' table names and the list in clearAllTables.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      mutableMapOf<String, String>(),
      mutableMapOf<String, Set<String>>(),
      "home_post",
      "search_post",
      "device_card_cache",
      "home_post_cache",
      "device_net_status_cache",
      "video",
      "gateway_exchanged_key",
      "service",
      "service_detail",
      "my_service")

  /**
   * Schema open handling is delegated to CacheSchemaDelegate, which receives this database.
   */
  override fun createOpenDelegate(): RoomOpenDelegateMarker = CacheSchemaDelegate(this)

  /**
   * Deletes the rows of all ten tables; false is Room's hasForeignKeys flag.
   */
  override fun clearAllTables() {
    super.performClear(false, "home_post", "search_post", "device_card_cache",
        "home_post_cache", "device_net_status_cache", "video", "gateway_exchanged_key", "service",
        "service_detail", "my_service")
  }

  /**
   * Each key is the interface type that the getters return, paired with the converter classes its
   * implementation reports. Room checks these against the converters it holds.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(HomePostDao::class, HomePostDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheMigrations::class, CacheMigrations_Impl.getRequiredConverters())
    _typeConvertersMap.put(DeviceCardCacheDao::class,
        DeviceCardCacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DeviceCardDao::class, DeviceCardDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GatewayStatusDao::class, VideosDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VideoDao::class, VideoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GatewayKeyDao::class, GatewayKeyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MyServiceDao::class, MyServiceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConfigStore::class, ServiceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheStore::class, DeviceNetStatusDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Each getter returns its holder's value, building the DAO on the first call.
   */
  public override fun getSearchPostDao(): HomePostDao = daoHolder0.value

  public override fun getCacheMigrations(): CacheMigrations = daoHolder1.value

  public override fun getPostInfoDao(): DeviceCardCacheDao = daoHolder2.value

  public override fun getDeviceCardDao(): DeviceCardDao = daoHolder3.value

  /**
   * GatewayStatusDao is served by the VideosDao_Impl holder, the same class the converter map
   * lists for it.
   */
  public override fun getVideoDao(): GatewayStatusDao = daoHolder4.value

  public override fun getVideosDao(): VideoDao = daoHolder5.value

  public override fun getHomePostCacheDao(): GatewayKeyDao = daoHolder6.value

  public override fun getMyServiceDao(): MyServiceDao = daoHolder7.value

  public override fun getServiceDao(): ConfigStore = daoHolder8.value

  public override fun getDeviceNetStatusDao(): CacheStore = daoHolder9.value

  /**
   * The schema delegate is a class of its own, so it reaches RoomDatabase's protected tracker setup
   * through this.
   */
  fun initInvalidationTracker(connection: androidx.sqlite.SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }
}
