package device.model.util

import device.DeviceDescriptor
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * A device found by a phone BLE scan, chosen for setup: its name, model and BLE address (kept as
 * the descriptor's uuid).
 */
class BleScanner(name: String, model: NDDeviceModel, macAddress: String) : DeviceDescriptor(name, model, macAddress) {

    val macAddress: Any?
        get() = uuid
}
