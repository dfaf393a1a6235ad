/*
 * Builds the list of latest unread events, one per device, each paired with its accessory row.
 * invoke runs the grouped SELECT twice over one prepared statement. The first pass gathers device
 * uuids as keys, and EventDaoImpl.loadAccessories fills those keys on the same connection. The
 * second pass, after reset, builds each NDEventInfo and joins it to its map entry.
 */
package app.cache.db

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import gateway.json.GatewayJsonCodec
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.NDEventInfo
import io.mirilin.dalretia.storage.db.data.collection.LatestEvent
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvent

class LatestEventQuery(
  val dao: EventDaoImpl,
) : (SQLiteConnection) -> List<LatestEvent> {
  override fun invoke(connection: SQLiteConnection): List<LatestEvent> {
    // With GROUP BY device_uuid and MAX(trigger_at), SQLite takes the bare columns from the row
    // holding the maximum. For example, unread events for one device at 100 and 250 yield one row
    // with trigger_at 250 and that event's value. ORDER BY then sorts devices newest first.
    val _sql: String = "SELECT device_uuid, gateway_uuid, scope, model, MAX(trigger_at) AS trigger_at, is_read, event_value, event_parameter FROM event WHERE is_read = 0 GROUP BY device_uuid ORDER BY trigger_at DESC"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      // First pass collects the device uuids so their accessories can be loaded in one go
      val _currentKey: ArrayMap<String, AccessoryInfo?>
      _currentKey = ArrayMap()
      while (_stmt.step()) {
        val _item: String
        _item = _stmt.getText(0)
        _currentKey.put(_item, null)
      }
      // reset rewinds the statement so the second loop sees the same rows again; the SQL has no
      // parameters to rebind.
      _stmt.reset()
      dao.loadAccessories(connection, _currentKey)
      val _result: MutableList<LatestEvent> = ArrayList()
      while (_stmt.step()) {
        val _item_1: NDEventInfo
        val _tmpDeviceUuid: String
        _tmpDeviceUuid = _stmt.getText(0)
        val _tmpGatewayUuid: String
        _tmpGatewayUuid = _stmt.getText(1)
        val _tmpScope: NDDeviceScope
        val _tmp: String
        _tmp = _stmt.getText(2)
        // valueOf throws IllegalArgumentException for a stored scope that is not an NDDeviceScope
        // name.
        _tmpScope = NDDeviceScope.valueOf(_tmp)
        val _tmpModel: NDDeviceModel
        val _tmp_1: String
        _tmp_1 = _stmt.getText(3)
        _tmpModel = GatewayJsonCodec.deviceModelOf(_tmp_1)
        val _tmpTriggeredAt: Long
        _tmpTriggeredAt = _stmt.getLong(4)
        val _tmpIsRead: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(5).toInt()
        _tmpIsRead = _tmp_2 != 0
        val _tmpValue: String?
        if (_stmt.isNull(6)) {
          _tmpValue = null
        } else {
          _tmpValue = _stmt.getText(6)
        }
        val _tmp_3: String?
        if (_stmt.isNull(7)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(7)
        }
        val _tmp_4: NDEvent.Parameter?
        if (_tmp_3 == null) {
          _tmp_4 = null
        } else {
          // A NULL column gives a null parameter. A present value for which the adapter returns
          // null aborts the whole query with IllegalArgumentException.
          val _converter: NDEvent.Parameter? = dao.__converters.parameterAdapter.fromJson(_tmp_3)
          if (_converter == null) {
            throw IllegalArgumentException("Can't convert to NDEvent.Parameter, raw: ${_tmp_3}")
          }
          _tmp_4 = _converter
        }
        _item_1 = NDEventInfo(_tmpDeviceUuid,_tmpGatewayUuid,_tmpScope,_tmpModel,_tmpTriggeredAt,_tmpIsRead,_tmpValue,_tmp_4)
        val _item: AccessoryInfo?
        val _tmpKey: String
        _tmpKey = _stmt.getText(0)
        // A device with no matching accessory row keeps its null entry, so its LatestEvent gets a
        // null accessory.
        _item = _currentKey.get(_tmpKey)
        val _tmpValue_1: LatestEvent
        _tmpValue_1 = LatestEvent(_item_1,_item)
        _result.add(_tmpValue_1)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
