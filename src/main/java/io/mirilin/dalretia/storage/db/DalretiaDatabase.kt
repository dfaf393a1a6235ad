package io.mirilin.dalretia.storage.db

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import gateway.json.GatewayJsonCodec
import app.cache.db.ApiConfig
import app.database.DatabaseProvider
import app.cache.db.DeviceDaoHolder
import app.cache.db.GatewayDaoHolder
import app.cache.db.PagingDaoHolder
import app.cache.db.SettingsDaoHolder
import io.mirilin.dalretia.storage.db.dao.AccountInfoDao
import io.mirilin.dalretia.storage.db.dao.ChannelDao
import io.mirilin.dalretia.storage.db.dao.DeviceDao
import io.mirilin.dalretia.storage.db.dao.SyncDao
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.dalretia.storage.db.data.DealerInfo
import io.mirilin.dalretia.storage.db.data.EcButton
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.storage.db.data.NDEventInfo
import io.mirilin.dalretia.storage.db.data.PowerHistory
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.dalretia.storage.db.data.SearchHistoryInfo
import io.mirilin.dalretia.storage.db.data.ServiceSolution

/**
 * Raise the version whenever a listed entity's columns change, because Room checks it against the
 * stored file's version when the database opens.
 */
@Database(
    entities = [
        AccountInfo::class,
        GatewayInfo::class,
        AccessoryInfo::class,
        NDEventInfo::class,
        SearchHistoryInfo::class,
        PwdChannelInfo::class,
        PowerHistory::class,
        EcButton::class,
        DealerInfo::class,
        ServiceSolution::class
    ], version = 23
)
/**
 * One converter class serves every entity and DAO in this database.
 */
@TypeConverters(GatewayJsonCodec::class)
abstract class DalretiaDatabase : RoomDatabase() {
    companion object {
        @Volatile
        @JvmField
        var instance: DalretiaDatabase? = null

        /** The provider that builds [instance]. */
        @JvmField
        val provider = DatabaseProvider()

        @JvmStatic
        fun getInstance(): DalretiaDatabase = DatabaseProvider.getInstance()

        @JvmStatic
        fun getInstance(context: Context): DalretiaDatabase = DatabaseProvider().getOrCreate(context)
    }

    abstract fun accountDao(): AccountInfoDao

    abstract fun dealerDao(): ChannelDao

    abstract fun deviceDao(): DeviceDao

    abstract fun gatewayDaoHolder(): GatewayDaoHolder

    abstract fun apiConfig(): ApiConfig

    /** The event DAO, the same one apiConfig() hands out. */
    fun eventDao(): ApiConfig = apiConfig()

    abstract fun deviceDaoHolder(): DeviceDaoHolder

    abstract fun settingsDaoHolder(): SettingsDaoHolder

    abstract fun pagingDaoHolder(): PagingDaoHolder

    /** The search history records, the same DAO pagingDaoHolder() hands out. */
    fun recordDao(): PagingDaoHolder = pagingDaoHolder()

    abstract fun serviceSolutionDao(): SyncDao

    /** The gateway and accessory DAO, the same one deviceDao() hands out. */
    fun accessoryInfoDao(): DeviceDao = deviceDao()

    /** The device DAO the Pellevio repository reads controllers through, the same as deviceDao(). */
    fun pellevioDeviceDao(): DeviceDao = deviceDao()

    /** The EC button store, the same holder gatewayDaoHolder() hands out. */
    fun gatewayHolder(): GatewayDaoHolder = gatewayDaoHolder()

    /** The Pellevio EC button store, the same holder gatewayDaoHolder() hands out. */
    fun pellevioStatusDao(): GatewayDaoHolder = gatewayDaoHolder()

    /** The PWD channel store, the same holder settingsDaoHolder() hands out. */
    fun pwdChannelDao(): SettingsDaoHolder = settingsDaoHolder()

    /** The event DAO, the same one apiConfig() hands out. */
    fun eventInfoDao(): ApiConfig = apiConfig()
}
