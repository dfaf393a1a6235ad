/*
 * Associates ECN devices through the repository's association service and emits LOADING, then
 * ERROR or SUCCESS as one-shot Resource events. Errors carry the HTTP code and the parsed error
 * message. On success it syncs gateways and fills the result's host UUID and model from the
 * request before SUCCESS is emitted.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDDeviceAssociationResultV2
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDEcnDevicesAssociationConfigV2
import app.customtabs.OneShot
import app.customtabs.Resource

internal suspend fun LiveDataScope<OneShot<Resource<NDDeviceAssociationResultV2>>>.associateEcnDevices(
    repository: HemsDeviceRepository,
    config: NDEcnDevicesAssociationConfigV2,
) {
    emit(OneShot(Resource(Status.LOADING, null)))

    val response = repository.associationService.associateECNDevices(config = config)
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

    // Reached only after a successful response, and completes before the body is patched and
    // SUCCESS is emitted.
    repository.syncGateways()

    // Skipped when the body is null. Otherwise config.devices must hold at least one entry,
    // because index 0 is read below.
    response.body?.apply {
        hostUuid = config.gatewayUuid

        // The result takes its model from the first device of the request
        model = config.devices[0].model
    }

    emit(OneShot(Resource(Status.SUCCESS, response.body)))
}
