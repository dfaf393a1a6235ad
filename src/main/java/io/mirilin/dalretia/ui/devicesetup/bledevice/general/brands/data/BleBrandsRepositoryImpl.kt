/*
 * Fetches BLE brand lists and per-brand model lists from the remote BLE service and exposes each
 * as a cold Flow of Resource. Each collection first emits LOADING with an empty list, then makes
 * one request and emits either SUCCESS or ERROR. flowOn(Dispatchers.IO) moves the request off the
 * collector's thread.
 */
package io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.data

import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleBrandList
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleModelList
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import app.ble.BleServiceHolder
import blebrands.BleBrandsRepository
import app.customtabs.Resource

class BleBrandsRepositoryImpl (
    private val remoteDataSource: BleServiceHolder
) : BleBrandsRepository {

    /**
     * Every new collector starts a fresh network call, because the flow builder runs its block
     * once per collection.
     */
    override fun getBrands(): Flow<Resource<List<BleBrandList.BleBrand>>> = flow<Resource<List<BleBrandList.BleBrand>>> {
        val responseMessage: NDDalretiaResponse<BleBrandList> = remoteDataSource.bleService.getBleBrands()

        // A successful response with a null body becomes an empty list, so SUCCESS data is never
        // null.
        if (responseMessage.isSuccessful) {
            emit(
                Resource(
                    Status.SUCCESS,
                    responseMessage.body?.brands ?: listOf()
                )
            )
        } else {
            // On failure the data is null and the response code and the exception come from
            // ensureNDError.
            val error = responseMessage.ensureNDError()

            emit(
                Resource(
                    Status.ERROR,
                    null,
                    responseMessage.code,
                    error.exception
                )
            )
        }
    }.onStart {
        // onStart runs before the upstream block, so LOADING always arrives ahead of the result.
        emit(Resource(Status.LOADING, listOf()))
    }.flowOn(Dispatchers.IO)

    override fun getModels(brandId: Int): Flow<Resource<List<BleModelList.BleModel>>> = flow<Resource<List<BleModelList.BleModel>>> {
        val responseMessage: NDDalretiaResponse<BleModelList> = remoteDataSource.bleService.getBleModels(brandId)

        if (responseMessage.isSuccessful) {
            // For example, if three models come back and one has an unrecognised raw model, two
            // are emitted.
            emit(
                Resource(
                    Status.SUCCESS,
                    // keep only models that map to a known device model
                    responseMessage.body?.models
                        ?.filter { NDDeviceModel.fromRawOrNull(it.model) != null }
                        ?: listOf()
                )
            )
        } else {
            val error = responseMessage.ensureNDError()

            emit(
                Resource(
                    Status.ERROR,
                    null,
                    responseMessage.code,
                    error.exception
                )
            )
        }
    }.onStart {
        emit(Resource(Status.LOADING, listOf()))
    }.flowOn(Dispatchers.IO)
}
