package app.cache.db

import androidx.lifecycle.LiveData
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.DbQueryAction
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo

/*
 * The pwd_channels reads and writes of the PWD board channel screens, run through the holder's
 * database. Suspending calls to a Java class cannot be declared in it, so they live here beside it.
 */

/** The channels stored for one device, ordered by channel number (DbQueryAction kind 22). */
@Suppress("UNCHECKED_CAST")
suspend fun SettingsDaoHolder.getBrateLin(deviceUuid: String): List<PwdChannelInfo> =
    performSuspending(database, true, false, DbQueryAction(deviceUuid, 22)) as List<PwdChannelInfo>

/** The same rows as getBrateLin, observed (DbQueryAction kind 23). */
@Suppress("UNCHECKED_CAST")
fun SettingsDaoHolder.getBrateLinLiveData(deviceUuid: String): LiveData<List<PwdChannelInfo>> =
    database.invalidationTracker.createLiveData(arrayOf("pwd_channels"), false, DbQueryAction(deviceUuid, 23))
        as LiveData<List<PwdChannelInfo>>

/** Rows with the same device and channel id are replaced (pwd_channels is written with OR REPLACE). */
suspend fun SettingsDaoHolder.insertBrateLin(channels: List<PwdChannelInfo>) {
    performSuspending(database, false, true) { connection ->
        statementCache.insert(connection, channels)
    }
}

/** Stores one channel, replacing the row with the same device and channel id. */
suspend fun SettingsDaoHolder.updatePwdChannelInfo(channel: PwdChannelInfo) {
    performSuspending(database, false, true) { connection ->
        statementCache.insert(connection, channel)
    }
}

/** Drops the channels of [deviceUuid] whose ids are in [channelIds]. */
suspend fun SettingsDaoHolder.deleteBrateLin(deviceUuid: String, channelIds: Array<Int>) {
    performSuspending(database, false, true) { connection ->
        val sql = StringBuilder("DELETE FROM pwd_channels WHERE device_uuid = ? AND channel_id IN (")
        appendPlaceholders(sql, channelIds.size)
        sql.append(")")
        val statement: SQLiteStatement = connection.prepare(sql.toString())
        try {
            statement.bindText(1, deviceUuid)
            var argIndex = 2
            for (channelId in channelIds) {
                statement.bindLong(argIndex, channelId.toLong())
                argIndex++
            }
            statement.step()
        } finally {
            statement.close()
        }
    }
}

/** Drops one channel of [deviceUuid]. */
suspend fun SettingsDaoHolder.deleteDeviceChannel(deviceUuid: String, channelId: Int) {
    performSuspending(database, false, true) { connection ->
        val statement: SQLiteStatement =
            connection.prepare("DELETE FROM pwd_channels WHERE device_uuid = ? AND channel_id = ?")
        try {
            statement.bindText(1, deviceUuid)
            statement.bindLong(2, channelId.toLong())
            statement.step()
        } finally {
            statement.close()
        }
    }
}
