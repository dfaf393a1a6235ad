/*
 * Concrete Room database behind DalretiaDatabase: it supplies the open delegate, an invalidation
 * tracker over the ten entity tables, and the DAO instances the abstract accessors promise. Each
 * DAO is built on first use by a LazyDaoFactory bound to this database and a fixed index, then
 * reused. No DAO requires a type converter instance, and no automatic migrations are produced. The
 * schema delegate made in createOpenDelegate calls back into initInvalidationTracker to reach the
 * protected tracker setup.
 */
package io.mirilin.dalretia.storage.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.cache.db.ApiConfig
import app.cache.db.DeviceDaoHolder
import app.cache.db.GatewayDaoHolder
import app.cache.db.PagingDaoHolder
import app.cache.db.SettingsDaoHolder
import app.database.DalretiaSchemaDelegate
import app.database.DaoFactory as LazyDaoFactory
import io.mirilin.dalretia.storage.db.dao.AccountInfoDao
import io.mirilin.dalretia.storage.db.dao.ChannelDao
import io.mirilin.dalretia.storage.db.dao.DeviceDao
import io.mirilin.dalretia.storage.db.dao.SyncDao
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DalretiaDatabase_Impl : DalretiaDatabase() {
  /**
   * Kotlin's lazy defaults to synchronized mode, so concurrent first calls still build one DAO per
   * index; the indexes 0 to 8 must each stay tied to the accessor that casts their value.
   */
  private val _accountDao = lazy(LazyDaoFactory(this, 0))

  private val _deviceDao = lazy(LazyDaoFactory(this, 1))

  private val _apiConfig = lazy(LazyDaoFactory(this, 2))

  private val _pagingDaoHolder = lazy(LazyDaoFactory(this, 3))

  private val _settingsDaoHolder = lazy(LazyDaoFactory(this, 4))

  private val _deviceDaoHolder = lazy(LazyDaoFactory(this, 5))

  private val _gatewayDaoHolder = lazy(LazyDaoFactory(this, 6))

  private val _dealerDao = lazy(LazyDaoFactory(this, 7))

  private val _serviceSolutionDao = lazy(LazyDaoFactory(this, 8))

  /**
   * A new delegate is built on each call, holding this database so it can reach
   * initInvalidationTracker.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
    val propertyDelegate_io_mirilin_dalretia_storage_db_DalretiaDatabase_configuration : DalretiaSchemaDelegate = DalretiaSchemaDelegate(this)
    return propertyDelegate_io_mirilin_dalretia_storage_db_DalretiaDatabase_configuration
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These ten names must match the tables of the entities in @Database and the list in
    // clearAllTables; with no shadow tables or views, only changes to these tables notify
    // observers.
    return InvalidationTracker(this,
        _shadowTablesMap,
        _viewTables, "account", "gateway", "accessory", "event", "search_history", "pwd_channels",
        "power_history", "ec_buttons", "dealer", "service_solution")
  }

  /**
   * Each of the nine DAO types maps to an empty list, so Room is asked for no converter instances.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
      mapOf(AccountInfoDao::class to emptyList(), DeviceDao::class to emptyList(), ApiConfig::class
      to emptyList(), PagingDaoHolder::class to emptyList(), SettingsDaoHolder::class to
      emptyList(), DeviceDaoHolder::class to emptyList(), GatewayDaoHolder::class to emptyList(),
      ChannelDao::class to emptyList(), SyncDao::class to emptyList())

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf()

  /**
   * Returns a fresh empty list, so Room generates no automatic migrations.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val migrations: MutableList<Migration> = mutableListOf()
    return migrations
  }

  /**
   * The cast fails at first call if the factory's index does not yield this DAO type.
   */
  public override fun accountDao(): AccountInfoDao = _accountDao.value as AccountInfoDao

  public override fun dealerDao(): ChannelDao = _dealerDao.value as ChannelDao

  public override fun deviceDao(): DeviceDao = _deviceDao.value as DeviceDao

  public override fun gatewayDaoHolder(): GatewayDaoHolder = _gatewayDaoHolder.value as GatewayDaoHolder

  public override fun apiConfig(): ApiConfig = _apiConfig.value as ApiConfig

  public override fun deviceDaoHolder(): DeviceDaoHolder = _deviceDaoHolder.value as DeviceDaoHolder

  public override fun settingsDaoHolder(): SettingsDaoHolder = _settingsDaoHolder.value as SettingsDaoHolder

  public override fun pagingDaoHolder(): PagingDaoHolder = _pagingDaoHolder.value as PagingDaoHolder

  public override fun serviceSolutionDao(): SyncDao = _serviceSolutionDao.value as SyncDao

  public override fun clearAllTables() {
    // The false flag tells Room these tables need no foreign-key handling while clearing.
    super.performClear(false, "account", "gateway", "accessory", "event", "search_history",
        "pwd_channels", "power_history", "ec_buttons", "dealer", "service_solution")
  }

  public companion object {
    const val initToken: Int = 0
  }

  /**
   * The schema delegate is a class of its own, so it reaches RoomDatabase's protected tracker setup
   * through this.
   */
  fun initInvalidationTracker(connection: androidx.sqlite.SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }
}
