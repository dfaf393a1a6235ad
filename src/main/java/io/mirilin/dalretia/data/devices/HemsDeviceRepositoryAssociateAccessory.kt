/*
 * Associates an accessory through the repository's association service and reports the outcome as
 * one-shot Resource events, always emitting LOADING first. A failed response emits ERROR with the
 * HTTP code and the message from the parsed error body. A successful one syncs gateways, stamps
 * the result with the request's gateway UUID, then emits SUCCESS.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryAssociationConfig
import app.customtabs.OneShot
import app.customtabs.Resource

internal suspend fun LiveDataScope<OneShot<Resource<NDDeviceAssociationResult>>>.associateAccessory(
    repository: HemsDeviceRepository,
    config: NDAccessoryAssociationConfig,
) {
    emit(OneShot(Resource(Status.LOADING, null)))

    val response = repository.associationService.associateAccessory(config = config)
    if (!response.isSuccessful) {
        val customError = response.ensureNDError()
        emit(
            OneShot(
                Resource(
                    Status.ERROR,
                    null,
                    response.code,
                    Exception(customError.message)
                )
            )
        )
        return
    }

    // Runs only on success and finishes before SUCCESS is emitted.
    repository.syncGateways()

    // A null body skips the stamp, and SUCCESS then carries null.
    response.body?.apply { hostUuid = config.gatewayUuid }

    emit(OneShot(Resource(Status.SUCCESS, response.body)))
}
