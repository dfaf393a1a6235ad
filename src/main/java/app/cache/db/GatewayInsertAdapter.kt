/*
 * Writes GatewayInfo rows into the gateway table for DeviceDao_Impl with INSERT OR REPLACE,
 * binding one entity to 29 placeholders in column order. Plain strings and numbers go in as they
 * are, and booleans become 1 or 0. OTA status becomes its numeric code, and the two network enums
 * pass through DeviceDao_Impl's static converters. Structured fields are serialized to JSON text
 * by GatewayJsonCodec or Moshi. Every nullable field, and every serializer that yields null, is
 * stored as SQL NULL.
 */
package app.cache.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import gateway.json.GatewayJsonCodec
import io.mirilin.dalretia.storage.db.dao.DeviceDao_Impl
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Rj45EthernetWrapper

class GatewayInsertAdapter(
  val database: DeviceDao_Impl,
) : EntityInsertAdapter<GatewayInfo>() {
  /**
   * The nth column listed here receives the value bound at index n in bind, so adding or
   * reordering a column means renumbering every later bind call. OR REPLACE overwrites a
   * conflicting row instead of failing.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `gateway` (`uuid`,`name`,`model`,`online_status`,`profile_id`,`pid`,`network`,`firmware_version`,`firmware_sku`,`is_apmode_enabled`,`ap_mode_password`,`postal_code`,`location_key`,`city`,`latitude`,`longitude`,`rssi`,`active_network`,`network_priority`,`network_priorities`,`is_apmode_modifying`,`is_wifi_modifying`,`ota_status`,`order_index`,`fetch_time`,`weather`,`usb_eth`,`rj45_eth`,`ethernet`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: GatewayInfo) {
    statement.bindText(1, entity.uuid)
    statement.bindText(2, entity.name)
    // The !! turns a null converter result into a NullPointerException that aborts the insert;
    // online status below does the same.
    val _tmpModel: String = database.__converters.modelToString(entity.model)!!
    statement.bindText(3, _tmpModel)
    val _tmpOnlineStatus: String = database.__converters.onlineStatusToString(entity.onlineStatus)!!
    statement.bindText(4, _tmpOnlineStatus)
    val _tmpProfileId: String? = entity.profileId
    if (_tmpProfileId == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpProfileId)
    }
    val _tmpPid: String? = entity.pid
    if (_tmpPid == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpPid)
    }
    val _tmpNetwork: String? = entity.network
    if (_tmpNetwork == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpNetwork)
    }
    val _tmpFirmwareVersion: String? = entity.firmwareVersion
    if (_tmpFirmwareVersion == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpFirmwareVersion)
    }
    val _tmpFirmwareSku: String? = entity.firmwareSku
    if (_tmpFirmwareSku == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpFirmwareSku)
    }
    // A nullable Boolean keeps three states: true gives 1, false gives 0 and null stays NULL. The
    // two modifying flags below follow the same pattern.
    val _tmp: Int? = entity.isApModeEnabled?.let { if (it) 1 else 0 }
    if (_tmp == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmp.toLong())
    }
    val _tmpApModePassword: String? = entity.apModePassword
    if (_tmpApModePassword == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpApModePassword)
    }
    val _tmpPostalCode: String? = entity.postalCode
    if (_tmpPostalCode == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpPostalCode)
    }
    val _tmpLocationKey: String? = entity.locationKey
    if (_tmpLocationKey == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpLocationKey)
    }
    val _tmpCity: String? = entity.city
    if (_tmpCity == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpCity)
    }
    val _tmpLatitude: String? = entity.latitude
    if (_tmpLatitude == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpLatitude)
    }
    val _tmpLongitude: String? = entity.longitude
    if (_tmpLongitude == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpLongitude)
    }
    val _tmpRssi: String? = entity.rssi
    if (_tmpRssi == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpRssi)
    }
    val _tmpActiveNetwork: NDGateway.ActiveNetwork? = entity.activeNetwork
    if (_tmpActiveNetwork == null) {
      statement.bindNull(18)
    } else {
      // The converter runs only when an active network is present, so an absent one stores NULL
      // without calling it. Network priority works the same way.
      val _tmp_1: String = DeviceDao_Impl.activeNetworkToString(_tmpActiveNetwork)
      statement.bindText(18, _tmp_1)
    }
    val _tmpNetworkPriority: NDGateway.NetworkPriority? = entity.networkPriority
    if (_tmpNetworkPriority == null) {
      statement.bindNull(19)
    } else {
      val _tmp_2: String = DeviceDao_Impl.networkPriorityToString(_tmpNetworkPriority)
      statement.bindText(19, _tmp_2)
    }
    // The codec's result is nullable, and null is stored as NULL. Weather, USB Ethernet and
    // ethernet below take the same route.
    val _tmpNetworkPriorities: String? = GatewayJsonCodec.networkInterfacesToJson(entity.networkPriorities)
    if (_tmpNetworkPriorities == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpNetworkPriorities)
    }
    val _tmp_3: Int? = entity.isApModeModifying?.let { if (it) 1 else 0 }
    if (_tmp_3 == null) {
      statement.bindNull(21)
    } else {
      statement.bindLong(21, _tmp_3.toLong())
    }
    val _tmp_4: Int? = entity.isWifiModifying?.let { if (it) 1 else 0 }
    if (_tmp_4 == null) {
      statement.bindNull(22)
    } else {
      statement.bindLong(22, _tmp_4.toLong())
    }
    // OTA status is stored by its numeric code rather than by name, and a missing status binds
    // NULL.
    val _tmpOtaStatus: Int? = entity.otaStatus?.code
    if (_tmpOtaStatus == null) {
      statement.bindNull(23)
    } else {
      statement.bindLong(23, _tmpOtaStatus.toLong())
    }
    val _tmpOrder: Int? = entity.order
    if (_tmpOrder == null) {
      statement.bindNull(24)
    } else {
      statement.bindLong(24, _tmpOrder.toLong())
    }
    val _tmpFetchTime: Long? = entity.fetchTime
    if (_tmpFetchTime == null) {
      statement.bindNull(25)
    } else {
      statement.bindLong(25, _tmpFetchTime)
    }
    val _tmpWeather: String? = GatewayJsonCodec.gatewayWeatherToJson(entity.weather)
    if (_tmpWeather == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpWeather)
    }
    val _tmpUsbEth: String? = GatewayJsonCodec.usb2EthernetsToJson(entity.usbEth)
    if (_tmpUsbEth == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpUsbEth)
    }
    // rj45Eth is wrapped in Rj45EthernetWrapper and serialized with the shared Moshi instance. If
    // serialization throws, the stack trace is printed and the let yields null, so the column gets
    // NULL and the rest of the row is still written.
    val _tmp_5: String? = entity.rj45Eth?.let {
      try {
        return@let DalretiaMoshiProvider.moshi.adapter<Rj45EthernetWrapper>(Rj45EthernetWrapper::class.java).toJson(Rj45EthernetWrapper(
            it))
      } catch (e: Exception) {
        e.printStackTrace()
      }
      null
    }

    if (_tmp_5 == null) {
      statement.bindNull(28)
    } else {
      statement.bindText(28, _tmp_5)
    }
    val _tmpEthernet: String? = GatewayJsonCodec.ethernetToJson(entity.ethernet)
    if (_tmpEthernet == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpEthernet)
    }
  }
}
