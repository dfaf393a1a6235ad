package scanner

import device.DeviceDescriptor
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * A device found by a network scan rather than over BLE, chosen for setup: its name, model and
 * uuid. The choose-device sheet tells it from a [device.model.util.BleScanner] by its class.
 */
class NetworkScanner(name: String, model: NDDeviceModel, uuid: String) : DeviceDescriptor(name, model, uuid) {

    /** Only descriptors of the other kind (variant 0) print it; this one names its own class. */
    override fun getClassId(): FqName = FqName(javaClass.name)
}
