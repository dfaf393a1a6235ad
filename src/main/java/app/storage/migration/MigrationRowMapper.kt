/*
 * Turns database rows into storage data objects, with the behaviour fixed by the kind given at
 * construction. The timestamp field has two roles: kinds 0 and 1 copy it into each object's
 * fetchTime, while any other kind binds it as a query parameter. Kinds 0 and 1 read a Cursor by
 * column position, so the caller's SELECT must list columns in the expected order. A model or
 * status string that names no enum constant makes valueOf throw, which stops the whole pass.
 */
package app.storage.migration

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.storage.db.data.PowerHistory
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.io.Serializable

/**
 * Kind 0 adds a [GatewayInfo] built from a cursor row to the given list, kind 1 an [AccessoryInfo];
 * any other kind reads the single [PowerHistory] row for the given uuid and timestamp.
 */
class MigrationRowMapper(
    private val value: Serializable,
    private val timestamp: Long,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Returns Unit for the list-filling kinds and the found PowerHistory for any other kind.
     */
    override fun invoke(p1: Any?): Any {
        when (this.kind) {
        0 -> {
            val value = this.value as ArrayList<GatewayInfo>
            val cursor = p1 as Cursor
            // Index 0 to 3 map to uuid, name, model and online_status, in the order
            // DeviceInfoMigration selects them.
            value.add(
                GatewayInfo(
                    uuid = cursor.getString(0),
                    name = cursor.getString(1),
                    model = NDDeviceModel.valueOf(cursor.getString(2)),
                    onlineStatus = NDDevice.OnlineStatus.valueOf(cursor.getString(3)),
                    fetchTime = this.timestamp,
                )
            )
            return Unit
        }
        1 -> {
            val value = this.value as ArrayList<AccessoryInfo>
            val cursor = p1 as Cursor
            // Here index 0 is host_uuid, which shifts the other columns one place compared with
            // kind 0.
            value.add(
                AccessoryInfo(
                    hostUuid = cursor.getString(0),
                    uuid = cursor.getString(1),
                    name = cursor.getString(2),
                    model = NDDeviceModel.valueOf(cursor.getString(3)),
                    onlineStatus = NDDevice.OnlineStatus.valueOf(cursor.getString(4)),
                    fetchTime = this.timestamp,
                )
            )
            return Unit
        }
        else -> {
            // For this kind the argument must be an SQLiteConnection and value must be a String
            // uuid, or the casts throw.
            val connection = p1 as SQLiteConnection
            val sql = "SELECT * FROM power_history WHERE uuid = ? AND timestamp = ? LIMIT 1"
            val statement: SQLiteStatement = connection.prepare(sql)
            try {
                // SQLite parameters are 1-based: 1 is the uuid placeholder and 2 the timestamp
                // placeholder.
                statement.bindText(1, value as String)
                statement.bindLong(2, timestamp)
                // Indexes are looked up by name, so the column order of SELECT * does not matter;
                // a missing column throws before any row is read.
                val columnIndexOrThrow: Int = getColumnIndexOrThrow(statement, "uuid")
                val columnIndexOrThrow2: Int = getColumnIndexOrThrow(statement, "host_uuid")
                val columnIndexOrThrow3: Int = getColumnIndexOrThrow(statement, "scope")
                val columnIndexOrThrow4: Int = getColumnIndexOrThrow(statement, "timestamp")
                val columnIndexOrThrow5: Int = getColumnIndexOrThrow(statement, "value")
                val columnIndexOrThrow6: Int = getColumnIndexOrThrow(statement, "is_completed")
                // step() is true only when a row is available, and LIMIT 1 means at most one is
                // read.
                return if (statement.step()) {
                    // A NULL value column becomes a null data field, and is_completed is true for
                    // any nonzero integer.
                    PowerHistory(
                        uuid = statement.getText(columnIndexOrThrow),
                        hostUuid = statement.getText(columnIndexOrThrow2),
                        scope = statement.getText(columnIndexOrThrow3),
                        timestamp = statement.getLong(columnIndexOrThrow4),
                        data = if (statement.isNull(columnIndexOrThrow5)) null
                        else statement.getText(columnIndexOrThrow5),
                        isCompleted = statement.getLong(columnIndexOrThrow6).toInt() != 0,
                    )
                } else {
                    // No matching row is treated as an error, not as a null result.
                    throw IllegalStateException(
                        "The query result was empty, but expected a single row to return a NON-NULL object of type <io.mirilin.dalretia.storage.db.`data`.PowerHistory>."
                    )
                }
            } finally {
                // Closed in finally, so the statement is released after a found row, an empty
                // result or an exception.
                statement.close()
            }
        }
    }
    }
}
