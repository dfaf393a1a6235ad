/*
 * The import aliases make service.request* calls resolve to the top-level extension functions.
 * Without an alias, a member of the same name on the receiver would be chosen over the extension.
 * A null scan list becomes the error response; an empty list is a success with no devices.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.services

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.socket.impl.websocket.services.getBleScanList as requestBleScanList
import io.mirilin.product.dalretia.socket.impl.websocket.services.getECNDeviceScanList as requestECNDeviceScanList
import io.mirilin.product.dalretia.socket.impl.websocket.services.getKeyExchangeInfo as requestKeyExchangeInfo
import io.mirilin.product.dalretia.socket.impl.websocket.services.getWifiScanList as requestWifiScanList
import io.mirilin.product.dalretia.socket.model.gdp.ScannedBleDevice
import io.mirilin.product.dalretia.socket.model.gdp.ScannedECNDevice
import io.mirilin.product.dalretia.socket.model.gdp.WiFiAccessPoint
import io.mirilin.product.dalretia.socket.model.kep.KeyExchangeResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The IO-dispatched bodies of SocketTaskServiceWrapperImpl's service calls: each runs its socket
// task and wraps the outcome; a scan or key exchange that fails, errs or times out gives an error
// response.

private fun <T> scanResponse(devices: List<Any?>?): NDDalretiaResponse<List<T>> =
    if (devices != null) NDDalretiaResponse(devices.map { it as T }) else NDDalretiaResponse(Exception("GDP scan failed"))

/**
 * T is inferred from the return type as ScannedBleDevice. The cast in scanResponse is erased, so
 * each element's type is checked only where a caller reads it.
 */
suspend fun bleScanResponse(service: SocketTaskServiceWrapperImpl, gwDeviceId: String): NDDalretiaResponse<List<ScannedBleDevice>> =
    withContext(Dispatchers.IO) { scanResponse(service.requestBleScanList(gwDeviceId)) }

/**
 * Same path as the BLE scan, with ScannedECNDevice as T.
 */
suspend fun ecnScanResponse(service: SocketTaskServiceWrapperImpl, gwDeviceId: String): NDDalretiaResponse<List<ScannedECNDevice>> =
    withContext(Dispatchers.IO) { scanResponse(service.requestECNDeviceScanList(gwDeviceId)) }

/**
 * Same path as the BLE scan, with WiFiAccessPoint as T.
 */
suspend fun wifiScanResponse(service: SocketTaskServiceWrapperImpl, gwDeviceId: String): NDDalretiaResponse<List<WiFiAccessPoint>> =
    withContext(Dispatchers.IO) { scanResponse(service.requestWifiScanList(gwDeviceId)) }

/**
 * Non-null data is wrapped as a success; a null result from the request becomes the "Key exchange
 * failed" error.
 */
suspend fun keyExchangeResponse(service: SocketTaskServiceWrapperImpl, gatewayUUID: String, publicKey: String, hashId: String): NDDalretiaResponse<KeyExchangeResponseData> =
    withContext(Dispatchers.IO) { service.requestKeyExchangeInfo(gatewayUUID, publicKey, hashId)?.let { NDDalretiaResponse(it) } ?: NDDalretiaResponse(Exception("Key exchange failed")) }
