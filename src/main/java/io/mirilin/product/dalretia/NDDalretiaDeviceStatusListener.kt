package io.mirilin.product.dalretia

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayRssi
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateways
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2Ethernet
import io.mirilin.product.dalretia.socket.model.stamode.StaModeData
import kotlinx.coroutines.CoroutineScope

/**
 * Every callback has an empty default body, so implementers override only the events they need.
 */
interface NDDalretiaDeviceStatusListener {
    /**
     * This scope is supplied by the implementer so that the suspend callbacks have a coroutine
     * scope to run in.
     */
    val scope: CoroutineScope

    suspend fun onGatewayInfoUpdated(gateway: NDGateway) {
        // To be implemented by the user.
    }

    suspend fun onGatewayListUpdated(gateways: NDGateways) {
        // To be implemented by the user.
    }

    suspend fun onGatewayLteStatusUpdated(uuid: String, rssi: Int?) {
        // To be implemented by the user.
    }

    suspend fun onGatewayStaModeStatusUpdated(uuid: String, status: StaModeData) {
        // To be implemented by the user.
    }

    /**
     * Either result may be null, since one status update can carry only one of the two settings.
     */
    suspend fun onGatewayNetworkSettingStatusUpdated(uuid: String, p2pSettingResult: Int?, staSettingResult: Int?) {
        // To be implemented by the user.
    }

    suspend fun onGatewayUsbEthernetUpdate(uuid: String, usbEthernet: List<Usb2Ethernet>) {
        // To be implemented by the user.
    }

    suspend fun onGatewayRssiUpdated(rssi: GatewayRssi) {
        // To be implemented by the user.
    }

    suspend fun onGatewayOTAStatusUpdated(uuid: String, code: Int) {
        // To be implemented by the user.
    }

    suspend fun onGatewayOnlineStatusUpdated(uuid: String, isOnline: Boolean) {
        // To be implemented by the user.
    }

    suspend fun onAccessoryInfoUpdated(accessory: NDAccessory<*>) {
        // To be implemented by the user.
    }

    /**
     * errorCode is nullable, so the online status can arrive without an error code.
     */
    suspend fun onAccessoryOnlineStatusUpdated(uuid: String, isOnline: Boolean, errorCode: Int?) {
        // To be implemented by the user.
    }

    suspend fun onDashboardInfoUpdated(info: NDSelveVioInfo<*>) {
        // To be implemented by the user.
    }

    suspend fun onNewVideoRecorded(uuid: String) {
        // To be implemented by the user.
    }

    suspend fun onRawMessageUpdated(message: String) {
        // To be implemented by the user.
    }
}
