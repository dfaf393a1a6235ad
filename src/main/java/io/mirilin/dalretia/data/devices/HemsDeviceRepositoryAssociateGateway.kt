/*
 * Associates a gateway identified either by profile UUID or by MAC address, emitting LOADING, then
 * SUCCESS or ERROR as one-shot Resource events. On success it syncs gateways, then syncs the
 * settings of the returned gateway UUID before emitting SUCCESS. On failure the reported code
 * depends on the HTTP status.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveDataScope
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayAssociationConfig
import app.customtabs.OneShot
import app.customtabs.Resource

internal suspend fun LiveDataScope<OneShot<Resource<Any?>>>.associateGateway(
    repository: HemsDeviceRepository,
    uuid: String? = null,
    name: String? = null,
    macAddress: String? = null
) {
    emit(OneShot(Resource(Status.LOADING, null)))

    // A non-empty uuid wins and is sent as profileId; otherwise the MAC address is uppercased as
    // pid, so "aa:bb" becomes "AA:BB". A null name is sent as an empty string.
    val config = when {
        uuid.isNullOrEmpty().not() -> {
            NDGatewayAssociationConfig(
                profileId = uuid,
                name = name.orEmpty()
            )
        }

        else -> {
            NDGatewayAssociationConfig(
                pid = macAddress?.uppercase(),
                name = name.orEmpty()
            )
        }
    }

    val response = repository.associationService.associateGateway(config = config)

    if (response.isSuccessful) {
        repository.syncGateways()

        // Setting sync happens only when both the body and its uuid are non-null.
        response.body?.uuid?.apply { repository.syncGatewaySetting(this) }

        emit(OneShot(Resource(Status.SUCCESS, response.body)))
        return
    }

    val err = response.ensureNDError()
    // A 403 carries the more specific code inside the error body
    val errCode = if (response.code == 403) err.code else response.code

    // For example, a 404 response reports 404, while a 403 reports err.code.
    emit(OneShot(Resource(Status.ERROR, null, errCode, err.exception)))
}
