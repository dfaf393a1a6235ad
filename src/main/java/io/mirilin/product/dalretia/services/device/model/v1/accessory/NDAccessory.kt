package io.mirilin.product.dalretia.services.device.model.v1.accessory

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.DeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * 附屬設備資訊
 */
abstract class NDAccessory<ATTRS : DeviceAttrs>(
    uuid: String, name: String, model: NDDeviceModel,
    onlineStatus: NDDevice.OnlineStatus, val attributes: ATTRS
) : NDDevice(uuid, name, model, onlineStatus)
