/*
 * Stores cached home post data in the home_post_cache table, keyed by postId. insertOrReplace
 * writes one HomePostCacheInfo through the insert adapter, getCacheByFeeReportId reads the row for
 * a postId, and clear empties the table. Each call runs as its own suspending unit on __db.
 */
package query

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.DatabaseInsertAdapter
import app.storage.query.DeviceCardDao
import io.mirilin.dalretia.storage.cache.data.HomePostCacheInfo
import kotlin.reflect.KClass

/**
 * Room-style DAO of the home_post_cache table.
 */
@Suppress("LocalVariableName")
class DeviceCardDao_Impl(
    __db: RoomDatabase,
) : DeviceCardDao() {
    val __db: RoomDatabase = __db

    // Id 3 writes home_post_cache.
    override val insertAdapter: DatabaseInsertAdapter = DatabaseInsertAdapter(3)

    override suspend fun insertOrReplace(cache: HomePostCacheInfo) {
        // Runs on a write connection in a transaction; the adapter decides how a row with the same
        // postId is handled.
        performSuspending(__db, false, true) { _connection ->
            insertAdapter.insert(_connection, cache)
        }
    }

    /**
     * Runs on a read-only connection with no transaction. Only the first step is taken, so at most
     * one row is returned.
     */
    override suspend fun getCacheByFeeReportId(postId: String): HomePostCacheInfo? =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM home_post_cache WHERE postId = ?")
            try {
                // Index 1 fills the query's single ? placeholder.
                _stmt.bindText(1, postId)
                // Column indexes are looked up by name, and the lookup throws if the result has no
                // such column.
                val _columnIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "postId")
                val _columnIndexOfCacheData: Int = getColumnIndexOrThrow(_stmt, "cache_data")
                // step returns false when no row matched, and the result is then null.
                if (_stmt.step()) {
                    // A NULL cache_data comes back as null, while postId is read as text with no
                    // null check.
                    HomePostCacheInfo(
                        _stmt.getText(_columnIndexOfPostId),
                        if (_stmt.isNull(_columnIndexOfCacheData)) null else _stmt.getText(_columnIndexOfCacheData)
                    )
                } else {
                    null
                }
            } finally {
                // Closing in finally releases the statement even when binding or reading throws.
                _stmt.close()
            }
        }

    override suspend fun clear() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM home_post_cache")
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
