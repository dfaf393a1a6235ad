/*
 * Disassociates a gateway on the server and emits a loading resource, then one success or error
 * resource, each wrapped in OneShot so observers handle it once.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError

internal suspend fun disassociateGatewayFlow(
    scope: LiveDataScope<OneShot<Resource<Unit>>>,
    r: HemsDeviceRepository,
    gatewayId: String
) {
    val loadingResource = Resource<Unit>(Status.LOADING, data = null)
    scope.emit(OneShot(loadingResource))

    val response = r.associationService.disassociateGateway(gatewayId)
    if (response.isSuccessful) {
        // The gateway is removed locally only after a successful response; on failure the
        // repository is not touched.
        r.removeGateway(gatewayId)
        val successResource = Resource<Unit>(Status.SUCCESS, data = null)
        scope.emit(OneShot(successResource))
    } else {
        val ndError = response.ensureNDError()
        val exception = Exception(ndError.message)
        // Here the raw HTTP status code is always kept, even for 403, with the NDError message
        // turned into an exception.
        val errorResource = Resource<Unit>(Status.ERROR, data = null, response.code, exception)
        scope.emit(OneShot(errorResource))
    }
}
