/*
 * Requests the models for one brand and keeps only entries whose model number maps to a known
 * device model. It then emits one Resource: SUCCESS with the filtered list, or ERROR with the
 * response code and exception.
 */
package io.mirilin.dalretia.ui.devicesetup.modbus.brands.data

import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.modbus.ModbusDBService
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelList
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelNumber
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the modbus model list for [brand], or an error [Resource] if the API call fails.
 */
internal suspend fun FlowCollector<Resource<List<ModbusModelNumber>>>.emitModels(
    dbService: ModbusDBService,
    brandCache: Collection<String>,
    brand: String
) {
    // The brand string is passed through unchanged, and an exception thrown by this call
    // propagates out of the flow rather than becoming an ERROR resource.
    val response: NDDalretiaResponse<ModbusModelList> = dbService.getModbusModels(brand)

    if (response.isSuccessful) {
        val body: ModbusModelList? = response.body
        val list: List<ModbusModelNumber>? = body?.models
        val models: List<ModbusModelNumber> =
            if (body != null && list != null) {
                // A lambda returns its last expression, so only the device-model check below
                // decides whether an entry is retained.
                list.filter { all: ModbusModelNumber ->
                    val modelNumber: String = all.modelNumber
                    // The lookup result is not used; only known device models are kept.
                    brandCache.contains(modelNumber)
                    NDDeviceModel.fromRawOrNull(modelNumber) != null
                }
            } else {
                // A null body or null model list gives an empty SUCCESS list, not an error.
                emptyList()
            }
        emit(Resource(Status.SUCCESS, models))
    } else {
        val code: Int = response.code
        val cause: Exception = response.ensureNDError().exception
        emit(Resource(Status.ERROR, null, code, cause))
    }
}
