/*
 * Smart meter accessory whose model is always SMART_METER. Callers supply only the uuid, name,
 * online status and SmartMeterAttrs.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.smartmeter

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class NDSmartMeter(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: SmartMeterAttrs
) : NDAccessory<SmartMeterAttrs>(
    uuid,
    name,
    NDDeviceModel.SMART_METER,
    onlineStatus,
    attributes
)
