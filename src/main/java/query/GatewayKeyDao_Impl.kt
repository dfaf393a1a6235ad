/*
 * Reads, writes and empties the gateway_exchanged_key table, which pairs a gateway uuid and a key
 * id with an encrypt text value. The lookup runs on a read-only connection outside a transaction.
 * The insert and the delete each run on a write connection inside their own transaction.
 */
package query

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.DatabaseInsertAdapter
import app.storage.query.GatewayKeyDao
import io.mirilin.dalretia.storage.cache.data.GatewayExchangedKey
import kotlin.reflect.KClass

/**
 * Room-style DAO of the gateway_exchanged_key table.
 */
@Suppress("LocalVariableName")
class GatewayKeyDao_Impl(
    __db: RoomDatabase,
) : GatewayKeyDao() {
    val __db: RoomDatabase = __db

    // Id 1 writes gateway_exchanged_key.
    override val insertAdapter: DatabaseInsertAdapter = DatabaseInsertAdapter(1)

    override suspend fun getLocalExchangedServices(gatewayUuid: String, keyId: String): String? =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement =
                _connection.prepare("SELECT encrypt FROM gateway_exchanged_key WHERE gateway_uuid = ? AND key_id = ?")
            try {
                _stmt.bindText(1, gatewayUuid)
                _stmt.bindText(2, keyId)
                // Only the first matching row is read, and with no row for the pair the result is
                // null. Bind indexes start at 1 and follow the order of the placeholders: gateway
                // uuid first, then key id.
                if (_stmt.step()) _stmt.getText(0) else null
            } finally {
                _stmt.close()
            }
        }

    override suspend fun insertExchangeService(key: GatewayExchangedKey) {
        performSuspending(__db, false, true) { _connection ->
            insertAdapter.insert(_connection, key)
        }
    }

    override suspend fun clear() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM gateway_exchanged_key")
            try {
                // With no WHERE clause, every row goes at once, and nothing is returned.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
