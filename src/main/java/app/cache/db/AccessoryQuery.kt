/*
 * Looks up a single accessory row in the accessory table by its host uuid and its own uuid, and
 * turns it into an AccessoryInfo, or null when nothing matches. The class is a one-argument
 * function whose argument must be an open SQLiteConnection, and the whole lookup runs inside
 * invoke. Plain text columns are copied as read, the model and online status columns are decoded
 * through GatewayJsonCodec, and nullable columns map SQL NULL to Kotlin null. Each call prepares
 * its own statement and closes it in a finally block, so nothing is held between calls.
 */
package app.cache.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import gateway.json.GatewayJsonCodec
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.dao.DeviceDao_Impl
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Captures the two lookup keys at construction, so each instance answers one fixed question;
 * variant 0 takes the first branch and every other value takes the else branch.
 */
class AccessoryQuery(
    @JvmField val hostUuid: String,
    @JvmField val deviceUuid: String,
    @JvmField val dao: DeviceDao_Impl,
    @JvmField val variant: Int,
) : Function1<Any?, Any?> {
  /**
   * Throws ClassCastException if p1 is not a SQLiteConnection; exceptions from binding, column
   * lookup or decoding propagate after the statement has been closed.
   */
  override fun invoke(p1: Any?): AccessoryInfo? {
    // Both variants run the same lookup.
    when (variant) {
      0 -> {
        val _connection: SQLiteConnection = p1 as SQLiteConnection
        // SELECT * is matched to fields by column name below, not by position, so column order in
        // the table does not matter; if several rows match, only the first one returned is read.
        val _sql: String = "SELECT * FROM accessory WHERE host_uuid = ? AND uuid = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Placeholders are 1-based: index 1 fills host_uuid and index 2 fills uuid, matching
          // their order in the WHERE clause.
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, hostUuid)
          _argIndex = 2
          _stmt.bindText(_argIndex, deviceUuid)
          // Resolved once before stepping; a table lacking any of these nine columns throws here
          // instead of yielding a partly filled object.
          val _columnIndexOfHostUuid: Int = getColumnIndexOrThrow(_stmt, "host_uuid")
          val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
          val _columnIndexOfOnlineStatus: Int = getColumnIndexOrThrow(_stmt, "online_status")
          val _columnIndexOfAttribute: Int = getColumnIndexOrThrow(_stmt, "attribute")
          val _columnIndexOfLatestInfo: Int = getColumnIndexOrThrow(_stmt, "latest_info")
          val _columnIndexOfOrderIndex: Int = getColumnIndexOrThrow(_stmt, "order_index")
          val _columnIndexOfFetchTime: Int = getColumnIndexOrThrow(_stmt, "fetch_time")
          // step is called once: true means a row is ready to read, false means no match.
          val _result: AccessoryInfo?
          if (_stmt.step()) {
            val _tmpHostUuid: String
            // host_uuid, uuid and name are read without an isNull check, so they are treated as
            // non-null columns.
            _tmpHostUuid = _stmt.getText(_columnIndexOfHostUuid)
            val _tmpUuid: String
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpModel: NDDeviceModel
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfModel)
            // The stored model string is converted to NDDeviceModel by the codec; what happens
            // with an unrecognised string is decided there.
            _tmpModel = GatewayJsonCodec.deviceModelOf(_tmp)
            val _tmpOnlineStatus: NDDevice.OnlineStatus
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_columnIndexOfOnlineStatus)
            _tmpOnlineStatus = GatewayJsonCodec.onlineStatusOf(_tmp_1)
            // The four trailing columns are optional: each is checked with isNull first so that a
            // SQL NULL becomes Kotlin null.
            val _tmpAttribute: String?
            if (_stmt.isNull(_columnIndexOfAttribute)) {
              _tmpAttribute = null
            } else {
              _tmpAttribute = _stmt.getText(_columnIndexOfAttribute)
            }
            val _tmpLatestInfo: String?
            if (_stmt.isNull(_columnIndexOfLatestInfo)) {
              _tmpLatestInfo = null
            } else {
              _tmpLatestInfo = _stmt.getText(_columnIndexOfLatestInfo)
            }
            val _tmpOrderIndex: Int?
            if (_stmt.isNull(_columnIndexOfOrderIndex)) {
              _tmpOrderIndex = null
            } else {
              // order_index is read as a 64-bit integer and narrowed to Int with toInt.
              _tmpOrderIndex = _stmt.getLong(_columnIndexOfOrderIndex).toInt()
            }
            val _tmpFetchTime: Long?
            if (_stmt.isNull(_columnIndexOfFetchTime)) {
              _tmpFetchTime = null
            } else {
              _tmpFetchTime = _stmt.getLong(_columnIndexOfFetchTime)
            }
            // Constructor arguments follow the same order as the column reads above.
            _result = AccessoryInfo(_tmpHostUuid,_tmpUuid,_tmpName,_tmpModel,_tmpOnlineStatus,_tmpAttribute,_tmpLatestInfo,_tmpOrderIndex,_tmpFetchTime)
          } else {
            // No matching row yields null rather than an exception.
            _result = null
          }
          return _result
        } finally {
          // Runs on both the return path and the exception path, so the prepared statement is
          // released either way.
          _stmt.close()
        }
      }
      else -> {
        // Any variant other than 0 lands here; the body repeats the branch above step for step, so
        // a change to one has to be copied to the other to keep results identical.
        val _connection: SQLiteConnection = p1 as SQLiteConnection
        val _sql: String = "SELECT * FROM accessory WHERE host_uuid = ? AND uuid = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, hostUuid)
          _argIndex = 2
          _stmt.bindText(_argIndex, deviceUuid)
          val _columnIndexOfHostUuid: Int = getColumnIndexOrThrow(_stmt, "host_uuid")
          val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
          val _columnIndexOfOnlineStatus: Int = getColumnIndexOrThrow(_stmt, "online_status")
          val _columnIndexOfAttribute: Int = getColumnIndexOrThrow(_stmt, "attribute")
          val _columnIndexOfLatestInfo: Int = getColumnIndexOrThrow(_stmt, "latest_info")
          val _columnIndexOfOrderIndex: Int = getColumnIndexOrThrow(_stmt, "order_index")
          val _columnIndexOfFetchTime: Int = getColumnIndexOrThrow(_stmt, "fetch_time")
          val _result: AccessoryInfo?
          if (_stmt.step()) {
            val _tmpHostUuid: String
            _tmpHostUuid = _stmt.getText(_columnIndexOfHostUuid)
            val _tmpUuid: String
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpModel: NDDeviceModel
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfModel)
            _tmpModel = GatewayJsonCodec.deviceModelOf(_tmp)
            val _tmpOnlineStatus: NDDevice.OnlineStatus
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_columnIndexOfOnlineStatus)
            _tmpOnlineStatus = GatewayJsonCodec.onlineStatusOf(_tmp_1)
            val _tmpAttribute: String?
            if (_stmt.isNull(_columnIndexOfAttribute)) {
              _tmpAttribute = null
            } else {
              _tmpAttribute = _stmt.getText(_columnIndexOfAttribute)
            }
            val _tmpLatestInfo: String?
            if (_stmt.isNull(_columnIndexOfLatestInfo)) {
              _tmpLatestInfo = null
            } else {
              _tmpLatestInfo = _stmt.getText(_columnIndexOfLatestInfo)
            }
            val _tmpOrderIndex: Int?
            if (_stmt.isNull(_columnIndexOfOrderIndex)) {
              _tmpOrderIndex = null
            } else {
              _tmpOrderIndex = _stmt.getLong(_columnIndexOfOrderIndex).toInt()
            }
            val _tmpFetchTime: Long?
            if (_stmt.isNull(_columnIndexOfFetchTime)) {
              _tmpFetchTime = null
            } else {
              _tmpFetchTime = _stmt.getLong(_columnIndexOfFetchTime)
            }
            _result = AccessoryInfo(_tmpHostUuid,_tmpUuid,_tmpName,_tmpModel,_tmpOnlineStatus,_tmpAttribute,_tmpLatestInfo,_tmpOrderIndex,_tmpFetchTime)
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    }
  }
}
