/*
 * Wraps each kind of gateway update as a suspend function object that holds its arguments. When
 * invoked, it forwards them to the matching top-level send or dispatch function. The type suspend
 * (CoroutineScope) -> Unit is interchangeable with a launch block, so an instance can be passed
 * straight to launch. The scope argument is ignored by every class.
 */
package io.mirilin.product.dalretia.socket.impl.websocket

import app.device.socket.WebSocketHandler
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.StatusPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu.DDUDataPayload
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.ExtraLte
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.ExtraNetSettingResult
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.ExtraSta
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr.ExtraUsb2Ethernet
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine bodies WebSocketHandler launches on the listener's scope, one per kind of update.
 */
object StatusCallbacks {
    /**
     * The star projection accepts a DDUDataPayload of any data type; dispatchDeviceDataUpdate
     * receives it unchanged.
     */
    class DeviceDataUpdate(private val data: DDUDataPayload<*>, private val handler: WebSocketHandler) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = dispatchDeviceDataUpdate(data, handler)
    }

    /**
     * Holds the result of a network-setting change until the coroutine runs.
     */
    class NetworkSettingStatus(private val handler: WebSocketHandler, private val extra: ExtraNetSettingResult) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = sendGatewayNetworkSettingStatus(handler, extra)
    }

    /**
     * The LTE extra is passed through as received.
     */
    class LteStatus(private val handler: WebSocketHandler, private val extra: ExtraLte) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = sendGatewayLteStatus(handler, extra)
    }

    /**
     * The STA extra is passed through as received.
     */
    class StaModeStatus(private val handler: WebSocketHandler, private val extra: ExtraSta) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = sendGatewayStaModeStatus(handler, extra)
    }

    /**
     * Both flags and the whole StatusPayload are held, so sendOnlineStatus gets the original
     * payload as well as the values taken from it.
     */
    class OnlineStatus(
        private val isGateway: Boolean,
        private val handler: WebSocketHandler,
        private val uuid: String,
        private val isOnline: Boolean,
        private val payload: StatusPayload,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = sendOnlineStatus(isGateway, handler, uuid, isOnline, payload)
    }

    /**
     * code is passed through without checking.
     */
    class OtaStatus(private val handler: WebSocketHandler, private val uuid: String, private val code: Int) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = sendGatewayOtaStatus(handler, uuid, code)
    }

    /**
     * Carries only a uuid; no payload goes with it.
     */
    class NewVideo(private val handler: WebSocketHandler, private val uuid: String) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = sendNewVideoRecorded(handler, uuid)
    }

    /**
     * The uuid and the USB-Ethernet extra are forwarded together.
     */
    class UsbEthernet(private val handler: WebSocketHandler, private val uuid: String, private val extra: ExtraUsb2Ethernet) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = sendGatewayUsbEthernet(handler, uuid, extra)
    }
}
