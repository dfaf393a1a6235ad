package app.storage.query

import androidx.room.RoomDatabase
import androidx.room.util.DBUtil

import app.dispatch.MultiActionLambda

import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo

/**
 * Reads and writes device card cache rows through the given Room database.
 */
class DeviceCardCacheDao(val _db: RoomDatabase)
{
    val _insertAdapter: DatabaseInsertAdapter = DatabaseInsertAdapter(0)

    /**
     * Opens a read-only connection outside a transaction; the result type depends on
     * ConnectionGuard with op 0.
     */
    suspend fun query(key: String): Any?
    {
        val executor = ConnectionGuard(key, 0)
        return DBUtil.performSuspending(this._db, true, false, executor)
    }

    /**
     * Runs as a write inside a transaction, passing this DAO and the info to MultiActionLambda op
     * 13.
     */
    suspend fun insert(info: DeviceCardCacheInfo)
    {
        DBUtil.performSuspending(this._db, false, true, MultiActionLambda(13, this, info))
    }
}
