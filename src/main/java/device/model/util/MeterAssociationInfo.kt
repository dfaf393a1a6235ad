package device.model.util

import device.DeviceDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * A meter associated through its barcode, chosen for setup: its meter id (kept as the descriptor's
 * name), model and the accessory uuid the association returned.
 */
class MeterAssociationInfo(meterId: String, model: NDDeviceModel, uuid: String) : DeviceDescriptor(meterId, model, uuid) {

    val meterId: Any?
        get() = name

    // Only variant 0 descriptors read a class id (in toString); this one is built as variant 1.
    override fun getClassId(): FqName =
        throw UnsupportedOperationException("getClassId: a variant 1 descriptor has no class id")
}
