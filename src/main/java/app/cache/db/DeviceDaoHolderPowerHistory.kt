/*
 * Reads and writes power_history rows through the holder's database. The read prepares its own
 * SELECT on a read-only connection outside a transaction. The insert goes through the holder's
 * statement cache inside a write transaction.
 */
package app.cache.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.mirilin.dalretia.storage.db.data.PowerHistory

/**
 * The power_history row of [uuid] stored for the day starting at [timestamp]; throws when none
 * is stored.
 */
suspend fun DeviceDaoHolder.readPowerHistory(uuid: String, timestamp: Long): PowerHistory =
    performSuspending(database, true, false) { connection ->
        val _stmt: SQLiteStatement =
            connection.prepare("SELECT * FROM power_history WHERE uuid = ? AND timestamp = ? LIMIT 1")
        // The finally block closes the statement even when the lookup throws.
        try {
            _stmt.bindText(1, uuid)
            _stmt.bindLong(2, timestamp)
            // LIMIT 1 and a single step read only the first matching row. When no row matches, the
            // call ends with NoSuchElementException.
            if (!_stmt.step()) throw NoSuchElementException("No power history of $uuid at $timestamp")
            // The value column may be null, so its index is kept to test for null before reading
            // the text.
            val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "value")
            // is_completed is read as an integer, and any nonzero value counts as true: 2 gives
            // true, 0 gives false.
            PowerHistory(
                uuid = _stmt.getText(getColumnIndexOrThrow(_stmt, "uuid")),
                hostUuid = _stmt.getText(getColumnIndexOrThrow(_stmt, "host_uuid")),
                scope = _stmt.getText(getColumnIndexOrThrow(_stmt, "scope")),
                timestamp = _stmt.getLong(getColumnIndexOrThrow(_stmt, "timestamp")),
                data = if (_stmt.isNull(_columnIndexOfData)) null else _stmt.getText(_columnIndexOfData),
                isCompleted = _stmt.getLong(getColumnIndexOrThrow(_stmt, "is_completed")) != 0L
            )
        } finally {
            _stmt.close()
        }
    }

/** Stores [history] through the holder's power_history insert (a row with the same key is replaced). */
suspend fun DeviceDaoHolder.insertPowerHistory(history: PowerHistory) {
    performSuspending(database, false, true) { connection ->
        statementCache.insert(connection, history)
    }
}
