/*
 * Runs one fixed SQL statement on the SQLite connection passed in as the argument, with the
 * operation code picking the statement and the two strings bound as its parameters 1 and 2. Codes
 * 1, 3 and 4 delete or rename rows and return Unit; code 0 returns a String or null, code 2 a list
 * of strings and any other code a Boolean, so callers must cast the result to match the code. Each
 * branch closes its statement in finally, even when binding or stepping throws.
 */
package app.storage.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement


/**
 * For the rename codes 3 and 4 the first string is the new name and the second the row's uuid;
 * elsewhere the first is a host, gateway or button uuid.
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
                    statement.step()
                }
                finally {
                    statement.close()
                }
                Unit
            }

            4 -> {
                val statement = connection.prepare("UPDATE gateway set name = ? WHERE uuid = ?")
                try {
                    statement.bindText(1, this._p1)
                    statement.bindText(2, this._p2)
                    statement.step()
                }
                finally {
                    statement.close()
                }
                Unit
            }

            3 -> {
                val statement = connection.prepare("UPDATE accessory set name = ? WHERE uuid = ?")
                try {
                    statement.bindText(1, this._p1)
                    statement.bindText(2, this._p2)
                    statement.step()
                }
                finally {
                    statement.close()
                }
                Unit
            }

            0 -> {
                val statement = connection.prepare("SELECT encrypt FROM gateway_exchanged_key WHERE gateway_uuid = ? AND key_id = ?")
                try {
                    statement.bindText(1, this._p1)
                    statement.bindText(2, this._p2)
                    // A missing row and a stored NULL both give null, so the caller cannot tell
                    // them apart.
                    val resultEncrypt: String? = if (statement.step()) {
                        val isNull = statement.isNull(0)
                        if (isNull) null else statement.getText(0)
                    } else {
                        null
                    }
                    resultEncrypt
                }
                finally {
                    statement.close()
                }
            }

            2 -> {
                val statement = connection.prepare("SELECT video_id FROM video WHERE host_uuid = ? AND camera_uuid = ?")
                val videoIds = mutableListOf<String>()
                try {
                    statement.bindText(1, this._p1)
                    statement.bindText(2, this._p2)

                    // Collects every matching video id in step order; with no match the list is
                    // empty.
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
                val statement = connection.prepare("SELECT EXISTS (SELECT 1 FROM ec_buttons WHERE uuid = ? AND ec_button_id = ?)")
                try {
                    statement.bindText(1, this._p1)
                    statement.bindText(2, this._p2)
                    var exists: Boolean
                    // EXISTS yields one row holding 0 or 1, so 1 gives true; the false branch
                    // covers only a step that returns no row.
                    if (statement.step()) {
                        val countResult = statement.getLong(0)
                        exists = (countResult.toInt() != 0)
                    } else {
                        exists = false
                    }
                    exists
                }
                finally {
                    statement.close()
                }
            }
        }
    }
}
