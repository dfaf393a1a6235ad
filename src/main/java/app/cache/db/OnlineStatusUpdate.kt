/*
 * Writes a device's online status through an SQLiteConnection passed as Any?. The status enum is
 * converted to text with the dao's converters, bound together with the uuid, stepped once, and the
 * statement is closed.
 */
package app.cache.db

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.mirilin.dalretia.storage.db.dao.DeviceDao_Impl
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

/**
 * Updates the online status of a gateway (variant 0) or of an accessory (any other variant).
 */
internal class OnlineStatusUpdate(
    private val dao: DeviceDao_Impl,
    private val status: NDDevice.OnlineStatus,
    private val uuid: String,
    private val variant: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // Variant 0 targets the gateway table, and every other value targets accessory. Both
        // tables use the same column names, so the binding below is shared.
        val _sql: String = when (variant) {
            0 -> "UPDATE gateway set online_status = ? WHERE uuid = ?"
            else -> "UPDATE accessory set online_status = ? WHERE uuid = ?"
        }
        val _statement: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The converter result is forced non-null, so a null from onlineStatusToString throws
            // before anything is bound.
            val _tmp: String = dao.__converters.onlineStatusToString(status)!!
            _statement.bindText(_argIndex, _tmp)
            _argIndex = 2
            _statement.bindText(_argIndex, uuid)
            _statement.step()
        } finally {
            _statement.close()
        }
        return Unit
    }
}
