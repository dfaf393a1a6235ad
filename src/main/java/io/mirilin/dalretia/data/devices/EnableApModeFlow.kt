/*
 * Switches a gateway's access-point mode on or off with a password, sends the change to the device
 * service and, once it succeeds, writes the same settings to the local database.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayUpdateConfig

/**
 * Emits -1 while loading and 0 on success; on a 403 the error carries the NDError code.
 */
internal suspend fun enableApModeFlow(
    scope: LiveDataScope<OneShot<Resource<Int>>>,
    enable: Boolean,
    wifiPwd: String,
    repo: HemsDeviceRepository,
    gatewayId: String
) {
    val loading = OneShot(Resource(Status.LOADING, data = -1))
    scope.emit(loading)

    val reqBody = NDGatewayUpdateConfig(isApModeEnabled = enable, apModePassword = wifiPwd)
    val response = repo.deviceService.updateGatewayConfig(gatewayId, reqBody)
    if (response.isSuccessful) {
        // The local row is updated only on success, so a rejected request leaves the stored AP
        // mode and password unchanged.
        repo.dbDao.updateGatewayApModeAndPassword(gatewayId, enable, wifiPwd)
        scope.emit(OneShot(Resource(Status.SUCCESS, data = 0)))
    } else {
        val ndError = response.ensureNDError()
        // Example: a 500 response yields error code 500, while a 403 is replaced by ndError.code.
        val errorCode = response.code.let { if (it == 403) ndError.code else it }
        scope.emit(OneShot(Resource(Status.ERROR, null, errorCode, ndError.exception)))
    }
}
