/*
 * Adapts each upstream flow value before passing it on, with an integer mode chosen at
 * construction that fixes the adaptation. Modes 0, 1, 5, 6 and 7 emit whether the value is
 * non-null. Modes 3 and 4 emit whether it equals one LocationType. Mode 2 wraps it as a successful
 * Resource. Any other mode forwards non-null values.
 */
package app.click

import ble.BleDevice
import app.customtabs.Resource
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrand
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesettings.location.view.LocationType
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleBrandList
import io.mirilin.product.dalretia.services.appsetting.model.v1.BleModelList
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelNumber
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms each upstream value according to [mode] before passing it to [downstream].
 */
class MappingFlowCollector(private val downstream: FlowCollector<Any?>, private val mode: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // A non-null value of another type makes the cast throw ClassCastException. Null
            // passes the cast and emits false.
            0 -> downstream.emit(value as ModbusBrand? != null)
            1 -> downstream.emit(value as ModbusModelNumber? != null)
            2 -> downstream.emit(Resource(Status.SUCCESS, value))
            // For example, LocationType.JP emits true here, while OTHER or null emits false.
            3 -> downstream.emit(LocationType.JP == value as LocationType?)
            4 -> downstream.emit(LocationType.OTHER == value as LocationType?)
            5 -> downstream.emit(value as BleBrandList.BleBrand? != null)
            6 -> downstream.emit(value as BleModelList.BleModel? != null)
            7 -> downstream.emit(value as BleDevice? != null)
            else -> value?.let { downstream.emit(it) }
        }
    }
}
