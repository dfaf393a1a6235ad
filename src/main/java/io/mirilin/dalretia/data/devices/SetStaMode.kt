/*
 * Pushes Wi-Fi station credentials to a gateway and emits one-shot Resource events: LOADING, then
 * SUCCESS or ERROR after the config update.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayUpdateConfig

suspend fun LiveDataScope<OneShot<Resource<Any>>>.setStaMode(
    repository: HemsDeviceRepository,
    gatewaySn: String,
    ssid: String,
    password: String,
) {
    // Data is -1 while loading, 0 on success and null on error.
    emit(OneShot(Resource<Any>(Status.LOADING, data = -1)))
    val config = NDGatewayUpdateConfig(wifiSsid = ssid, wifiPassword = password)
    val response = repository.deviceService.updateGatewayConfig(gatewaySn, config)
    if (response.isSuccessful) {
        emit(OneShot(Resource<Any>(Status.SUCCESS, data = 0)))
    } else {
        // Unlike the network-priority call, errorCode is always the HTTP status, even for a 403.
        emit(
            OneShot(
                Resource<Any>(
                    status = Status.ERROR,
                    data = null,
                    errorCode = response.code,
                    exception = Exception(response.ensureNDError().message)
                )
            )
        )
    }
}
