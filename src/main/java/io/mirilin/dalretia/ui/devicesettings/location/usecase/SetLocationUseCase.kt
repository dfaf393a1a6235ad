/*
 * Saves a device's location either from geographic info or from a chosen postal-code tag, then
 * syncs the gateway setting in the device repository. Progress is posted to the LiveData as
 * one-shot Resources: LOADING, then ERROR or SUCCESS. A null request posts nothing.
 */
package io.mirilin.dalretia.ui.devicesettings.location.usecase

import androidx.lifecycle.MutableLiveData
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayUpdateConfig
import app.geocode.TaggedRequest
import app.handler.DalretiaHandlerProvider
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.usecase.BaseUseCase

class SetLocationUseCase(
    private val repository: DalretiaHandlerProvider,
    private val deviceRepository: HemsDeviceRepository
) : BaseUseCase<TaggedRequest>() {

    override suspend fun run(
        request: TaggedRequest?,
        liveData: MutableLiveData<Any>?
    ) {
        val safeRequest = request ?: return
        liveData?.postValue(OneShot(Resource(Status.LOADING, null)))
        // Without a tag, the three errorInfo values go to setLocationByGeoInfo, and a null third
        // value is sent as an empty string. If errorInfo is also null, no call is made and a
        // response built from an IllegalArgumentException is used.
        val response = if (safeRequest.tag == null) {
            safeRequest.errorInfo?.run {
                repository.handler.deviceService.setLocationByGeoInfo(safeRequest.uuid, first, second, third ?: "")
            } ?: NDDalretiaResponse<Void>(IllegalArgumentException())
        } else {
            // With a tag, the gateway config is updated using the tag's tag as the postal code,
            // plus its location key.
            repository.handler.deviceService.updateGatewayConfig(
                safeRequest.uuid,
                NDGatewayUpdateConfig(postalCode = safeRequest.tag.tag, locationKey = safeRequest.tag.locationKey)
            )
        }
        // A failed save returns here, so the gateway setting is not synced.
        if (!response.isSuccessful) {
            val errorMessage = response.ensureNDError().message
            liveData?.postValue(OneShot(Resource(Status.ERROR, null, response.code, Exception(errorMessage))))
            return
        }
        // The sync runs before SUCCESS is posted, so observers see SUCCESS only after
        // syncGatewaySetting returns.
        deviceRepository.syncGatewaySetting(safeRequest.uuid)
        liveData?.postValue(OneShot(Resource(Status.SUCCESS, Unit)))
    }
}
