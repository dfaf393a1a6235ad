/*
 * Declares the suspend calls that reach a gateway over the websocket. The four query calls return
 * their data or an error wrapped in NDDalretiaResponse. requestLiveStreaming returns nothing and
 * reports only through the given WebRtcCallbacks.
 */
package io.mirilin.product.dalretia.socket

import android.content.Context
import app.orientation.WebRtcCallbacks
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.socket.model.gdp.ScannedBleDevice
import io.mirilin.product.dalretia.socket.model.gdp.ScannedECNDevice
import io.mirilin.product.dalretia.socket.model.gdp.WiFiAccessPoint
import io.mirilin.product.dalretia.socket.model.kep.KeyExchangeResponseData

/**
 * Requests that go to a gateway over the websocket: scans, key exchange and live streaming.
 */
interface SocketTaskService {
    suspend fun getBleScanList(gwDeviceId: String): NDDalretiaResponse<List<ScannedBleDevice>>

    suspend fun getECNDeviceScanList(gwDeviceId: String): NDDalretiaResponse<List<ScannedECNDevice>>

    suspend fun getWifiScanList(gwDeviceId: String): NDDalretiaResponse<List<WiFiAccessPoint>>

    suspend fun getKeyExchangeInfo(gatewayUUID: String, publicKey: String, hashId: String): NDDalretiaResponse<KeyExchangeResponseData>

    /**
     * Nothing is returned, so the outcome of the stream reaches the caller only through callbacks.
     */
    suspend fun requestLiveStreaming(context: Context, deviceId: String, callbacks: WebRtcCallbacks)
}
