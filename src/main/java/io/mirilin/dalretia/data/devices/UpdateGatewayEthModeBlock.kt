package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayEthModeConfig

/**
 * Updates the gateway ETH mode using [HemsDeviceRepository.deviceService].
 * When there's an unsuccessful network request, [Resource] will be in
 * [Status.ERROR] with the [NDError.message] info.
 * Otherwise, it syncs the gateway setting through the repository.
 */
suspend fun LiveDataScope<OneShot<Resource<Any?>>>.updateGatewayEthModeBlock(
    repository: HemsDeviceRepository,
    deviceId: String,
    ethModeConfig: NDGatewayEthModeConfig,
) {
    // LOADING is emitted first so observers can show progress while the ETH mode request runs.
    emit(OneShot(Resource(Status.LOADING, null)))
    val response = repository.deviceService.updateGatewayEthModeConfig(
        deviceId,
        ethModeConfig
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
        // Stops here so a rejected ETH mode change leaves local state untouched and never reports
        // SUCCESS.
        return
    }

    // The ETH mode lives in the gateway setting, so the whole gateway setting is re-synced after a
    // successful update.
    repository.syncGatewaySetting(deviceId)

    emit(OneShot(Resource(Status.SUCCESS, null)))
}
