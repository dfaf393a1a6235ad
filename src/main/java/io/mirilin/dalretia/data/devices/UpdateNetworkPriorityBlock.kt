package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayNetworkPrioritiesConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayNetworkPriority

/**
 * Updates the gateway network priorities using [HemsDeviceRepository.deviceService].
 * When there's an unsuccessful network request, [Resource] will be in
 * [Status.ERROR] with the [NDError.message] info.
 */
suspend fun LiveDataScope<OneShot<Resource<Any?>>>.updateNetworkPriorityBlock(
    repository: HemsDeviceRepository,
    networkPriorities: ArrayList<NDGatewayNetworkPriority>,
    deviceId: String,
) {
    emit(OneShot(Resource(Status.LOADING, null)))
    // The list is sent as given, in the same order it was passed in.
    val networkPrioritiesConfig = NDGatewayNetworkPrioritiesConfig(networkPriorities)
    val response = repository.deviceService.updateGatewayNetworkPriorities(
        deviceId,
        networkPrioritiesConfig
    )

    // Unlike the other update blocks, no repository sync follows success, so local gateway data is
    // not refreshed here.
    if (response.isSuccessful) {
        emit(OneShot(Resource(Status.SUCCESS, null)))
    } else {
        // The error body is parsed once here to supply the code used for a 403.
        val ndError = response.ensureNDError()
        emit(
            OneShot(
                Resource(
                    status = Status.ERROR,
                    data = null,
                    // A 403 carries its specific reason in the error body's code
                    errorCode = if (response.code == 403) ndError.code
                    else response.code,
                    exception = Exception(response.ensureNDError().message)
                )
            )
        )
    }
}
