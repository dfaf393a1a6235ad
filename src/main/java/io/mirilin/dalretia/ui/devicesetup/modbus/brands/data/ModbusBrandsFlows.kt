package io.mirilin.dalretia.ui.devicesetup.modbus.brands.data

import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrand
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelNumber
import io.mirilin.product.dalretia.services.device.modbus.ModbusDBService
import kotlinx.coroutines.flow.FlowCollector

/**
 * The suspend blocks ModbusBrandsRepositoryImpl builds its flows from, as BleBrandsRepositoryImpl
 * does: one request per collection, then SUCCESS with the list (empty when the body has none) or
 * ERROR with the response code and exception.
 */
fun modbusBrandsBlock(dbService: ModbusDBService): suspend FlowCollector<Resource<List<ModbusBrand>>>.() -> Unit = {
    val responseMessage = dbService.getModbusBrands()
    if (responseMessage.isSuccessful) {
        emit(Resource(Status.SUCCESS, responseMessage.body?.brands ?: listOf()))
    } else {
        val error = responseMessage.ensureNDError()
        emit(Resource(Status.ERROR, null, responseMessage.code, error.exception))
    }
}

fun modbusModelsBlock(dbService: ModbusDBService, brand: String): suspend FlowCollector<Resource<List<ModbusModelNumber>>>.() -> Unit = {
    val responseMessage = dbService.getModbusModels(brand)
    if (responseMessage.isSuccessful) {
        emit(Resource(Status.SUCCESS, responseMessage.body?.models ?: listOf()))
    } else {
        val error = responseMessage.ensureNDError()
        emit(Resource(Status.ERROR, null, responseMessage.code, error.exception))
    }
}

/** Emitted before the request runs, so the list can show progress first. */
fun <T> modbusLoadingStart(): suspend FlowCollector<Resource<List<T>>>.() -> Unit = {
    emit(Resource(Status.LOADING, listOf()))
}
