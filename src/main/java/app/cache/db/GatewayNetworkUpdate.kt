/*
 * Writes a gateway's signal strength and active network into the gateway row whose uuid matches,
 * given an open SQLiteConnection as the single argument.
 */
package app.cache.db

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.mirilin.dalretia.storage.db.dao.DeviceDao_Impl
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway

class GatewayNetworkUpdate(
    @JvmField val rssi: Int,
    @JvmField val dao: DeviceDao_Impl,
    @JvmField val activeNetwork: NDGateway.ActiveNetwork,
    @JvmField val uuid: String,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any {
    val _connection: SQLiteConnection = p1 as SQLiteConnection
    val _sql: String = "UPDATE gateway set rssi = ?, active_network = ? WHERE uuid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, rssi.toLong())
      _argIndex = 2
      // The active network is stored as the text returned by DeviceDao_Impl.activeNetworkToString,
      // not as the object itself.
      _stmt.bindText(_argIndex, DeviceDao_Impl.activeNetworkToString(activeNetwork))
      _argIndex = 3
      _stmt.bindText(_argIndex, uuid)
      // A single step runs the UPDATE; if no row has this uuid nothing changes and no error is
      // raised.
      _stmt.step()
    } finally {
      _stmt.close()
    }
    return Unit
  }
}
