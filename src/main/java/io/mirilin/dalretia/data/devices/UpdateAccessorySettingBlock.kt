package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig

/**
 * Updates the accessory setting using [HemsDeviceRepository.deviceService].
 * When there's an unsuccessful network request, [Resource] will be in
 * [Status.ERROR] with the [NDError.message] info.
 * Otherwise, it syncs the accessory setting through the repository.
 */
suspend fun LiveDataScope<OneShot<Resource<Any?>>>.updateAccessorySettingBlock(
    repository: HemsDeviceRepository,
    deviceId: String,
    updateConfig: NDAccessoryUpdateConfig<*>,
) {
    // LOADING is emitted before the request so observers can show progress; each emission is
    // wrapped in a new OneShot so it is handled once.
    emit(OneShot(Resource(Status.LOADING, null)))
    val response = repository.deviceService.updateAccessoryConfig(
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
        // Returning here keeps a failed update from syncing local state or emitting SUCCESS after
        // ERROR.
        return
    }

    // The accessory sync is keyed by the host UUID taken from the submitted config, not from the
    // response.
    val hostUuid = updateConfig.hostUuid
    repository.syncAccessorySetting(hostUuid, deviceId)

    // SUCCESS is emitted only after the sync returns, so observers reading the repository then see
    // the updated setting.
    emit(OneShot(Resource(Status.SUCCESS, null)))
}
