/*
 * Writes GatewayNetworkStatus rows to device_net_status_cache and empties that table. Each call
 * takes a write connection inside its own transaction through performSuspending. Neither call
 * returns data.
 */
package query

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.DatabaseInsertAdapter
import app.storage.query.GatewayStatusDao
import io.mirilin.dalretia.storage.cache.data.GatewayNetworkStatus
import kotlin.reflect.KClass

/**
 * Room-style DAO of the device_net_status_cache table; the database serves it as its
 * GatewayStatusDao.
 */
@Suppress("LocalVariableName")
class VideosDao_Impl(
    __db: RoomDatabase,
) : GatewayStatusDao() {
    val __db: RoomDatabase = __db

    // Id 2 writes device_net_status_cache.
    override val insertAdapter: DatabaseInsertAdapter = DatabaseInsertAdapter(2)

    override suspend fun insert(status: GatewayNetworkStatus) {
        // Stores one status per call through the adapter held in insertAdapter.
        performSuspending(__db, false, true) { _connection ->
            insertAdapter.insert(_connection, status)
        }
    }

    override suspend fun clear() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM device_net_status_cache")
            try {
                // A DELETE with no WHERE clause removes every row. The finally closes the
                // statement even if step throws.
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
