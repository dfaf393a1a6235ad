package io.mirilin.dalretia.ui.devicesetup.modbus.brands.data

import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelNumber
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a loading [Resource] with an empty list placeholder.
 */
internal suspend fun FlowCollector<Resource<List<ModbusModelNumber>>>.emitModelsLoading(
) {
    // The placeholder is an empty list, not null, so observers can show an empty model list until
    // the result arrives.
    emit(Resource(Status.LOADING, emptyList()))
}
