package device.model.util

import device.DeviceDescriptor
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * A device found by a phone BLE scan, chosen for setup: its name, model and BLE address (kept as
 * the descriptor's uuid).
 */
class BleScanner(name: String, model: NDDeviceModel, macAddress: String) : DeviceDescriptor(name, model, macAddress) {

    val macAddress: Any?
        get() = uuid

    /** Only descriptors of the other kind (variant 0) print it; this one names its own class. */
    override fun getClassId(): FqName = FqName(javaClass.name)
}
