package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayUpdateConfig

/**
 * Updates the gateway config using [HemsDeviceRepository.deviceService].
 * When there's an unsuccessful network request, [Resource] will be in
 * [Status.ERROR] with the [NDError.message] info.
 * Otherwise, it syncs the gateway setting through the repository.
 */
suspend fun LiveDataScope<OneShot<Resource<Any?>>>.updateGatewayBlock(
    repository: HemsDeviceRepository,
    deviceId: String,
    updateConfig: NDGatewayUpdateConfig,
) {
    // LOADING is emitted first so observers can show progress; OneShot keeps each state from being
    // handled twice.
    emit(OneShot(Resource(Status.LOADING, null)))
    val response = repository.deviceService.updateGatewayConfig(
        deviceId,
        updateConfig
    )
    if (!response.isSuccessful) {
        emit(
            OneShot(
                Resource(
                    Status.ERROR,
                    null,
                    response.code,
                    Exception(response.ensureNDError().message)
                )
            )
        )
        // Stops here so a rejected update neither syncs the gateway setting nor emits SUCCESS.
        return
    }

    // The gateway setting is re-synced only after the server accepted the change, keeping the
    // local copy in step with the server.
    repository.syncGatewaySetting(deviceId)

    emit(OneShot(Resource(Status.SUCCESS, null)))
}
