/*
 * Each call receives an SQLiteConnection as p1 and prepares the SQL for the chosen variant. It
 * binds number and value to the placeholders, steps once and closes the statement. Both SQL
 * variants return Unit.
 */
package app.cache.db

import androidx.room.AmbiguousColumnResolver
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.io.Serializable

/**
 * Variant 0 sets a gateway's OTA status, variant 1 deletes a PWD channel,
 * any other variant resolves ambiguous columns for the given result.
 */
internal class DbWriteAction(
    private val value: Serializable,
    private val number: Int,
    private val variant: Int,
) : Function1<Any?, Any?> {
    /**
     * Takes number before value and always selects variant 0, the OTA status update.
     */
    constructor(number: Int, value: String) : this(value, number, 0)

    override operator fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                val _sql: String = "UPDATE gateway set ota_status = ? WHERE uuid = ?"
                val _statement: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // For variant 0, number fills ota_status at index 1 and value is the uuid at
                    // index 2.
                    _statement.bindLong(_argIndex, number.toLong())
                    _argIndex = 2
                    // value must be a String here, or the cast throws ClassCastException before
                    // the step.
                    _statement.bindText(_argIndex, value as String)
                    _statement.step()
                } finally {
                    _statement.close()
                }
                Unit
            }

            1 -> {
                val _sql: String = "DELETE FROM pwd_channels WHERE device_uuid = ? AND channel_id = ?"
                val _statement: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // For variant 1 the order is reversed: value is device_uuid at index 1 and
                    // number is channel_id at index 2.
                    _statement.bindText(_argIndex, value as String)
                    _argIndex = 2
                    _statement.bindLong(_argIndex, number.toLong())
                    _statement.step()
                } finally {
                    _statement.close()
                }
                Unit
            }

            // Was AmbiguousColumnResolver.a(value as ArrayList<*>, number, p1 as List<*>): a lambda
            // of Room's AmbiguousColumnResolver.resolve, private in the library.
            else -> throw UnsupportedOperationException("AmbiguousColumnResolver.a: private lambda of Room's resolve, no public counterpart")
        }
    }
}
