/*
 * Implements EventDao on a RoomDatabase. Writes run through performSuspending on a writable
 * connection inside a transaction, either as inline SQL or handed to DbQueryAction and
 * NDEventInsertAdapter. The latest-unread-event read is built by LatestEventQuery, which calls
 * back into loadAccessories on the same connection to attach accessory rows. Both the adapter and
 * the query reach the shared GatewayJsonCodec through this DAO, and queryEvent wraps the same
 * query in LiveData.
 */
package app.cache.db

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.storage.query.DbQueryAction
import gateway.json.GatewayJsonCodec
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.NDEventInfo
import io.mirilin.dalretia.storage.db.data.collection.LatestEvent
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@Suppress("ConvertConstructorToSecondary", "RedundantSuppression", "LocalVariableName")
class EventDaoImpl(
  val database: RoomDatabase,
) : EventDao {
  /**
   * Declared before the init block, so it is already set when the insert adapter or
   * LatestEventQuery reads it through this DAO.
   */
  val __converters: GatewayJsonCodec = GatewayJsonCodec()

  val insertAdapter: NDEventInsertAdapter

  /**
   * Fills the map in place. Each key is an accessory uuid and ends up mapped to the row with that
   * uuid, or stays null when none matches. An empty map returns before any SQL runs.
   */
  fun loadAccessories(connection: SQLiteConnection, map: ArrayMap<String, AccessoryInfo?>) {
    val __converters: GatewayJsonCodec = __converters
    val _keySet: Set<String> = map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Too many keys for a single query: fetch them in chunks
    if (map.size > 999) {
      // The helper calls back with smaller slices of the map, so each IN list stays within the
      // 999-parameter bound checked above.
      recursiveFetchArrayMap(map, false) { mapView ->
            loadAccessories(connection, mapView)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `host_uuid`,`uuid`,`name`,`model`,`online_status`,`attribute`,`latest_info`,`order_index`,`fetch_time` FROM `accessory` WHERE `uuid` IN (")
    val _inputSize: Int = _keySet.size
    // One ? per key, e.g. three keys give IN (?,?,?), bound from index 1 in key-set order by the
    // loop below.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is found by name. A result of -1 ends the method with every entry
      // unchanged, and the finally still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "uuid")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the SELECT column order above and must change with it.
      val _cursorIndexOfHostUuid: Int = 0
      val _cursorIndexOfUuid: Int = 1
      val _cursorIndexOfName: Int = 2
      val _cursorIndexOfModel: Int = 3
      val _cursorIndexOfOnlineStatus: Int = 4
      val _cursorIndexOfAttribute: Int = 5
      val _cursorIndexOfLatestInfo: Int = 6
      val _cursorIndexOfOrder: Int = 7
      val _cursorIndexOfFetchTime: Int = 8
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (!map.containsKey(_tmpKey)) {
          continue
        }
        val _item_1: AccessoryInfo?
        val _tmpHostUuid: String
        _tmpHostUuid = _stmt.getText(_cursorIndexOfHostUuid)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_cursorIndexOfUuid)
        val _tmpName: String
        _tmpName = _stmt.getText(_cursorIndexOfName)
        val _tmpModel: NDDeviceModel
        val _tmp: String
        _tmp = _stmt.getText(_cursorIndexOfModel)
        _tmpModel = GatewayJsonCodec.deviceModelOf(_tmp)
        val _tmpOnlineStatus: NDDevice.OnlineStatus
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_cursorIndexOfOnlineStatus)
        _tmpOnlineStatus = GatewayJsonCodec.onlineStatusOf(_tmp_1)
        val _tmpAttribute: String?
        if (_stmt.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null
        } else {
          _tmpAttribute = _stmt.getText(_cursorIndexOfAttribute)
        }
        val _tmpLatestInfo: String?
        if (_stmt.isNull(_cursorIndexOfLatestInfo)) {
          _tmpLatestInfo = null
        } else {
          _tmpLatestInfo = _stmt.getText(_cursorIndexOfLatestInfo)
        }
        val _tmpOrder: Int?
        if (_stmt.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null
        } else {
          _tmpOrder = _stmt.getLong(_cursorIndexOfOrder).toInt()
        }
        val _tmpFetchTime: Long?
        if (_stmt.isNull(_cursorIndexOfFetchTime)) {
          _tmpFetchTime = null
        } else {
          _tmpFetchTime = _stmt.getLong(_cursorIndexOfFetchTime)
        }
        _item_1 = AccessoryInfo(_tmpHostUuid,_tmpUuid,_tmpName,_tmpModel,_tmpOnlineStatus,_tmpAttribute,_tmpLatestInfo,_tmpOrder,_tmpFetchTime)
        map.put(_tmpKey, _item_1)
      }
    } finally {
      _stmt.close()
    }
  }

  init {
    this.insertAdapter = NDEventInsertAdapter(this)
  }

  public override suspend fun deleteHistory(deviceUuid: String) {
    performSuspending(database, false, true, DbQueryAction(deviceUuid, 17))
  }
  public override suspend fun insertEvents(events: List<NDEventInfo>) {
    // All events go in one transaction through INSERT OR IGNORE, so an event that conflicts with a
    // stored row is dropped rather than replacing it.
    performSuspending(database, false, true) { _connection ->
      insertAdapter.insert(_connection, events)
    }
  }

  public override suspend fun deleteAll() {
    performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM event")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun setAllEventRead() {
    performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("UPDATE event SET is_read = 1")
      try {
        // After this, LatestEventQuery, which reads only rows with is_read = 0, returns an empty
        // list.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun setEventRead(deviceUuid: String) {
    performSuspending(database, false, true, DbQueryAction(deviceUuid, 18))
  }

  public override suspend fun getLatestEventsOfAccessories(): List<LatestEvent> =
      performSuspending(database, true, true, LatestEventQuery(this))

  public override fun queryEvent(): LiveData<List<LatestEvent>> =
      database.invalidationTracker.createLiveData(arrayOf("accessory", "event"), true, LatestEventQuery(this))
}
