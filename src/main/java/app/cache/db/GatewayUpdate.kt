/*
 * Overwrites nineteen columns of one gateway row, selected by uuid, with the values captured in
 * the constructor. invoke takes an open SQLiteConnection, prepares the UPDATE, binds every
 * placeholder in order, runs it once and closes the statement in finally. Nullable strings are
 * bound as SQL NULL when absent, booleans become 1 or 0, enums are stored by name or through
 * DeviceDao_Impl helpers, and structured values are serialized to JSON text by GatewayJsonCodec.
 * Because every column is written, a null pid, network or other plain nullable field writes NULL
 * rather than leaving the stored value untouched.
 */
package app.cache.db

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import gateway.json.GatewayJsonCodec
import io.mirilin.dalretia.storage.db.dao.DeviceDao_Impl
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Ethernet
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeatherInfo
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2Ethernet

/**
 * networkPriorities and usbEth are typed as List<*> and cast to their element types only when they
 * are serialized.
 */
class GatewayUpdate(
    @JvmField val name: String,
    @JvmField val dao: DeviceDao_Impl,
    @JvmField val onlineStatus: NDDevice.OnlineStatus,
    @JvmField val pid: String?,
    @JvmField val network: String?,
    @JvmField val firmwareVersion: String?,
    @JvmField val apModeEnabled: Boolean?,
    @JvmField val apModePassword: String?,
    @JvmField val postalCode: String?,
    @JvmField val latitude: String?,
    @JvmField val longitude: String?,
    @JvmField val locationKey: String?,
    @JvmField val city: String?,
    @JvmField val weather: GatewayWeatherInfo?,
    @JvmField val networkPriority: NDGateway.NetworkPriority?,
    @JvmField val networkPriorities: List<*>?,
    @JvmField val apModeModifying: Boolean,
    @JvmField val wifiModifying: Boolean,
    @JvmField val usbEth: List<*>?,
    @JvmField val ethernet: Ethernet?,
    @JvmField val uuid: String,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any {
    val _connection: SQLiteConnection = p1 as SQLiteConnection
    // Twenty placeholders: nineteen SET values in the listed order, then uuid in the WHERE clause;
    // the _argIndex values below have to stay aligned with this order.
    val _sql: String = "UPDATE gateway SET name = ?, online_status = ?, pid = ?, network = ?, firmware_version = ?, is_apmode_enabled = ?, ap_mode_password = ?, postal_code = ?, latitude = ?, longitude = ?, location_key = ?, city = ?, weather = ?, network_priority = ?, network_priorities = ?, is_apmode_modifying = ?, is_wifi_modifying = ?, usb_eth = ?, ethernet = ? WHERE uuid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, name)
      _argIndex = 2
      // The enum constant's name is stored, so renaming an OnlineStatus constant changes the text
      // written to the column.
      _stmt.bindText(_argIndex, onlineStatus.name)
      _argIndex = 3
      val _tmpPid: String? = pid
      // Pattern for every nullable field below: null binds SQL NULL, anything else binds the value
      // itself.
      if (_tmpPid == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmpPid)
      }
      _argIndex = 4
      val _tmpNetwork: String? = network
      if (_tmpNetwork == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmpNetwork)
      }
      _argIndex = 5
      val _tmpFirmwareVersion: String? = firmwareVersion
      if (_tmpFirmwareVersion == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmpFirmwareVersion)
      }
      _argIndex = 6
      // Three-state flag: null binds NULL, true binds 1, false binds 0.
      val _tmp: Int? = apModeEnabled?.let { if (it) 1 else 0 }
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp.toLong())
      }
      _argIndex = 7
      val _tmpApModePassword: String? = apModePassword
      if (_tmpApModePassword == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmpApModePassword)
      }
      _argIndex = 8
      val _tmpPostalCode: String? = postalCode
      if (_tmpPostalCode == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmpPostalCode)
      }
      _argIndex = 9
      val _tmpLatitude: String? = latitude
      if (_tmpLatitude == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmpLatitude)
      }
      _argIndex = 10
      val _tmpLongitude: String? = longitude
      if (_tmpLongitude == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmpLongitude)
      }
      _argIndex = 11
      val _tmpLocationKey: String? = locationKey
      if (_tmpLocationKey == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmpLocationKey)
      }
      _argIndex = 12
      val _tmpCity: String? = city
      if (_tmpCity == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmpCity)
      }
      _argIndex = 13
      // The codec receives the nullable weather value itself; whatever it returns, a null result
      // is stored as NULL.
      val _tmpWeather: String? = GatewayJsonCodec.gatewayWeatherToJson(weather)
      if (_tmpWeather == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmpWeather)
      }
      _argIndex = 14
      // The null check happens before conversion, so the helper only ever sees a non-null
      // priority.
      val _tmpNetworkPriority: String? = networkPriority?.let{DeviceDao_Impl.networkPriorityToString(it)}
      if (_tmpNetworkPriority == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmpNetworkPriority)
      }
      _argIndex = 15
      // Because of type erasure this cast does not check element types; the codec is the first
      // place that touches the elements.
      val _tmpNetworkPriorities: String? = GatewayJsonCodec.networkInterfacesToJson(networkPriorities as List<NDGateway.NetworkInterface>?)
      if (_tmpNetworkPriorities == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmpNetworkPriorities)
      }
      _argIndex = 16
      // Unlike apModeEnabled, these two flags are non-null, so they always bind 0 or 1 and never
      // NULL.
      val _tmp_1: Int = if (apModeModifying) 1 else 0
      _stmt.bindLong(_argIndex, _tmp_1.toLong())
      _argIndex = 17
      val _tmp_2: Int = if (wifiModifying) 1 else 0
      _stmt.bindLong(_argIndex, _tmp_2.toLong())
      _argIndex = 18
      val _tmpUsbEth: String? = GatewayJsonCodec.usb2EthernetsToJson(usbEth as List<Usb2Ethernet>?)
      if (_tmpUsbEth == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmpUsbEth)
      }
      _argIndex = 19
      val _tmpEthernet: String? = GatewayJsonCodec.ethernetToJson(ethernet)
      if (_tmpEthernet == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmpEthernet)
      }
      _argIndex = 20
      // Index 20 is the WHERE key, not a column being set.
      _stmt.bindText(_argIndex, uuid)
      // One step runs the UPDATE; a uuid with no matching row changes nothing and raises no error.
      _stmt.step()
    } finally {
      _stmt.close()
    }
    // The result is Unit; the row write is the only effect.
    return Unit
  }
}
