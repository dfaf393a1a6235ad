package device.network

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The network facts a network setting screen shows for one device: its pid and the name of the
 * network it is on (empty when the gateway reports none).
 */
data class DeviceNetworkInfo(
    val uuid: String,
    val pid: String,
    val network: String,
    val model: NDDeviceModel,
) {
    val networkName: String
        get() = network
}
