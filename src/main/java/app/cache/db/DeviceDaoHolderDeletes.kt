package app.cache.db

import androidx.room.util.performSuspending
import app.storage.query.DbQueryAction

/**
 * Drops every power_history value stored for [accessoryId] (DbQueryAction kind 20), in one write
 * transaction on the holder's database.
 */
suspend fun DeviceDaoHolder.deleteAllValuesForAccessoryId(accessoryId: String) {
    performSuspending(database, false, true, DbQueryAction(accessoryId, 20))
}
