package query

import androidx.room.RoomDatabase
import app.storage.query.DeviceCardCacheDao
import kotlin.reflect.KClass

/**
 * The device card cache DAO as the database builds it; its reads and writes live in
 * [DeviceCardCacheDao].
 */
class DeviceCardCacheDao_Impl(
    __db: RoomDatabase,
) : DeviceCardCacheDao(__db) {
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
