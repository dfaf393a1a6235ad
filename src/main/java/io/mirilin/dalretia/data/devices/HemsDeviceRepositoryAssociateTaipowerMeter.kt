/*
 * Associates a Taipower meter and emits LOADING, then ERROR or SUCCESS as one-shot Resource
 * events. On failure it reports the HTTP code and the parsed error message. On success it syncs
 * gateways first, then fills the result's host UUID from locally stored accessory info for the
 * returned uuid.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower.NDTaipowerMeterAssociationConfig
import app.customtabs.OneShot
import app.customtabs.Resource

internal suspend fun LiveDataScope<OneShot<Resource<NDDeviceAssociationResult>>>.associateTaipowerMeter(
    repository: HemsDeviceRepository,
    config: NDTaipowerMeterAssociationConfig,
) {
    emit(OneShot(Resource(Status.LOADING, null)))

    val response = repository.associationService.associateTaipowerMeter(config = config)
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

    repository.syncGateways()

    // The DAO lookup runs only after syncGateways has returned. If no accessory info matches the
    // uuid, hostUuid is set to null.
    response.body?.apply {
        val accessoryInfo = repository.dbDao.findAccessoryInfo(uuid)

        hostUuid = accessoryInfo?.hostUuid
    }

    emit(OneShot(Resource(Status.SUCCESS, response.body)))
}
