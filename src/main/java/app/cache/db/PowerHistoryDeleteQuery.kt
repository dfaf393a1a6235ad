/*
 * Deletes power_history rows for one uuid and scope that are older than a cutoff, run as a
 * connection callback.
 */
package app.cache.db

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class PowerHistoryDeleteQuery(
  val uuid: String,
  val scope: String,
  val timestamp: Long,
) : (SQLiteConnection) -> Unit {
  override fun invoke(connection: SQLiteConnection) {
    // The < comparison is strict: with timestamp 1000, a row at 999 is deleted and one at 1000 is
    // kept.
    val _sql: String = "DELETE FROM power_history WHERE uuid = ? AND scope == ? AND timestamp < ?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      _argIndex = 2
      _stmt.bindText(_argIndex, scope)
      _argIndex = 3
      _stmt.bindLong(_argIndex, timestamp)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
