/*
 * Abstract base for ECN accessories that binds the attribute type to BaseEcnDeviceAttrs and passes
 * uuid, name, model, online status and attributes unchanged to NDAccessory.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BaseEcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

abstract class ECNDevice<ATTRS : BaseEcnDeviceAttrs>(
    uuid: String,
    name: String,
    model: NDDeviceModel,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: ATTRS
) : NDAccessory<ATTRS>(uuid, name, model, onlineStatus, attributes)
