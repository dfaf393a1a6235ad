package query

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.ConfigStore
import kotlin.reflect.KClass

/**
 * Room-style DAO of the service_detail table; the database serves it as its ConfigStore.
 */
@Suppress("LocalVariableName")
class ServiceDao_Impl(
    __db: RoomDatabase,
) : ConfigStore() {
    val __db: RoomDatabase = __db

    override suspend fun clear() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM service_detail")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
