/*
 * Holds one gateway per row of the Room table "gateway", keyed by uuid, with the device's
 * identity, network, firmware, AP-mode, location, weather and ethernet state. Every column after
 * onlineStatus has a default, so a row can be built from partial data: most default to null, and
 * otaStatus defaults to FirmwareIsLatest. Rows are normally built by toGatewayInfo, which stamps
 * fetchTime. The DeviceInfo getters at the end expose the stored columns under the shared
 * interface names, so callers can handle gateways like other devices.
 */
package io.mirilin.dalretia.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Ethernet
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeatherInfo
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Rj45Ethernet
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2Ethernet
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode

/**
 * Because uuid is the sole primary key, two gateways with the same uuid cannot exist as separate
 * rows.
 */
@Entity(
    tableName = "gateway"
)
/**
 * The list, weather and ethernet columns are not plain SQLite types, so Room can store them only
 * through type converters registered for this database.
 */
class GatewayInfo(
    @ColumnInfo(name = "uuid") @PrimaryKey
    val uuid: String,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "model")
    val model: NDDeviceModel,

    @ColumnInfo(name = "online_status")
    val onlineStatus: NDDevice.OnlineStatus,

    @ColumnInfo(name = "profile_id") val profileId: String? = null,

    @ColumnInfo(name = "pid") val pid: String? = null,

    @ColumnInfo(name = "network")
    val network: String? = null,

    @ColumnInfo(name = "firmware_version")
    val firmwareVersion: String? = null,

    @ColumnInfo(name = "firmware_sku")
    val firmwareSku: String? = null,

    @ColumnInfo(name = "is_apmode_enabled")
    val isApModeEnabled: Boolean? = null,

    @ColumnInfo(name = "ap_mode_password")
    val apModePassword: String? = null,

    @ColumnInfo(name = "postal_code")
    val postalCode: String? = null,

    @ColumnInfo(name = "location_key")
    val locationKey: String? = null,

    @ColumnInfo(name = "city")
    val city: String? = null,

    @ColumnInfo(name = "latitude")
    val latitude: String? = null,

    @ColumnInfo(name = "longitude")
    val longitude: String? = null,

    @ColumnInfo(name = "rssi")
    val rssi: String? = null,

    @ColumnInfo(name = "active_network")
    val activeNetwork: NDGateway.ActiveNetwork? = null,

    @ColumnInfo(name = "network_priority")
    val networkPriority: NDGateway.NetworkPriority? = null,

    @ColumnInfo(name = "network_priorities")
    val networkPriorities: List<NDGateway.NetworkInterface>? = null,

    @ColumnInfo(name = "is_apmode_modifying")
    val isApModeModifying: Boolean? = null,

    @ColumnInfo(name = "is_wifi_modifying")
    val isWifiModifying: Boolean? = null,

    @ColumnInfo(name = "ota_status")
    val otaStatus: StatusCode = StatusCode.FirmwareIsLatest,

    @ColumnInfo(name = "order_index")
    val order: Int? = null,

    @ColumnInfo(name = "fetch_time")
    val fetchTime: Long? = null,

    @ColumnInfo(name = "weather")
    val weather: GatewayWeatherInfo? = null,

    @ColumnInfo(name = "usb_eth")
    val usbEth: List<Usb2Ethernet>? = null,

    @ColumnInfo(name = "rj45_eth")
    val rj45Eth: List<Rj45Ethernet>? = null,

    @ColumnInfo(name = "ethernet")
    val ethernet: Ethernet? = null
) : DeviceInfo {
    // This getter and the next three return the matching constructor columns unchanged.
    override val deviceModel: NDDeviceModel
        get() = model

    override val deviceName: String
        get() = name

    override val deviceOnlineStatus: NDDevice.OnlineStatus
        get() = onlineStatus

    override val deviceUuid: String
        get() = uuid

    // Always null for a gateway, whatever the row holds, so generic DeviceInfo code gets no host
    // uuid from it.
    override val deviceHostUuid: String?
        get() = null
}
