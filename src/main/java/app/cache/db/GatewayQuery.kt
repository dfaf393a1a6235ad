package app.cache.db

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.mirilin.dalretia.storage.db.dao.DeviceDao_Impl
import io.mirilin.dalretia.storage.db.data.GatewayInfo

/**
 * Loads every gateway row, ordered like the accessory lists: rows with an order_index first, then
 * by fetch_time and uuid. Each row is read through the single-gateway lookup of [CacheQuery].
 */
class GatewayQuery(
    @JvmField val dao: DeviceDao_Impl,
    @JvmField val variant: Int,
) : (SQLiteConnection) -> List<GatewayInfo> {
    // Both variants run the same lookup.
    override fun invoke(p1: SQLiteConnection): List<GatewayInfo> {
        val _sql: String = "SELECT uuid FROM gateway ORDER BY order_index IS NULL, order_index, fetch_time, uuid"
        val _stmt: SQLiteStatement = p1.prepare(_sql)
        val _uuids: MutableList<String> = mutableListOf()
        try {
            while (_stmt.step()) {
                _uuids.add(_stmt.getText(0))
            }
        } finally {
            _stmt.close()
        }
        return _uuids.mapNotNull { CacheQuery(it, dao, 1).invoke(p1) as GatewayInfo? }
    }
}
