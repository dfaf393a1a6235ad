package io.mirilin.dalretia.ui.devicesetup.modbus.brands.data

import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrand
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a loading [Resource] with an empty list placeholder.
 */
internal suspend fun FlowCollector<Resource<List<ModbusBrand>>>.emitBrandsLoading(
) {
    // An empty list rather than null lets observers render an empty brand list while the request
    // runs.
    emit(Resource(Status.LOADING, emptyList()))
}
