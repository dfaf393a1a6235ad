/*
 * Requests the modbus brand list from the service and emits one Resource per call. On success it
 * is SUCCESS with the brands; otherwise it is ERROR with the response code and exception.
 */
package io.mirilin.dalretia.ui.devicesetup.modbus.brands.data

import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.modbus.ModbusDBService
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrandList
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrand
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the modbus brand list, or an error [Resource] if the API call fails.
 */
internal suspend fun FlowCollector<Resource<List<ModbusBrand>>>.emitBrands(
    dbService: ModbusDBService,
) {
    // No try/catch wraps this call, so a thrown exception ends the flow instead of becoming an
    // ERROR resource.
    val response: NDDalretiaResponse<ModbusBrandList> = dbService.getModbusBrands()

    if (response.isSuccessful) {
        val body: ModbusBrandList? = response.body
        // A missing body or missing brand list becomes an empty list, so SUCCESS never carries
        // null data.
        emit(Resource(Status.SUCCESS, body?.brands ?: emptyList()))
    } else {
        val code: Int = response.code
        val cause: Exception = response.ensureNDError().exception
        emit(Resource(Status.ERROR, null, code, cause))
    }
}
