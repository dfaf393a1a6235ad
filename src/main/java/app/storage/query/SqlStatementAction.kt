package app.storage.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement


/**
 * Runs one fixed two-parameter statement on the given connection, chosen by op id; any id other
 * than 0 to 4 runs the ec_buttons existence check.
 */
class SqlStatementAction(private val _opId:Int, private val _p1: String, private val _p2: String) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any?
    {
        val connection = p1 as SQLiteConnection
        return when (this._opId)
        {
            1 -> {
                val statement = connection.prepare("DELETE FROM video WHERE host_uuid = ? AND camera_uuid = ?")
                try {
                    statement.bindText(1, this._p1)
                    statement.bindText(2, this._p2)
                    // One step runs the statement; the finally block closes it even if binding or
                    // stepping throws.
                    statement.step()
                }
                finally {
                    statement.close()
                }
                Unit
            }

            4 -> {
                val newName = connection.prepare("UPDATE gateway set name = ? WHERE uuid = ?")
                try {
                    newName.bindText(1, this._p1)
                    newName.bindText(2, this._p2)
                    newName.step()
                }
                finally {
                    newName.close()
                }
                Unit
            }

            3 -> {
                val rowsUpdated2 = connection.prepare("UPDATE accessory set name = ? WHERE uuid = ?")
                try {
                    rowsUpdated2.bindText(1, this._p1)
                    rowsUpdated2.bindText(2, this._p2)
                    rowsUpdated2.step()
                }
                finally {
                    rowsUpdated2.close()
                }
                Unit
            }

            0 -> {
                // Returns the encrypt text of the first matching row, or null when no row matches
                // or the column is NULL.
                val videoIdStatement = connection.prepare("SELECT encrypt FROM gateway_exchanged_key WHERE gateway_uuid = ? AND key_id = ?")
                try {
                    videoIdStatement.bindText(1, this._p1)
                    videoIdStatement.bindText(2, this._p2)
                    val resultEncrypt: String? = if (videoIdStatement.step()) {
                        val isNull = videoIdStatement.isNull(0)
                        if (isNull) null else videoIdStatement.getText(0)
                    } else {
                        null
                    }
                    resultEncrypt
                }
                finally {
                    videoIdStatement.close()
                }
            }

            2 -> {
                val statement = connection.prepare("SELECT video_id FROM video WHERE host_uuid = ? AND camera_uuid = ?")
                val videoIds = mutableListOf<String>()
                try {
                    statement.bindText(1, this._p1)
                    statement.bindText(2, this._p2)

                    // Collects every matching video_id in row order; the list is empty when
                    // nothing matches.
                    while (statement.step()) {
                        videoIds.add(statement.getText(0))
                    }

                }
                finally {
                    statement.close()
                }
                videoIds
            }

            else -> {
                // EXISTS always yields one row holding 0 or 1; the false branch only guards a step
                // that returns no row.
                val gateway_uuid = connection.prepare("SELECT EXISTS (SELECT 1 FROM ec_buttons WHERE uuid = ? AND ec_button_id = ?)")
                try {
                    gateway_uuid.bindText(1, this._p1)
                    gateway_uuid.bindText(2, this._p2)
                    var exists: Boolean
                    if (gateway_uuid.step()) {
                        val countResult = gateway_uuid.getLong(0)
                        exists = (countResult.toInt() != 0)
                    } else {
                        exists = false
                    }
                    exists
                }
                finally {
                    gateway_uuid.close()
                }
            }
        }
    }
}
