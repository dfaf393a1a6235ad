/*
 * Looks up the locations that match a postal code through the device service and reports each
 * stage to the given LiveData as a one-shot Resource. LOADING is posted first, then either SUCCESS
 * carrying the found locations or ERROR. A null query returns at once and posts nothing.
 */
package io.mirilin.dalretia.ui.devicesettings.location.usecase

import androidx.lifecycle.MutableLiveData
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.gateway.location.Locations
import app.geocode.LocationQuery
import app.handler.DalretiaHandlerProvider
import app.customtabs.OneShot
import app.customtabs.Resource
import app.geocode.LocationsFound
import io.mirilin.dalretia.architecture.usecase.BaseUseCase

class GetPostalCodeLocationUseCase(private val repository: DalretiaHandlerProvider) : BaseUseCase<LocationQuery>() {
    override suspend fun run(
        query: LocationQuery?,
        liveData: MutableLiveData<Any>?
    ) {
        val safeQuery = query ?: return
        liveData?.postValue(OneShot(Resource(Status.LOADING, null)))
        val response = repository.handler.deviceService.getLocations(safeQuery.uuid, safeQuery.postalCode)
        if (response.isSuccessful) {
            // A missing body is treated as an empty Locations, so it takes the no-match branch
            // below.
            val responseData = response.body ?: Locations()
            // A successful call with no matches is still posted as ERROR, with code 200 and no
            // exception, which separates it from HTTP failures.
            if (responseData.locations.isEmpty()) {
                // No location matches the postal code
                liveData?.postValue(OneShot(Resource(Status.ERROR, null, 200, null)))
            } else {
                liveData?.postValue(OneShot(Resource(Status.SUCCESS, LocationsFound(responseData.locations))))
            }
        } else {
            // On HTTP failure, the error message and the response code are carried in the ERROR
            // resource.
            val errorMessage = response.ensureNDError().message
            liveData?.postValue(OneShot(Resource(Status.ERROR, null, response.code, Exception(errorMessage))))
        }
    }
}
