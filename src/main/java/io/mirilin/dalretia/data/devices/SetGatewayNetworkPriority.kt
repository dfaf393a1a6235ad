/*
 * Sends a gateway network-priority change and reports progress as one-shot Resource events:
 * LOADING first, then SUCCESS or ERROR once the config update returns. Only networkPriority is set
 * in the update config.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayUpdateConfig

suspend fun LiveDataScope<OneShot<Resource<Any>>>.setGatewayNetworkPriority(
    repository: HemsDeviceRepository,
    gatewaySn: String,
    priority: NDGateway.NetworkPriority,
) {
    emit(OneShot(Resource<Any>(Status.LOADING, data = null)))
    val config = NDGatewayUpdateConfig(networkPriority = priority)
    val response = repository.deviceService.updateGatewayConfig(gatewaySn, config)
    if (response.isSuccessful) {
        emit(OneShot(Resource<Any>(Status.SUCCESS, data = null)))
    } else {
        // On a 403 the error code comes from the parsed error body; any other failure reports the
        // HTTP status, so a 500 yields errorCode 500.
        val code = response.ensureNDError().let {
            if (response.code == 403) {
                it.code
            } else {
                response.code
            }
        }
        // The exception carries the parsed error's message, while errorCode follows the rule
        // above.
        emit(
            OneShot(
                Resource<Any>(
                    status = Status.ERROR,
                    data = null,
                    errorCode = code,
                    exception = Exception(response.ensureNDError().message)
                )
            )
        )
    }
}
