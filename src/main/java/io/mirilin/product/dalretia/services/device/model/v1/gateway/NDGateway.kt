/*
 * Describes a gateway device for Moshi and extends NDDevice with optional network, firmware,
 * location, weather and attached-accessory details. Nearly all extra properties default to null
 * and the two modifying flags default to false, so JSON that omits them still decodes. The nested
 * enums carry the raw wire value of each network setting. Their companion lookups scan entries for
 * a matching raw value: the OrNull forms return null when nothing matches, while most fromRaw
 * forms throw.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode

@JsonClass(generateAdapter = true)
class NDGateway(
    uuid: String,
    name: String,
    model: NDDeviceModel,
    onlineStatus: NDDevice.OnlineStatus,
    val profileId: String? = null,
    val pid: String? = null,
    val wifiSsid: String? = null,
    val cellular: String? = null,
    val firmwareVersion: String? = null,
    val firmwareSku: String? = null,
    val isApModeEnabled: Boolean? = null,
    val apModePassword: String? = null,
    val postalCode: String? = null,
    val locationKey: String? = null,
    val city: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val rssi: String? = null,
    val otaStatus: StatusCode? = null,
    val error: Error? = null,
    val devices: List<NDAccessory<*>>? = null,
    val weather: GatewayWeatherInfo? = null,
    val activeNetwork: ActiveNetwork? = null,
    val networkPriority: NetworkPriority? = null,
    val networkPriorities: List<NetworkInterface>? = null,
    val isApModeModifying: Boolean = false,
    val isWifiModifying: Boolean = false,
    val usbEth: List<Usb2Ethernet>? = null,
    val ethernet: Ethernet? = null,
    val rj45Eth: List<Rj45Ethernet>? = null
) : NDDevice(uuid, name, model, onlineStatus) {

    /**
     * Raw integers map one to one onto entries, so fromRawOrNull(2) gives LTE_FIRST and
     * fromRawOrNull(4) gives null.
     */
    @JsonClass(generateAdapter = false)
    enum class NetworkPriority(
            val raw: Int
    ) {
        LTE_ONLY(0),
        WIFI_ONLY(1),
        LTE_FIRST(2),
        WIFI_FIRST(3);
        companion object {
            fun fromRawOrNull(raw: Int): NetworkPriority? {
                return entries.firstOrNull { it.raw == raw }
            }

            /**
             * Unlike fromRawOrNull, an unknown raw value makes first throw NoSuchElementException.
             */
            fun fromRaw(raw: Int) = entries.first { it.raw == raw }
        }
    }

    @JsonClass(generateAdapter = false)
    enum class NetworkInterface(val raw: String) {
        WIFI("WIFI"),
        LTE("LTE"),
        /**
         * The raw value differs from the entry name, so lookups must go through raw rather than
         * name.
         */
        ETHERNET("ETH_RJ45"),
        ETHERNET_USB1("ETH_USB1"),
        ETHERNET_USB2("ETH_USB2"),
        UNKNOWN("UNKNOWN");

        companion object {
            fun fromRawOrNull(raw: String): NetworkInterface? {
                return entries.firstOrNull { it.raw == raw }
            }

            /**
             * This never fails, because any unmatched string, such as "ETH_USB3", becomes UNKNOWN.
             */
            fun fromRaw(raw: String) = entries.firstOrNull { it.raw == raw } ?: NetworkInterface.UNKNOWN
        }
    }

    @JsonClass(generateAdapter = false)
    enum class DHCPMode(val raw: String) {
        DHCP("dhcp"),
        ROUTER("router"),
        STATIC("static");

        companion object {
            fun fromRawOrNull(raw: String): DHCPMode? {
                return entries.firstOrNull { it.raw == raw }
            }

            fun fromRaw(raw: String) = entries.first { it.raw == raw }
        }
    }

    @JsonClass(generateAdapter = false)
    enum class ActiveNetwork(val raw: String) {
        WIFI("wifi"),
        LTE("lte"),
        ETHERNET("eth");
        companion object {
            fun fromRawOrNull(raw: String): ActiveNetwork? {
                return entries.firstOrNull { it.raw == raw }
            }

            fun fromRaw(raw: String) = entries.first { it.raw == raw }
        }
    }

    /**
     * Unlike the other enums here, PortType has no raw lookup helpers and no JsonClass annotation.
     */
    enum class PortType(val raw: String) {
        Ethernet("eth"),
        USB("usb")
    }

    /**
     * The JSON key "ota" fills otaCode, and since that property is neither nullable nor defaulted,
     * every Error must carry it.
     */
    @JsonClass(generateAdapter = true)
    class Error(
        @field:Json(name = "ota") val otaCode: StatusCode
    )
}
