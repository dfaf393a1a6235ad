package app.storage.query

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

import app.dispatch.MultiActionLambda

import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo

/**
 * Reads and writes device card cache rows through the given Room database.
 */
open class DeviceCardCacheDao(val _db: RoomDatabase)
{
    val insertAdapter: DatabaseInsertAdapter = DatabaseInsertAdapter(0)

    /**
     * Opens a read-only connection outside a transaction; the result type depends on
     * ConnectionGuard with op 0.
     */
    suspend fun query(key: String): Any?
    {
        val executor = DbQueryAction(key, 0)
        return performSuspending(this._db, true, false, executor)
    }

    /** The cached card of one device, or null when none is stored. */
    suspend fun findByUuid(uuid: String): DeviceCardCacheInfo? = query(uuid) as DeviceCardCacheInfo?

    /**
     * Runs as a write inside a transaction, passing this DAO and the info to MultiActionLambda op
     * 13.
     */
    suspend fun insert(info: DeviceCardCacheInfo)
    {
        performSuspending(this._db, false, true, MultiActionLambda(13, this, info))
    }

    /**
     * Empties device_card_cache as a write; used when the whole cache is reset.
     */
    suspend fun clear()
    {
        performSuspending(this._db, false, true) { connection: SQLiteConnection ->
            val statement = connection.prepare("DELETE FROM device_card_cache")
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
